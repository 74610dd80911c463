package com.ralbenex.accountservices

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.interfaces.IRemoteConfig
import com.ralbenex.accountservices.manager.AliAccountConfig
import com.ralbenex.accountservices.manager.IPlatformSpecificIAccountManagerV2
import com.ralbenex.accountservices.utils.ServiceLoaderProvider

/**
 * The library's configuration facade: the app and the library's own code reach every setting
 * through AccountConfig.instance. The work of starting up is done by SdkInitializer, the
 * agreement pages by PrivacyAgreementManager and the third-party logins by
 * ThirdPartyConfigManager.
 */
class AccountConfig private constructor() {

    private val privacyManager = PrivacyAgreementManager()
    private val thirdPartyManager = ThirdPartyConfigManager()
    private val sdkInitializer = SdkInitializer(this, privacyManager)

    /** The application context, set by init. */
    var context: Context? = null

    val requireContext: Context
        get() = context ?: throw IllegalStateException("AccountConfig.init() has not run")

    var isDebug: Boolean = false

    /** Watch builds skip the remote config and the user info refresh. */
    var watch: Boolean = false

    fun isWatch(): Boolean = watch

    /** The app id and client id sent as headers with each account request. */
    var app_id: String = ""
    var clientId: String = ""

    /** False when the account lives only on the platform's own account service. */
    var isAccountConnectToServer: Boolean = true

    private val themeColor: Int = Color.parseColor("#FF3D7EFF")

    fun getThemeColor(): Int = themeColor

    val moduleConfig = ModuleConfig()
    val memConfig = MemConfig()
    val loginConfig = LoginConfig()
    val userSettingConfig = UserSettingConfig()
    val systemPermissionConfig = SystemPermissionConfig()

    val agreementConfig: AgreementConfig
        get() = privacyManager.agreementConfig

    val remoteConfig: IRemoteConfig?
        get() = sdkInitializer.remoteConfig

    val isLocaleLanguageToChinese: Boolean
        get() = privacyManager.isLocaleLanguageToChinese()

    val privacyUrl: String get() = privacyManager.getPrivacyUrl()
    val userAgreementUrl: String get() = privacyManager.getUserAgreementUrl()
    val personalInfoListUrl: String get() = privacyManager.getPersonalInfoListUrl()
    val thirdPartShareUrl: String get() = privacyManager.getThirdPartShareUrl()

    fun setPrivacyName(name: String) = apply { privacyManager.setPrivacyName(name) }

    fun setCompany(companyName: String, signContractName: String, email: String, mServiceDesc: List<String>) = apply {
        privacyManager.setCompany(companyName, signContractName, email, mServiceDesc)
    }

    val thirdPartAvailableSet: Set<Int>
        get() = thirdPartyManager.thirdPartAvailableSet

    fun turnOnThirdPart(platform: Int) = apply { thirdPartyManager.turnOnThirdPart(platform) }
    fun setWXConfig(wxID: String, wxSecret: String) = apply { thirdPartyManager.setWXConfig(wxID, wxSecret) }
    fun setQQConfig(qqID: String, qqSecret: String) = apply { thirdPartyManager.setQQConfig(qqID, qqSecret) }
    fun setXiaoMiConfig(xmAppID: String, xmAppKey: String) = apply { thirdPartyManager.setXiaoMiConfig(xmAppID, xmAppKey) }
    fun setOppoConfig(oppoAppSecret: String) = apply { thirdPartyManager.setOppoConfig(oppoAppSecret) }
    fun setVivoConfig(appID: String, appKey: String) = apply { thirdPartyManager.setVivoConfig(appID, appKey) }

    val qqConfig: ThridplatfromConfig? get() = thirdPartyManager.getQQConfig()
    val wxConfig: ThridplatfromConfig? get() = thirdPartyManager.getWXConfig()
    val xiaomiConfig: ThridplatfromConfig? get() = thirdPartyManager.getXiaoMiConfig()

    var aliSer: String
        get() = thirdPartyManager.aliSer
        set(value) { thirdPartyManager.aliSer = value }

    var aliAccountConfig: AliAccountConfig?
        get() = thirdPartyManager.aliAccountConfig
        set(value) { thirdPartyManager.aliAccountConfig = value }

    fun setEnableAliOneKeyLogin(enable: Boolean) = apply { thirdPartyManager.isEnableAliOneKeyLogin = enable }

    fun isEnableAliOneKeyLogin(): Boolean = thirdPartyManager.isEnableAliOneKeyLogin

    /** True when a platform account module (Huawei/Xiaomi account) is in the app: login starts with its quick page. */
    fun isPlatformSpecific(): Boolean =
        ServiceLoaderProvider.loadServices(IPlatformSpecificIAccountManagerV2::class.java).isNotEmpty()

    @JvmOverloads
    fun init(context: Context, function: ((Boolean) -> Unit)? = null, function1: ((String) -> Unit)? = null) {
        sdkInitializer.init(context, function, function1)
    }

    fun initAfterPrivacyAgree(application: Application) = sdkInitializer.initAfterPrivacyAgree(application)

    fun activityInit(activity: Activity) = sdkInitializer.activityInit(activity)

    fun checkAppUpdate(activity: ComponentActivity, giftMode: Boolean, callback: (Boolean) -> Unit) =
        sdkInitializer.checkAppUpdate(activity, giftMode, callback)

    companion object {
        @JvmStatic
        val instance: AccountConfig by lazy { AccountConfig() }
    }
}
