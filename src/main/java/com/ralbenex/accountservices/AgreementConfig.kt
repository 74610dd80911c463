package com.ralbenex.accountservices

import android.app.Application
import android.content.pm.PackageManager

/**
 * The app's agreement pages and the facts they show (company, contract party, contact e-mail,
 * member services), and the channel the app was built for (the UMENG_CHANNEL meta-data).
 */
class AgreementConfig(
    private val isChinese: Boolean,
    app: Application,
    private val privacyName: String,
) {
    val channel: String? = try {
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("UMENG_CHANNEL")?.toString()
    } catch (e: Exception) {
        null
    }

    val isGoogle: Boolean get() = channel.equals("google", true)
    val isQQ: Boolean get() = channel.equals("qq", true)
    val isHuawei: Boolean get() = channel.equals("huawei", true)
    val isXiaomi: Boolean get() = channel.equals("xiaomi", true)
    val isOppo: Boolean get() = channel.equals("oppo", true)
    val isVivo: Boolean get() = channel.equals("vivo", true)

    var companyName: String = ""
    var signContractName: String = ""
    var email: String = ""
    var memServiceList: List<String> = ArrayList()

    /** When set, the automatic renewal agreement link runs this instead of opening SubAgreementAct. */
    var automaticRenewalAgreementEventAction: (() -> Unit)? = null

    private fun page(name: String): String =
        "https://privacy.vendor.example/app/$name?name=$privacyName&os=android" +
            (if (isChinese) "" else "&language=en") + (channel?.let { "&channelNo=$it" } ?: "")

    val privacyPoliceUrl: String get() = page("privacy")
    val userAgreementUrl: String get() = page("userAgreement")
    val personalInfoListUrl: String get() = page("personalInfoList")
    val thirdPartShareUrl: String get() = page("thirdPartShare")
}
