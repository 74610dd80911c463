package com.melbeno.idphoto

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Spanned
import android.widget.Button
import android.widget.TextView
import com.melbeno.idphoto.ui.activity.MainActivity
import com.melbeno.idphoto.ui.activity.MainHomeActivity
import com.melbeno.idphoto.ui.fragment.IdPhotoPrivacyFragment
import com.melbeno.idphoto.ui.fragment.IdPhotoUserAgreementFragment
import com.melbeno.idphoto.ui.vip.VipChinaActivity
import com.ralbenex.accountservices.AccountConfig
import com.ralsato.common_utils.Clickable
import com.ralsato.common_utils.PMMKVHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.Finger

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class FirstStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = AppHost.startServers()
    }

    private fun consentScreen(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.findViewById<TextView>(R.id.tv_privacy_policy_content).isShown)
        return main
    }

    @Test
    fun baseAppStartsWhole_andAgreeReachesHome() {
        val app = RuntimeEnvironment.getApplication() as BaseApp
        assertTrue(app === BaseApp.instance)
        assertEquals(0L, app.daoSession.orderDataBeanDao.count())
        assertEquals(VipChinaActivity::class.java, AccountConfig.instance.memConfig.getMemActivity())
        assertTrue(BaseApp.adInterface is AdAppClass)
        assertFalse(PMMKVHelper().isAgree) // read through MMKV, which BaseApp initialised

        val main = consentScreen()
        Finger.tap(main.findViewById<android.view.View>(R.id.btn_agree_privacy_policy))
        assertTrue(PMMKVHelper().isAgree)
        assertTrue(main.isFinishing)
        AppHost.next(main, MainHomeActivity::class.java)
    }

    @Test
    fun homeShowsTheUpdateNotice_whenTheConfigNamesANewerRelease() {
        val main = consentScreen()
        Finger.tap(main.findViewById<android.view.View>(R.id.btn_agree_privacy_policy))
        val home = AppHost.next(main, MainHomeActivity::class.java)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppHost.waitUntil { app.latestPopupWindow?.isShowing == true })
        val notice = app.latestPopupWindow.contentView
        assertEquals(listOf("ID Photo", "2.4.8", "21 MB", "Sharper photos", "Update", "Exit"), AppHost.texts(notice))
        Finger.tap(notice.findViewById<android.view.View>(R.id.tv_cancel))
        assertTrue(home.isFinishing)
    }

    @Test
    fun denyShowsTheAgreeDialog_whoseDenyFinishes_andTheLinksOpenThePages() {
        val main = consentScreen()
        val content = main.findViewById<TextView>(R.id.tv_privacy_policy_content).text as Spanned
        val links = content.getSpans(0, content.length, Clickable::class.java)
        assertEquals(2, links.size)
        links.first { content.subSequence(content.getSpanStart(it), content.getSpanEnd(it)).toString() == "User Agreement" }
            .onClick(main.window.decorView)
        AppHost.idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.contents) is IdPhotoUserAgreementFragment)
        links.first { content.subSequence(content.getSpanStart(it), content.getSpanEnd(it)).toString() == "Privacy Policy" }
            .onClick(main.window.decorView)
        AppHost.idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.contents) is IdPhotoPrivacyFragment)

        Finger.tap(main.findViewById<android.view.View>(R.id.btn_agree_privacy_policy_deny))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        AppHost.idle()
        assertTrue(dialog.isShowing)
        Finger.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        AppHost.idle()
        assertTrue(main.isFinishing)
        assertFalse(PMMKVHelper().isAgree)
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}
