/*
 * Runs SDK start-up in two phases, each guarded by an atomic flag so that it runs at most once.
 * init sets up storage, service-loaded modules, analytics, purchase providers, the agreement
 * config, remote config and native code. initAfterPrivacyAgree then runs the consent-dependent
 * work, and it throws unless init has already run. The phases share isPrivacyAgreed and
 * startGradeDialogTask, so a grade dialog that remote config requests before consent is held until
 * consent arrives. activityInit and checkAppUpdate forward per-activity calls to the loaded IInit
 * services.
 */
package com.ralbenex.accountservices

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.datastore.impl.MMKVDataMeter
import com.ralbenex.accountservices.grade.GoodReputationBean
import com.ralbenex.accountservices.grade.GradeHelper
import com.ralbenex.accountservices.interfaces.IInit
import com.ralbenex.accountservices.interfaces.IRemoteConfig
import com.ralbenex.accountservices.manager.purchase.PurchaseManager
import com.ralbenex.accountservices.proxy.IPurchase
import com.ralbenex.accountservices.proxy.IPurchasePayProxy
import com.ralbenex.accountservices.proxy.PurchaseUtil
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.accountservices.utils.ServiceLoaderProvider
import com.ralbenex.analytics.AnalyticsHelp
import com.blankj.utilcode.util.DeviceUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

class SdkInitializer internal constructor(
    private val host: AccountConfig,
    private val privacyManager: PrivacyAgreementManager,
) {
    /**
     * Flipped by compareAndSet before any work is done. A call that then throws, for example with
     * a non-Application context, still counts as done, and later calls return at once.
     */
    private var isInitSdk = AtomicBoolean(false)
    private var isPrivacyAgreed = AtomicBoolean(false)

    /**
     * Holds a grade-dialog launch requested before privacy consent. It is written from the
     * good-reputation callback and invoked by initAfterPrivacyAgree.
     */
    private var startGradeDialogTask: (() -> Unit)? = null
    private var _remoteConfigImpl: IRemoteConfig? = null

    val remoteConfig: IRemoteConfig?
        get() = _remoteConfigImpl

    fun init(
        context: Context,
        function: ((Boolean) -> Unit)? = null,
        function1: ((String) -> Unit)? = null,
    ) {
        if (!isInitSdk.compareAndSet(false, true)) {
            return
        }
        AsLog.loge("start as init ")
        // On Android, the applicationContext of an Activity or Service is normally the
        // Application, so those contexts pass the check below.
        val appCtx = context.applicationContext
        if (appCtx !is Application) {
            throw IllegalArgumentException("AccountConfig.init() requires an Application context")
        }
        // Throws before any module is set up if setPrivacyName was never called.
        val privacyName = privacyManager.requirePrivacyName()
        host.context = appCtx

        initStorage(appCtx)
        initModules(appCtx)
        AnalyticsHelp.init(appCtx)
        initPurchase()
        // Must run before initRemoteConfig, which reads the lateinit agreementConfig and would
        // otherwise throw.
        privacyManager.initAgreement(appCtx, privacyName)
        // Watch builds skip remote config, so remoteConfig stays null and function and function1
        // are never called.
        if (!host.isWatch()) {
            initRemoteConfig(privacyName, function, function1)
        }
        JniLib.openNative(appCtx)
        AsLog.loge("init success ")
    }

    fun initAfterPrivacyAgree(application: Application) {
        if (!isPrivacyAgreed.compareAndSet(false, true)) {
            return
        }
        // This check comes after the consent flag is set. A call made before init therefore throws
        // once, and any later call returns without doing anything.
        if (!isInitSdk.get()) {
            throw RuntimeException("Call order incorrect, please call init() first!!!!")
        }
        // Starts a deferred grade dialog if one is waiting. If the good-reputation callback fires
        // later instead, it sees isPrivacyAgreed as true and launches the dialog directly.
        startGradeDialogTask?.invoke()
        ServiceLoaderProvider.loadServices(IInit::class.java).forEach {
            it.needAgreePrivacyInit(application)
        }
        JniLib.agreeToPrivacy(application)
        val dataMeter = AccountDataMeter
        // The device model is stored only on the first or fourth app entry, and only if none is
        // stored yet.
        if (dataMeter.getEnterAppCount() == 1 || dataMeter.getEnterAppCount() == 4) {
            val deviceName = dataMeter.getDeviceModel()
            if (deviceName.isNullOrEmpty()) {
                // Saved in the form manufacturer|model.
                dataMeter.saveDeviceModel("${DeviceUtils.getManufacturer()}|${DeviceUtils.getModel()}")
            }
        }
        AsLog.logue("mac->${dataMeter.getMacAddress()}", "androidID->${dataMeter.getAndroidID()}", "deviceModel->${dataMeter.getDeviceModel()}")
        AsLog.loge("init after agree privacy")
    }

    fun activityInit(activity: Activity) {
        AsLog.loge("activity init")
        ServiceLoaderProvider.loadServices(IInit::class.java).forEach {
            it.init(activity)
        }
    }

    fun checkAppUpdate(
        activity: ComponentActivity,
        giftMode: Boolean,
        callback: (Boolean) -> Unit,
    ) {
        AsLog.loge("checkAppUpdate")
        // Stops at the first IInit that returns true. If none does, this method never invokes
        // callback.
        for (init in ServiceLoaderProvider.loadServices(IInit::class.java)) {
            if (init.checkUpdateApp(activity, giftMode, callback)) {
                return
            }
        }
    }

    private fun initStorage(appCtx: Application) {
        MMKV.initialize(appCtx)
        AccountDataMeter.init(MMKVDataMeter())
    }

    private fun initModules(appCtx: Application) {
        ServiceLoaderProvider.loadServices(IInit::class.java).forEach {
            it.init(appCtx)
        }
    }

    private fun initPurchase() {
        val config = host.moduleConfig
        ServiceLoaderProvider.loadServices(IPurchase::class.java).forEach {
            AsLog.loge("load purchase init ${it.purchaseClass}")
            PurchaseManager.init(it)
            // Example: providers with classes 2 then 64 leave purchaseClass at 2, then 66, which
            // makes isNormal and isGoogle true.
            config.purchaseClass = if (config.purchaseClass == 1) {
                it.purchaseClass
            } else {
                config.purchaseClass or it.purchaseClass
            }
        }
        // Pay proxies run only after every purchase class has been merged. They receive that same
        // ModuleConfig instance.
        ServiceLoaderProvider.loadServices(IPurchasePayProxy::class.java).forEach {
            AsLog.logue("oppo->4", "huawei->7", "xiaomi->3", "vivo->5", "ali->1", "wx->2")
            AsLog.loge("load purchase init ${it.purchasePayType}")
            PurchaseUtil.instance.init(it, config)
        }
    }

    private fun initRemoteConfig(
        privacyName: String,
        function: ((Boolean) -> Unit)? = null,
        function1: ((String) -> Unit)? = null,
    ) {
        val agreementConfig = privacyManager.agreementConfig
        val localeLanguageToChinese = privacyManager.isLocaleLanguageToChinese()
        // Only the first IRemoteConfig service is used. If none is found, remoteConfig stays null
        // and neither callback fires.
        val firstOrNull = ServiceLoaderProvider.loadServices(IRemoteConfig::class.java).firstOrNull()
        if (firstOrNull != null) {
            AsLog.loge("load remote config init ")
            _remoteConfigImpl = firstOrNull
            AsLog.loge("channel is ${agreementConfig.channel} ")
            firstOrNull.init(
                privacyName,
                agreementConfig.channel.orEmpty(),
                localeLanguageToChinese,
                ProcessLifecycleOwner.get().lifecycleScope,
            ) { success ->
                AsLog.loge("request remote config success $success")
                // An exception while copying product ids is printed and swallowed. The IInit
                // services and function still receive success.
                try {
                    val memConfig = host.memConfig
                    // Each memConfig list is replaced only when the remote list is non-empty. A
                    // null or empty remote list keeps the existing value.
                    if (!firstOrNull.hwSubPds.isNullOrEmpty()) {
                        AsLog.loge("has sub pd config")
                        memConfig.subProductIdList = firstOrNull.hwSubPds?.toMutableList()
                    }
                    if (!firstOrNull.hwPrePds.isNullOrEmpty()) {
                        AsLog.loge("has per pd config")
                        memConfig.perProductIdList = firstOrNull.hwPrePds?.toMutableList()
                    }
                    if (!firstOrNull.hwAllPds.isNullOrEmpty()) {
                        memConfig.allProductIdList = firstOrNull.hwAllPds?.toMutableList()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ServiceLoaderProvider.loadServices(IInit::class.java).forEach {
                    it.requestRemoteConfig(success)
                }
                function?.invoke(success)
            }
            // Registered separately from the remote-config callback above. Nothing in this method
            // orders the two callbacks relative to each other.
            firstOrNull.initGoodReputation(privacyName, ProcessLifecycleOwner.get().lifecycleScope) { isShowGradeUI ->
                val popBean: GoodReputationBean = GradeHelper.initRemoteIsShowGrade(isShowGradeUI)
                val assertAutoStartPremise = GradeHelper.assertAutoStartPremise(popBean)
                if (assertAutoStartPremise) {
                    // Without consent, the launch is stored for initAfterPrivacyAgree. A second
                    // callback before consent overwrites the stored task, so only the latest
                    // popBean is shown.
                    if (isPrivacyAgreed.get()) {
                        GradeHelper.startGradeDialogTask(host.requireContext, popBean)
                    } else {
                        // Deferred until the user agrees to the privacy policy
                        startGradeDialogTask = {
                            GradeHelper.startGradeDialogTask(host.requireContext, popBean)
                        }
                    }
                }
                AsLog.loge("request good reputation success ")
                // A null result is passed on as an empty string.
                function1?.invoke(isShowGradeUI ?: "")
            }
        }
    }
}
