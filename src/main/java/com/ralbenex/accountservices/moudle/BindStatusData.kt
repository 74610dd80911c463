/*
 * Parcelable record of which account types are bound, together with two openids and the bound
 * phone number. Every flag defaults to false and every string to null, so a default-built instance
 * reports nothing bound.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BindStatusData (
    /**
     * 是否绑定QQ
     */
    var isBindQQ: Boolean = false,
    /**
     * 是否绑定手机号
     */
    var isBindMobile: Boolean = false,
    /**
     * 是否绑定华为
     */
    var isBindHuawei: Boolean = false,
    /**
     * 是否绑定微信
     */
    var isBindWechat: Boolean = false,
    /**
     * 是否绑定小米
     */
    var isBindXiaomi: Boolean = false,

    /**
     * 小米的openid
     */
    var miOpenid: String? = null,
    /**
     * 华为的openid
     */
    var hwOpenid: String? = null,

    /**
     * 绑定的手机号
     */
    var mobile: String? = null
) : Data(), Parcelable
