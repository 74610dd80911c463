/*
 * Stores the account's session and device details as key-value pairs in a dedicated MMKV instance,
 * implementing IAccountDataMeter with one getter per key and setters for most of them. Every call
 * reads or writes the store directly, so the object caches nothing and values persist across
 * process restarts. Missing string keys come back as null, except the MAC address, Android ID and
 * device model, which fall back to an empty string. The app-enter count lives in a separate store,
 * so clearAllData leaves it untouched.
 */
package com.ralbenex.accountservices.datastore.impl

import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.datastore.IAccountDataMeter
import com.tencent.mmkv.MMKV

class MMKVDataMeter: IAccountDataMeter {

    /**
     * The named instance keeps these keys apart from the default MMKV store used by
     * GradeDataSource and from the "as_app" store read by getEnterAppCount.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID("account_data_meter")

    private val KEY_TOKEN = "token"
    private val KEY_USER_NAME = "userName"
    private val KEY_USER_AVATAR = "userAvatar"
    private val KEY_USER_NO = "userNO"
    private val KEY_SHOW_CANCEL = "showMemberTitle"
    private val KEY_SHOW_CONTENT = "showMemberContent"
    private val KEY_SHOW_BUTTON_TEXT = "showMemBtnText"
    private val KEY_SHOW_CANCEL_RES_NAME = "showMemberTitle_res"
    private val KEY_SHOW_CONTENT_RES_NAME = "showMemberContent_res"
    private val KEY_SHOW_BUTTON_TEXT_RES_NAME = "showMemBtnText_res"
    private val KEY_NEED_PER_MEM = "perMem"

    private val KEY_THIRD_ACCOUNT = "thirdLogin"
    private val KEY_THIRD_ACCOUNT_AUTH_NAME = "thirdLoginAuthName"

    private val KEY_OPEN_ID = "openID"
    private val KEY_UNION_ID = "unionID"
    private val KEY_MAC_ADDRESS = "mac"

    private val KEY_ANDROID_ID = "androidID"
    private val KEY_DEVICE_MODEL = "deviceModel"
    private val KEY_OAID = "oaid"

    override fun getEnterAppCount(): Int {
        // This reads from the separate "as_app" instance, and MMKV returns 0 when enterCount has
        // never been written.
        return MMKV.mmkvWithID("as_app").decodeInt("enterCount")
    }

    override fun setToken(token: String?) {
        mmkv.encode(KEY_TOKEN, token)
    }

    override fun getToken(): String? {
        return mmkv.decodeString(KEY_TOKEN)
    }

    override fun setUserName(userName: String?) {
        mmkv.encode(KEY_USER_NAME, userName)
    }

    override fun getUserName(): String? {
        return mmkv.decodeString(KEY_USER_NAME)
    }

    override fun setUserAvatar(userAvatar: String?) {
        mmkv.encode(KEY_USER_AVATAR, userAvatar)
    }

    override fun getUserAvatar(): String? {
        return mmkv.decodeString(KEY_USER_AVATAR)
    }

    override fun setUserNO(userNO: String?) {
        mmkv.encode(KEY_USER_NO, userNO)
    }

    override fun getUserNO(): String? {
        return mmkv.decodeString(KEY_USER_NO)
    }

    /**
     * The member-dialog title, content and button-text keys, and their _res variants below, are
     * only read here, because this class has no setter for them.
     */
    override fun getShowMemberTitle(): String? {
        return mmkv.decodeString(KEY_SHOW_CANCEL)
    }

    override fun getShowMemberContent(): String? {
        return mmkv.decodeString(KEY_SHOW_CONTENT)
    }

    override fun getShowMemberBtnText(): String? {
        return mmkv.decodeString(KEY_SHOW_BUTTON_TEXT)
    }

    override fun getShowMemberTitleResName(): String? {
        return mmkv.decodeString(KEY_SHOW_CANCEL_RES_NAME)
    }

    override fun getShowMemberContentResName(): String? {
        return mmkv.decodeString(KEY_SHOW_CONTENT_RES_NAME)
    }

    override fun getShowMemberBtnTextResName(): String? {
        return mmkv.decodeString(KEY_SHOW_BUTTON_TEXT_RES_NAME)
    }

    /**
     * decodeBool returns false for a missing key, so this nullable result is never null here.
     */
    override fun getMemPer(): Boolean? {
        return mmkv.decodeBool(KEY_NEED_PER_MEM)
    }

    override fun clearAllData() {
        // 是否删除所有数据呢？
        mmkv.clearAll()
        // This runs after clearAll, which empties only the account_data_meter instance. The as_app
        // enter count and the default store are not cleared.
        JniLib.clear()
    }


    override fun setIfThirdAccount(isThird: Boolean) {
        mmkv.encode(KEY_THIRD_ACCOUNT, isThird)
    }

    override fun getIfThirdAccount(): Boolean {
        // A missing key reads as false, so an account for which setIfThirdAccount was never called
        // counts as not third-party.
        return mmkv.decodeBool(KEY_THIRD_ACCOUNT, false)
    }

    override fun setThirdAccountAuthName(authName: String) {
        mmkv.encode(KEY_THIRD_ACCOUNT_AUTH_NAME, authName)
    }

    override fun getThirdAccountAuthName(): String? {
        return mmkv.decodeString(KEY_THIRD_ACCOUNT_AUTH_NAME, null)
    }

    override fun getUnionID(): String? {
        return mmkv.decodeString(KEY_UNION_ID, null)
    }

    override fun getOpenID(): String? {
        return mmkv.decodeString(KEY_OPEN_ID, null)
    }

    override fun setUnionID(union: String) {
        mmkv.encode(KEY_UNION_ID, union)
    }

    override fun setOpenID(openID: String) {
        mmkv.encode(KEY_OPEN_ID, openID)
    }

    override fun getMacAddress(): String {
        // The elvis operator turns a missing value into an empty string, so this returns a
        // non-null String. The Android ID and device model getters do the same.
        return mmkv.decodeString(KEY_MAC_ADDRESS)?: ""
    }

    override fun saveMacAddress(macAddress: String) {
        mmkv.encode(KEY_MAC_ADDRESS, macAddress)
    }

    override fun getAndroidID(): String {
        return mmkv.decodeString(KEY_ANDROID_ID)?: ""
    }

    override fun saveAndroidID(androidID: String) {
        mmkv.encode(KEY_ANDROID_ID, androidID)
    }

    override fun getDeviceModel(): String {
        return mmkv.decodeString(KEY_DEVICE_MODEL)?: ""
    }

    override fun saveDeviceModel(deviceModel: String) {
        mmkv.encode(KEY_DEVICE_MODEL, deviceModel)
    }

    override fun getOaid(): String? {
        return mmkv.decodeString(KEY_OAID, null)
    }

    override fun saveOaid(oaid: String) {
        mmkv.encode(KEY_OAID, oaid)
    }
}
