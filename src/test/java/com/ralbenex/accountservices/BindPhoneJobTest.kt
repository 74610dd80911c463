package com.ralbenex.accountservices

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralbenex.accountservices.AccountTestSupport.tap
import com.ralbenex.accountservices.AccountTestSupport.waitFor
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.servicesV2.RegisterAndLoginServicesV2
import com.ralbenex.accountservices.servicesV2.SendCodeServicesV2
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.SettingActivity
import com.ralbenex.accountservices.ui.usercenter.BindPhoneActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Bind a phone to an account that has none, change the bound phone, and see the bound accounts. */
@RunWith(RobolectricTestRunner::class)
class BindPhoneJobTest {
    private val server get() = AccountTestSupport.server

    @Before
    fun setUp() {
        val app = AccountTestSupport.freshApp()
        UITemplateOneInit().needAgreePrivacyInit(app)
    }

    /** Types the number, asks for its code, types the code and presses the form's bind button. */
    private fun fillAndBind(form: View, phone: String) {
        form.findViewById<EditText>(R.id.bgas_et_phone).setText(phone)
        tap(form.findViewById(R.id.bgas_tv_get_code))
        form.findViewById<EditText>(R.id.bgas_et_code).setText(waitFor("the SMS code") { server.lastCode(phone) })
        tap(form.findViewById(R.id.bgas_tv_bind))
    }

    @Test
    fun bindThenChangePhone() {
        // An account without a phone (signed up by e-mail).
        runBlocking {
            assertTrue(SendCodeServicesV2.sendEmailCode("bind@example.org", 5).isSuccess)
            assertTrue(RegisterAndLoginServicesV2.registerAndLoginInEmail("bind@example.org", server.lastCode("bind@example.org")).isSuccess)
        }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val page = settings.get()
        // authInfo: no phone, and every third-party account shows as not bound.
        waitUntil("the bind status") {
            page.findViewById<TextView>(R.id.bgas_tv_hw_bind_status).text.isNotEmpty() &&
                page.findViewById<View>(R.id.bgas_ll_bind_phone).visibility == View.VISIBLE
        }
        val notBound = page.getString(R.string.bgas_unbind)
        for (id in listOf(R.id.bgas_tv_hw_bind_status, R.id.bgas_tv_qq_bind_status, R.id.bgas_tv_wx_bind_status, R.id.bgas_tv_xm_bind_status)) {
            assertEquals(notBound, page.findViewById<TextView>(id).text.toString())
        }
        // Each status shows in its account's row only (QQ and WeChat have no config: rows and statuses hidden).
        for ((row, status) in listOf(R.id.bgas_ll_bind_hw to R.id.bgas_tv_hw_bind_status, R.id.bgas_ll_bind_xm to R.id.bgas_tv_xm_bind_status,
                R.id.bgas_ll_bind_qq to R.id.bgas_tv_qq_bind_status, R.id.bgas_ll_bind_wx to R.id.bgas_tv_wx_bind_status)) {
            assertEquals(page.findViewById<View>(row).isShown, page.findViewById<View>(status).isShown)
        }

        // Bind a phone on the page the settings open.
        tap(page.findViewById(R.id.bgas_ll_bind_phone))
        val bindIntent = shadowOf(page).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, bindIntent.component!!.className)
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, bindIntent).setup().get()
        fillAndBind(bind.findViewById(R.id.cl_root), "13800000031")
        waitUntil("the bind page to close") { bind.isFinishing }
        assertEquals(AccountManagerDispatcherV2.BindPhoneSuccessCode, shadowOf(bind).resultCode)

        // Back on the settings: the phone is bound and can be changed.
        settings.pause().resume()
        waitUntil("the bound phone") { page.findViewById<TextView>(R.id.bgas_tv_mobile).text.toString() == "13800000031" }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.bgas_ll_update_phone).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.bgas_ll_bind_phone).visibility)
        tap(page.findViewById(R.id.bgas_ll_update_phone))
        fillAndBind(page.findViewById(R.id.bgas_fl_container), "13800000032")
        waitUntil("the settings to close after the change") { page.isFinishing }

        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        waitUntil("the changed phone") { again.findViewById<TextView>(R.id.bgas_tv_mobile).text.toString() == "13800000032" }
    }
}
