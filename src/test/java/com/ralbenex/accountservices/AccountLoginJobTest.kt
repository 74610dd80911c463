package com.ralbenex.accountservices

import android.widget.EditText
import android.widget.TextView
import com.ralbenex.accountservices.AccountTestSupport.tap
import com.ralbenex.accountservices.AccountTestSupport.waitFor
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.fragment.VerificationFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Finger

/** SMS, password, register-then-login and forgotten-password sign-ins against the loopback account server. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginJobTest {
    private val server get() = AccountTestSupport.server

    @Before
    fun setUp() {
        AccountTestSupport.freshApp()
    }

    @Test
    fun signInsAndRefusals() = runBlocking {
        val accounts = AccountManagerDispatcherV2.getInstance()
        // SMS login of a new number registers it; a wrong code is refused with its own message.
        assertTrue(accounts.getVerificationCode(1, "13800000001").ifSuccess)
        val wrong = accounts.loginWithVerificationCode("13800000001", "x" + server.lastCode("13800000001"))
        assertFalse(wrong.ifSuccess)
        assertEquals("1014", wrong.code)
        assertEquals("wrong verification code", wrong.message)
        assertTrue(accounts.getVerificationCode(1, "13800000001").ifSuccess)
        assertTrue(accounts.loginWithVerificationCode("13800000001", server.lastCode("13800000001")).ifSuccess)
        // Register with a password, then log in with it.
        assertTrue(accounts.getVerificationCode(5, "13800000002").ifSuccess)
        assertTrue(accounts.register("13800000002", "secret1", server.lastCode("13800000002")).ifSuccess)
        assertTrue(accounts.loginWithPassword("13800000002", "secret1").ifSuccess)
        // Reset the forgotten password: the old one is refused, the new one works.
        assertTrue(accounts.getVerificationCode(3, "13800000002").ifSuccess)
        assertTrue(accounts.resetPassword("13800000002", "secret2", server.lastCode("13800000002"), "86").ifSuccess)
        assertFalse(accounts.loginWithPassword("13800000002", "secret1").ifSuccess)
        assertTrue(accounts.loginWithPassword("13800000002", "secret2").ifSuccess)
        // An empty phone field is refused.
        val empty = accounts.getVerificationCode(1, "")
        assertFalse(empty.ifSuccess)
    }

    @Test
    fun registerOnTheLoginPageWithASentCode_thenSignsInAsThatUser() {
        val activity = Robolectric.buildActivity(LoginTemplateActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.fragments.filterIsInstance<VerificationFragment>().single().requireView()
        val phone = "13800000003"
        Finger.tap(activity.findViewById<android.view.View>(R.id.bgas_tv_agreement))
        // The register link switches the page to its register button and its own "Get code".
        tap(form.findViewById(R.id.bgas_tv_register))
        val getCode = form.findViewById<TextView>(R.id.bgas_tv_get_code_register)
        assertTrue(getCode.isShown)
        assertFalse(form.findViewById<android.view.View>(R.id.bgas_btn_login).isShown)
        form.findViewById<EditText>(R.id.bgas_et_phone).setText(phone)
        tap(getCode)
        val code = waitFor("the SMS code") { server.lastCode(phone) }
        form.findViewById<EditText>(R.id.bgas_et_code).setText(code)
        form.findViewById<EditText>(R.id.bgas_et_password).setText("secret3")
        tap(form.findViewById(R.id.bgas_btn_register))
        // Registered, then logged in with that phone and password.
        waitUntil("the login page to close") { activity.isFinishing }
        assertEquals(AccountManagerDispatcherV2.LoginSuccessCode, shadowOf(activity).resultCode)
        assertNotNull(AccountDataMeter.getToken())
    }
}
