/*
 * Defines the storage contract that AccountDataMeter forwards to. It pairs getters and setters for
 * the session token, user profile, third-party login identifiers and device identifiers, and adds
 * read-only values for the member prompt and a single clearAllData.
 */
package com.ralbenex.accountservices.datastore

import androidx.annotation.Keep

@Keep
interface IAccountDataMeter {

    // 用户token，登录接口返回
    fun setToken(token: String?)

    fun getToken(): String?

    fun saveMacAddress(macAddress: String)

    /**
     * The non-null return type means implementations must return a String here, unlike getOaid,
     * which may return null.
     */
    fun getMacAddress(): String

    fun getAndroidID(): String

    fun saveAndroidID(androidID: String)

    fun getDeviceModel(): String

    fun saveDeviceModel(deviceModel: String)

    fun getOaid(): String?

    fun saveOaid(oaid: String)

    fun getEnterAppCount(): Int

    // 用户登录名（账号）
    fun setUserName(userName: String?)

    fun getUserName(): String?

    // 用户编号
    fun setUserNO(userNO: String?)

    fun getUserNO(): String?

    // 用户头像url
    fun setUserAvatar(userAvatar: String?)

    fun getUserAvatar(): String?

    fun setIfThirdAccount(ifThirdAccount: Boolean)

    fun getIfThirdAccount(): Boolean

    fun setThirdAccountAuthName(authName: String)

    fun getThirdAccountAuthName(): String?

    fun setOpenID(openID: String)

    fun getOpenID(): String?

    fun setUnionID(unionID: String)

    fun getUnionID(): String?

    fun getShowMemberTitleResName(): String?
    fun getShowMemberContentResName(): String?
    fun getShowMemberBtnTextResName(): String?
    fun getShowMemberTitle(): String?
    fun getShowMemberContent(): String?
    fun getShowMemberBtnText(): String?
    fun getMemPer(): Boolean?

    fun clearAllData()
}
