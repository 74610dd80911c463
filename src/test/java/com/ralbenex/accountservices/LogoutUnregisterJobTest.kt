package com.ralbenex.accountservices

import androidx.fragment.app.DialogFragment
import com.ralbenex.accountservices.AccountTestSupport.tap
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.SettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Log out from the settings (local data cleared), then unregister the account. */
@RunWith(RobolectricTestRunner::class)
class LogoutUnregisterJobTest {
    private val server get() = AccountTestSupport.server
    private val accounts = AccountManagerDispatcherV2.getInstance()

    @Before
    fun setUp() {
        AccountTestSupport.freshApp()
    }

    private fun logIn(phone: String) = runBlocking {
        assertTrue(accounts.loginWithPassword(phone, "secret4").ifSuccess)
        assertNotNull(AccountDataMeter.getToken())
    }

    @Test
    fun logOutThenUnregister() {
        val phone = "13800000041"
        runBlocking {
            assertTrue(accounts.getVerificationCode(5, phone).ifSuccess)
            assertTrue(accounts.register(phone, "secret4", server.lastCode(phone)).ifSuccess)
        }
        logIn(phone)
        AccountDataMeter.setUserName("kept until logout")

        val out = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(out.findViewById(R.id.bgas_tv_sign_out))
        waitUntil("the settings to close after logout") { out.isFinishing }
        assertNull(AccountDataMeter.getToken())
        assertNull(AccountDataMeter.getUserName())

        // The account still exists: sign in again and unregister it through the warning dialog.
        logIn(phone)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.findViewById(R.id.bgas_ll_unregister))
        val warning = settings.supportFragmentManager.findFragmentByTag("UnregisterWarningDialog") as DialogFragment
        AccountTestSupport.assertOpaque(warning.requireView())
        tap(warning.requireView().findViewById(com.ralbenex.accountservices.logic.R.id.bgas_tv_confirm))
        waitUntil("the settings to close after unregistering") { settings.isFinishing }
        assertNull(AccountDataMeter.getToken())
        runBlocking {
            val gone = accounts.loginWithPassword(phone, "secret4")
            assertFalse(gone.ifSuccess)
            assertEquals("1011", gone.code)
        }
    }
}
