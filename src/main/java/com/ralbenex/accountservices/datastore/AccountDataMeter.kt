/*
 * Gives the module one static entry point to account and device data by forwarding each call to an
 * IAccountDataMeter implementation handed over through init. Until init runs, setters do nothing
 * and getters yield null, except getEnterAppCount and getIfThirdAccount, which fall back to 0 and
 * false. Several setters return the object itself so calls can chain, as applyUserInfoModel does.
 * The two login helpers only report analytics events and write nothing to the store.
 */
package com.ralbenex.accountservices.datastore

import com.ralbenex.accountservices.moudle.UserInfoData
import com.ralbenex.accountservices.moudle.v2.LoginData
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.analytics.AnalyticsHelp

object AccountDataMeter {

    /**
     * Nullable, so every forwarding call goes through ?. and is a no-op before init; calling init
     * again replaces the implementation for all later calls.
     */
    private var accountDataMeter: IAccountDataMeter? = null

    fun init(accountDataMeter: IAccountDataMeter) {
        this.accountDataMeter = accountDataMeter
    }

    /**
     * apply returns AccountDataMeter itself, so calls such as saveMacAddress(a).setToken(t) can
     * chain.
     */
    fun saveMacAddress(macAddress: String) = apply {
        accountDataMeter?.saveMacAddress(macAddress)
    }

    fun getMacAddress() = accountDataMeter?.getMacAddress()

    fun getAndroidID() = accountDataMeter?.getAndroidID()

    fun saveAndroidID(androidID: String) {
        accountDataMeter?.saveAndroidID(androidID)
    }

    fun getDeviceModel() = accountDataMeter?.getDeviceModel()

    fun saveDeviceModel(deviceModel: String) {
        accountDataMeter?.saveDeviceModel(deviceModel)
    }


    fun getOaid() = accountDataMeter?.getOaid()

    fun saveOaid(oaid: String) {
        accountDataMeter?.saveOaid(oaid)
    }

    fun getEnterAppCount() = accountDataMeter?.getEnterAppCount() ?: 0


    fun setToken(token: String?) = apply {
        accountDataMeter?.setToken(token)
    }

    fun getToken(): String? = accountDataMeter?.getToken()

    fun setUserName(userName: String?) = apply {
        accountDataMeter?.setUserName(userName)
    }

    fun setIfThirdAccountLogin(ifThirdAccount: Boolean) {
        accountDataMeter?.setIfThirdAccount(ifThirdAccount)
    }

    fun setThirdAccountAuthName(authName: String) {
        accountDataMeter?.setThirdAccountAuthName(authName)
    }

    fun getThirdAccountAuthName() = accountDataMeter?.getThirdAccountAuthName()

    fun setOpenID(openID: String) {
        accountDataMeter?.setOpenID(openID)
    }

    fun getOpenID() = accountDataMeter?.getOpenID()

    fun setUnionID(unionID: String) {
        accountDataMeter?.setUnionID(unionID)
    }

    fun getUnionID() = accountDataMeter?.getUnionID()

    fun getIfThirdAccount() = accountDataMeter?.getIfThirdAccount() ?: false

    fun getUserName() = accountDataMeter?.getUserName()

    fun setUserNO(userNO: String?) = apply {
        accountDataMeter?.setUserNO(userNO)
    }

    fun getUserNO(): String? = accountDataMeter?.getUserNO()

    fun setUserAvatar(userAvatar: String?) = apply {
        accountDataMeter?.setUserAvatar(userAvatar)
    }

    fun getUserAvatar(): String? = accountDataMeter?.getUserAvatar()

    fun getShowMemberTitleResName() = accountDataMeter?.getShowMemberTitleResName()

    fun getShowMemberContentResName() = accountDataMeter?.getShowMemberContentResName()

    fun getShowMemberBtnTextResName() = accountDataMeter?.getShowMemberBtnTextResName()

    fun getShowMemberTitle() = accountDataMeter?.getShowMemberTitle()

    fun getShowMemberContent() = accountDataMeter?.getShowMemberContent()

    fun getShowMemBtnText() = accountDataMeter?.getShowMemberBtnText()

    fun getMemPer() = accountDataMeter?.getMemPer()

    /**
     * For a new account this reports register before login, so a first sign-in with register true
     * yields two events for the same userNo, and a returning user yields only login.
     */
    fun applyLoginModel(loginData: LoginData) {

        loginData.apply {

            val userNO = loginData.userNo

            if (loginData.register) {
                AnalyticsHelp.beginADTrackPoint().register(userNO)
            }

            AnalyticsHelp.beginADTrackPoint().login(userNO)
        }

    }

    /**
     * Runs the same steps as applyLoginModel: register only when flagged, then login.
     */
    fun applyLoginModelV2(loginData: LoginData) {

        loginData.apply {

            val userNO = loginData.userNo

            if (loginData.register) {
                AnalyticsHelp.beginADTrackPoint().register(userNO)
            }

            AnalyticsHelp.beginADTrackPoint().login(userNO)
        }


    }

    @JvmStatic
    fun clearAllData() {
        AsLog.logue(20, *arrayOf("AccountDataMeter", "clearAllData"))
        accountDataMeter?.clearAllData()
    }

    fun applyUserInfoModel(userInfoData: UserInfoData) {
        // Chains three setters through apply; each forwards its value unchanged, so a null field
        // in userInfoData reaches the store as null.
        setUserName(userInfoData.userName).setUserNO(userInfoData.userNo).setUserAvatar(userInfoData.userAvatar)
    }

}
