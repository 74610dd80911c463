package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Flags are 0/1 ints, not booleans; the defaults of 0 mean no update prompt and no forced update.
 */
@Keep
@Parcelize
data class CheckAppInfoData(
    var updateUrl: String? = null,  //下载地址
    var lastVersion: String? = null, //最新版本
    var minVersion: String? = null, // 需要更新的版本
    var forceUpdate: Int = 0, // 是否强制校验通过：0-否；1-是 force->1 强制更新
    var isUpdate: Int = 0, // 是否需要更新：0-否；1-是 update ->1 提示更新
    var updateDesc: String? = null, //更新内容描述
) : Parcelable, Data()
