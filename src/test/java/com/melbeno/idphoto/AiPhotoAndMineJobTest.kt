package com.melbeno.idphoto

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.melbeno.idphoto.ui.activity.AboutActivity
import com.melbeno.idphoto.ui.activity.AiIdPhotoActivity
import com.melbeno.idphoto.ui.activity.ContactCustomerServiceActivity
import com.melbeno.idphoto.ui.activity.MainHomeActivity
import com.melbeno.idphoto.ui.activity.MineActivty
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.melbeno.idphoto.ui.fragment.IdPhotoAboutUsFragment
import com.melbeno.idphoto.ui.fragment.IdPhotoContactUsFragment
import com.melbeno.idphoto.ui.fragment.IdPhotoPrivacyFragment
import com.melbeno.idphoto.ui.fragment.IdPhotoPurchaseAgreementFragment
import com.melbeno.idphoto.ui.fragment.IdPhotoUserAgreementFragment
import com.melbeno.idphoto.ui.vip.SinglePurchaseActivity
import com.melbeno.idphoto.ui.vip.VipChinaActivity
import com.ralsato.common_utils.TestPictures
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.fragment.VerificationFragment
import com.ralbenex.accountservices.ui.R as AccountR
import com.ralbenex.accountservices.ui.SettingActivity as AccountSettingActivity
import com.sun.net.httpserver.HttpExchange
import com.ralsato.common_base.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.adconfig.AdChannelConfigServer
import server.idphoto.AiPhotoServer
import testsupport.Finger
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AiPhotoAndMineJobTest {
    companion object {
        /** The AI server, made to answer with an error code while [failing] is set. */
        var failing = false

        @BeforeClass @JvmStatic
        fun host() {
            AppHost.startServers()
            val ai = object : AiPhotoServer() {
                override fun handle(exchange: HttpExchange) {
                    if (!failing) return super.handle(exchange)
                    val body = """{"code":500,"data":"","msg":"busy"}""".toByteArray()
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.write(body)
                }
            }.baseUrl()
            System.setProperty("idphoto.aiUsUrl", ai)
            System.setProperty("idphoto.aiMiaoUrl", ai)
            // Interstitials on, as well as the splash.
            System.setProperty("ads.config.baseUrl", AdChannelConfigServer(org.json.JSONObject(
                """{"fullstackIDPhoto":{"qq":{"adsType":"TT_ADS","showAds":true,"showOs":true,"osOpenStartNum":0,"showInterstitial":true}}}"""
            )).baseUrl())
        }
    }

    /** The words of a toast (its view is not on screen). */
    private fun toastTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { toastTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @org.junit.Before
    fun newProcess() {
        // Each test stands for a new start of the app: the tap guard's last tap is process state.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ralsato.common_base.BaseActivity::class.java, "lastClickTime", 0L)
    }

    /** Home as the app reaches it on a first start, with the trial config taken. */
    /** Home, once the trial config has been read. */
    private fun home(): MainHomeActivity =
        AppHost.home().also { assertTrue(AppHost.waitUntil { TrailTimesAdUtils.haveTry }) }

    private fun dialog(home: MainHomeActivity, tag: String): DialogFragment {
        AppHost.idle(1)
        return home.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Shown, with some of it inside the window (not pushed off the screen). */
    private fun onScreen(view: android.view.View) = view.isShown && view.getGlobalVisibleRect(android.graphics.Rect())

    @Test
    fun sexDialogFemale_reachesTheTipDialogAndTheSheet_withTheirViewsShown() {
        val home = home()
        Finger.tap(home.findViewById<android.view.View>(R.id.cv_miao_id_photo))
        val sex = dialog(home, "aiIdPhotoSexDialog").requireView()
        for (id in listOf(R.id.iv_close, R.id.tv_title, R.id.cl_miao_female_idphoto, R.id.tv_purchases, R.id.tv_save_times))
            assertTrue(home.resources.getResourceEntryName(id), onScreen(sex.findViewById(id)))
        assertEquals("Free saves left: 3", sex.findViewById<TextView>(R.id.tv_save_times).text.toString())
        Finger.tap(sex.findViewById<android.view.View>(R.id.cl_miao_female_idphoto))
        val tip = dialog(home, "aiIdPhotoTipDialog").requireView()
        val onlyFemale = tip.findViewById<TextView>(R.id.tv_only_female)
        assertEquals(home.getString(R.string.ai_only_female), onlyFemale.text.toString())
        for (view in listOf<android.view.View>(onlyFemale, tip.findViewById(R.id.tv_start), tip.findViewById(R.id.iv_close)))
            assertTrue(onScreen(view))
        Finger.tap(tip.findViewById<android.view.View>(R.id.tv_start))
        AppHost.idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals(listOf("Choose a photo", "Take a photo", "Take a photo (automatic)", "Album", "Cancel"),
            AppHost.texts(sheet.window!!.decorView))
    }

    @Test
    fun sexAndTipDialogs_closeWhenHomeIsRebuiltAfterARotation() {
        val main = Robolectric.buildActivity(com.melbeno.idphoto.ui.activity.MainActivity::class.java).setup().get()
        Finger.tap(main.findViewById<android.view.View>(R.id.btn_agree_privacy_policy))
        val screen = Robolectric.buildActivity(MainHomeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        assertTrue(AppHost.waitUntil { TrailTimesAdUtils.haveTry })
        Finger.tap(screen.get().findViewById<android.view.View>(R.id.cv_miao_id_photo))
        Finger.tap(dialog(screen.get(), "aiIdPhotoSexDialog").requireView().findViewById<android.view.View>(R.id.cl_miao_female_idphoto))
        dialog(screen.get(), "aiIdPhotoTipDialog")
        screen.recreate()
        AppHost.idle(1)
        assertEquals(emptyList<String>(), screen.get().supportFragmentManager.fragments.mapNotNull { it.tag }.filter { it.startsWith("aiIdPhoto") })
    }

    /** Card -> sex choice -> (trial gate) -> tip -> source sheet "album" -> a picked picture. */
    private fun aiPhoto(card: Int, choice: Int): AiIdPhotoActivity {
        val home = home()
        Finger.tap(home.findViewById<android.view.View>(card))
        Finger.tap(dialog(home, "aiIdPhotoSexDialog").requireView().findViewById<android.view.View>(choice))
        Finger.tap(dialog(home, "aiIdPhotoTipDialog").requireView().findViewById<android.view.View>(R.id.tv_start))
        AppHost.idle()
        val sheet = ShadowDialog.getLatestDialog()
        val rows = sheet.findViewById<RecyclerView>(R.id.dialog_btn_list_view)
        Finger.tap(rows.findViewHolderForAdapterPosition(2)!!.itemView)
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val file = File(home.cacheDir, "person.jpg")
        file.outputStream().use { TestPictures.person().compress(Bitmap.CompressFormat.JPEG, 95, it) }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return AppHost.next(home, AiIdPhotoActivity::class.java)
    }

    @Test
    fun usPhoto_sendsThePicture_listsTheResult_andUsesOneTrial() {
        val ai = aiPhoto(R.id.cv_us_id_photo, R.id.cl_us_female_idphoto)
        assertTrue(AppHost.waitUntil { ai.resultData.isNotEmpty() })
        val photo = ai.resultData[0].bitmap
        assertEquals(600 to 600, photo.width to photo.height)
        AppHost.idle()
        for (id in listOf(R.id.iv_back, R.id.tv_title, R.id.tv_more, R.id.tv_save))
            assertTrue(ai.resources.getResourceEntryName(id), onScreen(ai.findViewById(id)))
        assertEquals(2, TrailTimesAdUtils.getFunctionTrailTimes(TrailTimesAdUtils.saveCount_KEY))
    }

    @Test
    fun miaoPhoto_goesToTheMiaoPath() {
        val ai = aiPhoto(R.id.cv_miao_id_photo, R.id.cl_miao_female_idphoto)
        assertTrue(AppHost.waitUntil { ai.resultData.isNotEmpty() })
        val photo = ai.resultData[0].bitmap
        assertEquals(295 to 413, photo.width to photo.height)
    }

    @Test
    fun aiServerError_showsTheErrorPopup_andKeepsTheTrials() {
        failing = true
        try {
            val ai = aiPhoto(R.id.cv_us_id_photo, R.id.cl_us_male_idphoto)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            assertTrue(AppHost.waitUntil { app.latestPopupWindow?.contentView?.findViewById<TextView>(R.id.tv_cancel) != null })
            assertEquals(3, TrailTimesAdUtils.getFunctionTrailTimes(TrailTimesAdUtils.saveCount_KEY))
            Finger.tap(app.latestPopupWindow.contentView.findViewById<android.view.View>(R.id.tv_cancel))
            assertTrue(ai.isFinishing)
        } finally {
            failing = false
        }
    }

    @Test
    fun noTrialsLeft_opensTheVipPage_andABuyIsRefused() {
        val home = home()
        repeat(3) { TrailTimesAdUtils.reduceFunctionTrailTimeseOne(TrailTimesAdUtils.saveCount_KEY) }
        Finger.tap(home.findViewById<android.view.View>(R.id.cv_us_id_photo))
        val sex = dialog(home, "aiIdPhotoSexDialog").requireView()
        Finger.tap(sex.findViewById<android.view.View>(R.id.cl_us_male_idphoto))
        assertEquals(VipChinaActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        AppHost.idle()
        assertEquals(listOf(home.getString(R.string.PleaseOpenVip)), toastTexts(ShadowToast.getLatestToast().view))

        Finger.tap(sex.findViewById<android.view.View>(R.id.tv_purchases))
        val buy = AppHost.next(home, SinglePurchaseActivity::class.java)
        AppHost.idle()
        val cells = AppHost.texts(buy.window.decorView)
        assertTrue(cells.toString(), cells.containsAll(listOf("100 saves", "Best value", "¥50.0")))
        // Logged out, Buy now asks for a login; after it the pack is ordered, and stays unpaid.
        val orders = AppHost.accounts.orderCount()
        while (shadowOf(buy).nextStartedActivityForResult != null) Unit
        Finger.tap(buy.findViewById(R.id.subscribe_now))
        assertTrue(AppHost.waitUntil { shadowOf(buy).peekNextStartedActivityForResult() != null })
        val login = shadowOf(buy).nextStartedActivityForResult
        assertEquals(LoginTemplateActivity::class.java.name, login.intent.component!!.className)
        AppHost.logIn("13800000015")
        shadowOf(buy).receiveResult(login.intent, 888, null)
        assertTrue(AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "购买失败" })
        assertEquals(orders + 1, AppHost.accounts.orderCount())
        assertEquals(0, TrailTimesAdUtils.getFunctionTrailTimes(TrailTimesAdUtils.saveCount_KEY))
        assertTrue(!buy.isFinishing)
        Finger.tap(buy.findViewById(R.id.iv_back))
        assertTrue(buy.isFinishing)
    }

    private fun mine(): androidx.fragment.app.Fragment {
        val home = home()
        Finger.tap(home.findViewById<android.view.View>(R.id.iv_person_right))
        val mine = AppHost.next(home, MineActivty::class.java)
        AppHost.idle()
        return mine.supportFragmentManager.fragments.first { it is com.melbeno.idphoto.ui.activity.MinePage }
    }

    private fun row(page: androidx.fragment.app.Fragment, title: Int) {
        val rows = page.requireView().findViewById<RecyclerView>(R.id.rv_mine)
        val at = (0 until rows.adapter!!.itemCount).first {
            AppHost.texts(rows.findViewHolderForAdapterPosition(it)!!.itemView).contains(page.getString(title))
        }
        Finger.tap(rows.findViewHolderForAdapterPosition(at)!!.itemView)
    }

    @Test
    fun mineAbout_showsTheNameAndVersion() {
        val page = mine()
        row(page, R.string.mine_about_us)
        val about = AppHost.next(page.requireActivity(), AboutActivity::class.java)
        val texts = AppHost.texts(about.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("ID Photo", "2.4.7")))
    }

    @Test
    fun mineContact_needs50Characters_thenMailsOrCopiesTheAddress() {
        val page = mine()
        row(page, R.string.mine_contact_customer_service)
        val contact = AppHost.next(page.requireActivity(), ContactCustomerServiceActivity::class.java)
        val text = contact.findViewById<EditText>(R.id.et_content)
        val submit = contact.findViewById<Button>(R.id.bt_submit)
        text.setText("a".repeat(49))
        Finger.tap(submit)
        AppHost.idle()
        assertEquals(listOf(contact.getString(R.string.EnterAtLeast50Characters)), toastTexts(ShadowToast.getLatestToast().view))
        assertEquals(null, shadowOf(contact).nextStartedActivity)

        text.setText("a".repeat(50))
        Finger.tap(submit)
        val mail = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:feedback@mail.example", mail.dataString)
        assertEquals("ID Photo" + contact.getString(R.string.sp_suggestions), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        Finger.tap(submit)
        val clip = contact.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(contact.findViewById<TextView>(R.id.tv_email).text.toString(), clip.getItemAt(0).text.toString())
    }

    /** The shown text view that reads [text], laid out with a size a finger can hit. */
    private fun shownText(view: android.view.View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text && it.height > 0 }
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun mineSettings_opensEachPageByItsRow() {
        val page = mine()
        row(page, R.string.mine_terms_agreement)
        val settings = AppHost.next(page.requireActivity(), com.melbeno.idphoto.ui.mine.SettingActivity::class.java)
        AppHost.idle()
        val pages = mapOf(
            R.string.mine_about_us to IdPhotoAboutUsFragment::class.java,
            R.string.contact_us to IdPhotoContactUsFragment::class.java,
            R.string.mine_privacy_vip to IdPhotoPrivacyFragment::class.java,
            R.string.mine_purchase_agreement_vip to IdPhotoPurchaseAgreementFragment::class.java,
            R.string.setting_user_agreement_privacy to IdPhotoUserAgreementFragment::class.java,
        )
        for ((title, type) in pages) {
            val label = shownText(settings.window.decorView, settings.getString(title))!!
            Finger.tap(label.parent as android.view.View)
            AppHost.idle()
            val opened = settings.supportFragmentManager.fragments.last()
            assertTrue(opened.javaClass.name, type.isInstance(opened))
            // Its back control returns to the settings rows.
            Finger.tap(opened.requireView().findViewById<android.view.View>(R.id.iv_id_setting_back))
            AppHost.idle()
        }
    }

    /**
     * Mine's avatar opens the login page; the SMS form signs the user in, the page closes and Mine
     * is resumed under it.
     */
    private fun logInFromMine(screen: ActivityController<MineActivty>, phone: String) {
        val mine = screen.get()
        AppHost.tap(mine.findViewById<android.view.View>(R.id.iv_head))
        val login = AppHost.next(mine, LoginTemplateActivity::class.java)
        AppHost.idle()
        val form = login.supportFragmentManager.fragments.filterIsInstance<VerificationFragment>().single().requireView()
        AppHost.tap(login.findViewById<android.view.View>(AccountR.id.bgas_tv_agreement))
        form.findViewById<EditText>(AccountR.id.bgas_et_phone).setText(phone)
        AppHost.tap(form.findViewById<android.view.View>(AccountR.id.bgas_tv_get_code))
        assertTrue(AppHost.waitUntil { AppHost.accounts.lastCode(phone) != null })
        form.findViewById<EditText>(AccountR.id.bgas_et_code).setText(AppHost.accounts.lastCode(phone))
        AppHost.tap(form.findViewById<android.view.View>(AccountR.id.bgas_btn_login))
        assertTrue(AppHost.waitUntil { login.isFinishing })
        assertTrue(AccountDataMeter.getToken() != null)
        screen.pause().resume()
    }

    @Test
    fun mineLogin_thenLogOutAndUnregisterFromTheAccountSettings() {
        val home = home()
        Finger.tap(home.findViewById<android.view.View>(R.id.iv_person_right))
        val screen = Robolectric.buildActivity(MineActivty::class.java, shadowOf(home).nextStartedActivity).setup()
        val mine = screen.get()
        val phone = "13700000051"
        logInFromMine(screen, phone)
        // Back on Mine, the header names the signed-in user by the number the server gave.
        assertTrue(AppHost.waitUntil { AppHost.texts(mine.window.decorView).any { it.startsWith("uid: ") } })
        AppHost.tap(mine.findViewById<android.view.View>(R.id.iv_code))
        val out = AppHost.next(mine, AccountSettingActivity::class.java)
        AppHost.tap(out.findViewById<android.view.View>(AccountR.id.bgas_tv_sign_out))
        assertTrue(AppHost.waitUntil { out.isFinishing })
        assertEquals(null, AccountDataMeter.getToken())

        logInFromMine(screen, phone)
        AppHost.tap(mine.findViewById<android.view.View>(R.id.iv_code))
        val settings = AppHost.next(mine, AccountSettingActivity::class.java)
        AppHost.tap(settings.findViewById<android.view.View>(AccountR.id.bgas_ll_unregister))
        val warning = settings.supportFragmentManager.findFragmentByTag("UnregisterWarningDialog") as DialogFragment
        AppHost.tap(warning.requireView().findViewById(com.ralbenex.accountservices.logic.R.id.bgas_tv_confirm))
        assertTrue(AppHost.waitUntil { settings.isFinishing })
        assertEquals(null, AccountDataMeter.getToken())
    }

    @Test
    fun mineInterstitial_closeCountsOnce_andASecondVisitShowsNone() {
        val home = home()
        // The first start's consent starts the ad SDK once the ad config has come.
        assertTrue(AppHost.waitUntil { TTAdSdk.isSdkReady() })
        val interstitials = { MMKVUtils.getAdMMKV().decodeInt("interactionTotalTimes", 0) }
        repeat(2) {
            newProcess() // past the tap guard
            Finger.tap(home.findViewById<android.view.View>(R.id.iv_person_right))
            val mine = AppHost.next(home, MineActivty::class.java)
            // The placeholder interstitial plays to its end and closes.
            AppHost.idle(TTFullScreenVideoAd.VIDEO_MILLIS / 1000 + 1)
            assertEquals(1, interstitials())
            assertFalse(MMKVUtils.isInteraction("MinePage"))
            mine.finish()
        }
    }
}
