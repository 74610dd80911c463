/*
 * Holds one invite record. Every field is a nullable string that defaults to null, so a record can
 * be built from any subset of fields.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from removing or renaming the class, and Parcelize generates the Parcelable
 * code from the constructor properties.
 */
@Keep
@Parcelize
data class InviteRecordData(
    /**
     * 用户编号
     */
    var userNo: String?=null,

    /**
     * 用户ID
     */
    var userId: String?=null,

    /**
     * 用户名称
     */
    var userName: String?=null,

    /**
     * 用户头像
     */
    var userAvatar: String?=null,

    /**
     * 邀请时间
     */
    var invitationTime: String?=null,


    ) : Parcelable
