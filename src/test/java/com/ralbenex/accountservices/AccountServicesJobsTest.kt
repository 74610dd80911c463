package com.ralbenex.accountservices

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PermissionInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.grade.GradeDataSource
import com.ralbenex.accountservices.grade.GradeDialog
import com.ralbenex.accountservices.grade.GradeHelper
import com.ralbenex.accountservices.logic.UninstallMenuDiscountIntentHandle
import com.ralbenex.accountservices.logic.view.dialog.UpdateDialog
import com.ralbenex.accountservices.logic.view.dialog.UpdateInstallDialog
import com.ralbenex.accountservices.logic.viewmodel.QrUiState
import com.ralbenex.accountservices.logic.viewmodel.QrViewModel
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.ui.PermissionActivity
import com.ralbenex.accountservices.ui.mem.uninstall.UninstallMenuDiscountActivity
import com.ralbenex.accountservices.ui.util.PermissionHelper
import com.ralbenex.accountservices.ui.R as UiR
import com.ralbenex.analytics.adstrack.AdsTrackConfig
import com.ralbenex.stub.accountserver.AccountServer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.Finger

/**
 * The account library's other jobs against the loopback account server. The library is set up
 * once per process (AccountConfig.init is one-shot), for the vivo channel with vivo ad
 * attribution, as an app built for that store would set it up.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServicesJobsTest {
    private lateinit var server: AccountServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = AccountTestSupport.freshApp()
        server = AccountTestSupport.server
        AccountConfig.instance.context = app
    }

    /** Activities this test opens; closed afterwards so that none stays on top for the next test. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    @After
    fun tearDown() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun signIn(phone: String) = runBlocking {
        val accounts = AccountManagerDispatcherV2.getInstance()
        assertTrue(accounts.getVerificationCode(1, phone).ifSuccess)
        assertTrue(accounts.loginWithVerificationCode(phone, server.lastCode(phone)).ifSuccess)
    }

    @Test
    fun qrCodeLoginFollowsTheEventStream() {
        signIn("13800000011") // the phone that scans is signed in
        val screen = QrViewModel(app)
        screen.getQrCode()
        val code = await("QR code") { (screen.qrCodeUiState.value as? QrUiState.QrCode.Success)?.code }
        await("waiting") { screen.scanQrCodeUiState.value.takeIf { it == QrUiState.Scan.Waiting } }
        val phone = QrViewModel(app)
        phone.setQrCode(code)
        phone.updateQrCodeStatus()
        await("scanned") { screen.scanQrCodeUiState.value.takeIf { it == QrUiState.Scan.Scanned } }
        phone.updateQrCodeStatus()
        await("signed in") { screen.scanQrCodeUiState.value.takeIf { it == QrUiState.Scan.AuthSuccess } }
        assertEquals(QrUiState.Scan.AuthSuccess, phone.scanQrCodeUiState.value)
    }

    @Test
    fun uninstallMenuDiscountAddsItsShortcutAndScreen() {
        server.addProduct(7, "vip_discount", "Discount membership", 9.9, 1101, 0, null, null)
        server.setUninstallMenuDiscount("vip_discount", 8.5, "15% off before you go")
        signIn("13800000012")
        // The app's home screen is not in this build: a plain activity is its launcher.
        val home = ComponentName(app, ComponentActivity::class.java)
        shadowOf(app.packageManager).addActivityIfNotPresent(home)
        shadowOf(app.packageManager).addIntentFilterForActivity(home,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        AccountConfig.instance.memConfig.setUninstallMenuDiscountMemActivity(UninstallMenuDiscountActivity::class.java)
        AccountConfig.instance.moduleConfig.payMethod = 2
        try {
            var loaded: Boolean? = null
            AccountConfig.instance.remoteConfig!!.init("idphoto", "vivo", true,
                ProcessLifecycleOwner.get().lifecycleScope) { loaded = it }
            await("app config") { loaded }
            val homeActivity = open(ComponentActivity::class.java)
            AccountConfig.instance.activityInit(homeActivity)
            val shortcut = await("shortcut") {
                ShortcutManagerCompat.getDynamicShortcuts(app).firstOrNull { it.id == "uninstall_menu_discount" }
            }
            assertEquals("15% off before you go", shortcut.shortLabel.toString())
            // Opening the shortcut starts the discount screen with its countdown and point.
            assertTrue(UninstallMenuDiscountIntentHandle.handleIntent(homeActivity, shortcut.intent))
            val started = shadowOf(homeActivity).nextStartedActivity
            assertEquals(UninstallMenuDiscountActivity::class.java.name, started.component!!.className)
            val discount = open(UninstallMenuDiscountActivity::class.java, started)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("8.5", discount.binding.bgasDiscountPoint.text.toString())
            assertEquals("23", discount.binding.bgasTvCountdownHour.text.toString())
        } finally {
            AccountConfig.instance.moduleConfig.payMethod = 0
        }
    }

    @Test
    fun appUpdateOffersTheReleaseAndDownloadsItsApk() {
        server.publishUpdate(1000, "New backgrounds", false)
        val home = open(ComponentActivity::class.java)
        var offered: Boolean? = null
        AccountConfig.instance.checkAppUpdate(home, true) { offered = it }
        val dialog = await("update dialog") { ShadowDialog.getLatestDialog() as? UpdateDialog }
        assertEquals(true, offered)
        assertEquals("New backgrounds", dialog.binding!!.bgasTvAppContent.text.toString())
        Finger.tap(dialog.binding!!.bgasTvUpdateNow)
        val install = await("install dialog") { ShadowDialog.getLatestDialog() as? UpdateInstallDialog }
        AccountTestSupport.assertOpaque(install.binding.root)
        assertArrayEquals(AccountServer.apkBytes("app-1000.apk"), File(app.cacheDir, "temp.apk").readBytes())
    }

    @Test
    fun ratingPromptFromTheRemoteSwitchOpensTheMarket() {
        server.setGoodReputation("""{"open":true,"functionStartNum":0,"timeOn":1,"probability":100}""")
        Utils.init(app) // the top screen is tracked on this test's application
        open(ComponentActivity::class.java)
        var switch: String? = null
        AccountConfig.instance.remoteConfig!!.initGoodReputation("idphoto",
            ProcessLifecycleOwner.get().lifecycleScope) { switch = it }
        val bean = GradeHelper.initRemoteIsShowGrade(await("remote switch") { switch })
        assertTrue(GradeHelper.assertAutoStartPremise(bean))
        val shownBefore = GradeDataSource().showGradeDialogCount
        GradeHelper.startGradeDialogTask(app, bean)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val dialog = ShadowDialog.getLatestDialog() as GradeDialog
        assertEquals(1, GradeDataSource().showGradeDialogCount - shownBefore)
        AccountTestSupport.assertOpaque(dialog.binding.root)
        Finger.tap(dialog.binding.bgasTvLike)
        // No market app is installed: the plain market link is opened.
        val market = await("market") { shadowOf(ActivityUtils.getTopActivity()).nextStartedActivity }
        assertEquals("market://details?id=${app.packageName}", market.dataString)
    }

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach { walk(it) }
        }
        walk(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun permissionAndAgreementPagesLoad() {
        // The platform's definitions of two declared dangerous permissions, as a device has them.
        listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).forEach {
            shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply { name = it; protectionLevel = PermissionInfo.PROTECTION_DANGEROUS })
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PermissionHelper.init(emptyList(), emptyList())
        val permissions = open(PermissionActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val texts = nodes(permissions).mapNotNull { text(it) }
        val camera = permissions.getString(UiR.string.permission_camera_permissions)
        assertEquals(permissions.getString(UiR.string.permission_enabled), texts[texts.indexOf(camera) + 2])
        val audio = permissions.getString(UiR.string.permission_recording_permission)
        assertEquals(permissions.getString(UiR.string.permission_setting), texts[texts.indexOf(audio) + 2])
        // A granted row opens the app's settings page.
        val cameraRow = nodes(permissions).first { n -> n.children.any { text(it) == camera } }
        cameraRow.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(permissions).nextStartedActivity.action)

        // The agreement pages load their html and fill in the company's facts once it has loaded.
        for ((page, html, last) in listOf(
            Triple("logic.web.agreement.SubAgreementAct", "SubServiceAgreement", "javascript:setSignContract('Stand-in Signatory')"),
            Triple("logic.web.servicesdesc.MbServiceDescAct", "MbServiceDescription", "javascript:addVipServicesDesc('No watermark')"),
        )) {
            val intent = Intent().setClassName(app, "com.ralbenex.accountservices.$page")
            val activity = open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            val web = activity.findViewById<WebView>(com.ralbenex.accountservices.logic.R.id.web_main)
            assertEquals("file:///android_asset/html/$html.html", shadowOf(web).lastLoadedUrl)
            app.assets.open("html/$html.html").close()
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            assertEquals(last, shadowOf(web).lastEvaluatedJavascript)
        }
    }

    @Test
    fun adAttributionAfterPrivacyConsentReachesTheUploadHost() {
        UMConfigure.setOaidForTest("oaid-7f3a")
        try {
            AccountConfig.instance.initAfterPrivacyAgree(app)
            val upload = await("vivo upload") { server.getAdUploads().firstOrNull() }
            assertTrue(upload, upload.startsWith("/api/vivoAdvUpload "))
            assertTrue(upload, upload.contains("\"cvType\":\"ACTIVATION\"") && upload.contains("oaid-7f3a"))
        } finally {
            UMConfigure.setOaidForTest(null)
        }
    }
}
