package com.ralbenex.accountservices

import android.widget.EditText
import com.ralbenex.accountservices.AccountTestSupport.tap
import com.ralbenex.accountservices.AccountTestSupport.waitFor
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.fragment.VerificationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Finger

/** One-key (carrier) login is unavailable, so the login page falls back to the SMS login. */
@RunWith(RobolectricTestRunner::class)
class OneKeyLoginFallbackJobTest {
    private val server get() = AccountTestSupport.server

    @Before
    fun setUp() {
        AccountTestSupport.freshApp()
        AccountConfig.instance.aliSer = "stand-in secret"
        AccountConfig.instance.setEnableAliOneKeyLogin(true)
    }

    @After
    fun tearDown() {
        AccountConfig.instance.setEnableAliOneKeyLogin(false)
    }

    @Test
    fun oneKeyFailsThenSmsLoginSignsIn() {
        val activity = Robolectric.buildActivity(LoginTemplateActivity::class.java).setup().get()
        // The stand-in's token failure has reached the code's callbacks on the main thread: the
        // login page stays open on the SMS form.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        val sms = activity.supportFragmentManager.fragments.filterIsInstance<VerificationFragment>().single()
        val form = sms.requireView()
        val phone = "13800000021"
        Finger.tap(activity.findViewById<android.view.View>(R.id.bgas_tv_agreement))
        form.findViewById<EditText>(R.id.bgas_et_phone).setText(phone)
        tap(form.findViewById(R.id.bgas_tv_get_code))
        val code = waitFor("the SMS code") { server.lastCode(phone) }
        form.findViewById<EditText>(R.id.bgas_et_code).setText(code)
        tap(form.findViewById(R.id.bgas_btn_login))
        waitUntil("the login page to close") { activity.isFinishing }
        assertEquals(AccountManagerDispatcherV2.LoginSuccessCode, shadowOf(activity).resultCode)
        assertNotNull(AccountDataMeter.getToken())
    }
}
