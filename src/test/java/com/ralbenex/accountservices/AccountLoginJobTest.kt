package com.ralbenex.accountservices

import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: SMS, password, register-then-login and forgotten-password sign-ins against the loopback account server. */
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
}
