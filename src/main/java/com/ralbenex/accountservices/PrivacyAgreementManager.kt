/*
 * Keeps the privacy-policy name and company details the host app supplies, and builds the
 * AgreementConfig behind the agreement URL getters. Callers set the privacy name, and optionally
 * company details, before SdkInitializer.init. That method calls requirePrivacyName and then
 * initAgreement. The URL getters read the lateinit agreementConfig, so calling them before
 * initAgreement throws. Company details given earlier are cached and copied in later.
 */
package com.ralbenex.accountservices

import android.app.Application
import java.util.Locale

class PrivacyAgreementManager {
    lateinit var agreementConfig: AgreementConfig
        private set

    private var privacyName: String? = null
    private var companyName = ""
    private var signContractName = ""
    private var email = ""
    private var mServiceDesc: List<String> = ArrayList()

    /**
     * Computed once on first read, so a later change of the default locale is not seen. Only the
     * language code is compared. CHINESE, SIMPLIFIED_CHINESE and TRADITIONAL_CHINESE all use "zh",
     * so any zh locale counts.
     */
    private val localeLanguageToChinese: Boolean by lazy {
        Locale.getDefault().language == Locale.CHINESE.language ||
            Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language ||
            Locale.getDefault().language == Locale.TRADITIONAL_CHINESE.language
    }

    fun setPrivacyName(name: String) {
        privacyName = name
    }

    fun requirePrivacyName(): String {
        return privacyName
            ?: throw IllegalArgumentException(
                "privacyName must be set before calling AccountConfig.init(). " +
                    "Call setPrivacyName(...) first.",
            )
    }

    fun setCompany(
        companyName: String,
        signContractName: String,
        email: String,
        mServiceDesc: List<String>,
    ) {
        // The live config is updated only if initAgreement already ran. The fields below are still
        // cached, so a later initAgreement also picks these values up.
        if (this::agreementConfig.isInitialized) {
            agreementConfig.apply {
                this.companyName = companyName
                this.signContractName = signContractName
                this.email = email
                this.memServiceList = mServiceDesc
            }
        }
        this.companyName = companyName
        this.signContractName = signContractName
        this.email = email
        this.mServiceDesc = mServiceDesc
    }

    fun isLocaleLanguageToChinese(): Boolean {
        return localeLanguageToChinese
    }

    fun getPrivacyUrl(): String {
        return agreementConfig.privacyPoliceUrl
    }

    fun getUserAgreementUrl(): String {
        return agreementConfig.userAgreementUrl
    }

    fun getPersonalInfoListUrl(): String {
        return agreementConfig.personalInfoListUrl
    }

    fun getThirdPartShareUrl(): String {
        return agreementConfig.thirdPartShareUrl
    }

    fun initAgreement(appCtx: Application, privacyName: String) {
        agreementConfig = AgreementConfig(
            isLocaleLanguageToChinese(),
            appCtx,
            privacyName,
        )
        // Copied only when company, signer and email are all non-blank; otherwise these
        // AgreementConfig fields are left untouched. mServiceDesc is not checked, so an empty list
        // is copied along with the rest.
        if (companyName.isNotBlank() && signContractName.isNotBlank() && email.isNotBlank()) {
            agreementConfig.companyName = companyName
            agreementConfig.signContractName = signContractName
            agreementConfig.email = email
            agreementConfig.memServiceList = mServiceDesc
        }
    }
}
