package com.ralbenex.accountservices

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.datastore.impl.MMKVDataMeter
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.purchase.FunctionKit
import com.ralbenex.accountservices.logic.purchase.PurchaseKit
import com.ralbenex.accountservices.logic.purchase.SubscriptionManager
import com.ralbenex.accountservices.logic.purchase.SubscriptionViewModel
import com.ralbenex.accountservices.logic.view.dialog.MemProtocolDialog
import com.ralbenex.accountservices.logic.viewmodel.InviteUiState
import com.ralbenex.accountservices.logic.viewmodel.InviteViewModel
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.moudle.v2.InviteCodeData
import com.ralbenex.accountservices.moudle.v2.InviteRecordData
import com.ralbenex.accountservices.proxy.PurchaseResult
import com.ralbenex.accountservices.servicesV2.OrderServicesV2
import com.ralbenex.accountservices.servicesV2.UserServicesV2
import com.ralbenex.accountservices.ui.mem.MemActivity
import com.ralbenex.accountservices.ui.subscription.SubscriptionManageActivity
import com.ralbenex.stub.accountserver.AccountServer
import com.tencent.mmkv.MMKV
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Finger

/** Membership state, member page, Alipay purchases, one-off purchase and credits, orders and subscriptions, invitations. */
@RunWith(RobolectricTestRunner::class)
class MembershipJobsTest {
    private lateinit var server: AccountServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = AccountTestSupport.freshApp()
        server = AccountTestSupport.server
        MMKV.initialize(app)
        // Once per process: registers the purchase modules (normal, Alipay subscription) and the Alipay proxy.
        AccountConfig.instance.setPrivacyName("IdPhoto").init(app)
        AccountConfig.instance.context = app
        AccountDataMeter.init(MMKVDataMeter())
        AccountConfig.instance.memConfig.setMemActivity(MemActivity::class.java)
    }

    @After
    fun tearDown() {
        PayTask.setResultStatusForTest(null)
        server.stop()
    }

    private fun signIn(phone: String) = runBlocking {
        val accounts = AccountManagerDispatcherV2.getInstance()
        assertTrue(accounts.getVerificationCode(1, phone).ifSuccess)
        assertTrue(accounts.loginWithVerificationCode(phone, server.lastCode(phone)).ifSuccess)
        assertNotNull(AccountDataMeter.getToken())
    }

    /** Runs the main looper and its clock until [done] holds; the server answers on its own threads. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Opens the member page as the app does and waits for the server's products. */
    private fun openMemberPage(productCount: Int): MemActivity {
        val page = Robolectric.buildActivity(MemActivity::class.java, Mem.getInstance().getStartMemIntent(app)).setup().get()
        waitFor("the products") { page.memCtl.getSelectProduct()?.isEmpty() == false && (page.getProductItem().adapter?.itemCount ?: 0) == productCount }
        return page
    }

    private fun pay(page: MemActivity) {
        Thread.sleep(350) // the pay button ignores taps closer than 300 ms
        Finger.tap(page.getPayButton())
    }

    @Test
    fun refreshAfterLoginAndNonMemberGate() = runBlocking {
        signIn("13900000001")
        val accounts = AccountManagerDispatcherV2.getInstance()
        accounts.queryUserInfo()
        accounts.queryMemState()
        assertNotNull("a refused refresh (code 3) signs the user out", AccountDataMeter.getToken())
        val profile = UserServicesV2.getUserInfo().getOrThrow()!!.data!!
        assertEquals("user" + profile.userNo, profile.userName)
        val status = UserServicesV2.getUserStatus().getOrThrow()!!.data!!
        assertFalse(status.isMember || status.isPMember)
        var path = ""
        Mem.mem(app, { path = "non-member" }, { path = "member" })
        assertEquals("non-member", path)
        assertFalse(Mem.mem(app))
    }

    @Test
    fun memberPageListsProductsAndAsksForTheAgreement() {
        server.addProduct(1, "vip_month", "Monthly membership", 18.0, 1101, 0, null, null)
        server.addProduct(2, "vip_forever", "Permanent membership", 98.0, 1201, 2, null, null)
        signIn("13900000002")
        val page = openMemberPage(2)
        assertEquals("vip_month", page.memCtl.getSelectProduct()?.productId)
        assertEquals(View.VISIBLE, page.getLinerLayoutCheckProtocol().visibility)
        pay(page)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(com.ralbenex.accountservices.logic.R.string.bgas_mem_please_read_confirm_protocol),
            ShadowToast.getTextOfLatestToast())
        val prompt = ShadowDialog.getLatestDialog() as MemProtocolDialog
        assertEquals(0, server.orderCount())
        AccountTestSupport.assertOpaque(prompt.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Confirm ticks the agreement and orders the chosen product.
        AccountTestSupport.tap(prompt.findViewById(com.ralbenex.accountservices.logic.R.id.bgas_tv_confirm))
        assertTrue(page.getAgreementCheckBox().isChecked)
        waitFor("the order") { server.orderCount() == 1 }
    }

    @Test
    fun alipayMembershipStaysUnpaid() {
        server.addProduct(1, "vip_month", "Monthly membership", 18.0, 1101, 0, null, null)
        signIn("13900000003")
        val page = openMemberPage(1)
        val results = mutableListOf<Int>()
        page.memCtl.setPurchaseResultCallback { results += it.code }
        Finger.tap(page.getLinerLayoutCheckProtocol())
        assertTrue(page.getAgreementCheckBox().isChecked)
        // The Alipay stand-in answers "cancelled".
        pay(page)
        waitFor("the cancelled payment") { 1001 in results }
        assertEquals(1, server.orderCount())
        assertEquals(app.getString(R.string.toast_purchase_state_cancel_msg), ShadowToast.getTextOfLatestToast())
        // A test-set "paid" answer from Alipay: payQuery still answers unpaid, and the page stays open.
        PayTask.setResultStatusForTest("9000")
        pay(page)
        waitFor("the payment check") { 2011 in results }
        assertEquals(2, server.orderCount())
        assertFalse(1000 in results || page.isFinishing)
    }

    @Test
    fun alipaySubscriptionIsNeverSigned() {
        server.addProduct(3, "vip_month_auto", "Monthly auto-renewal", 15.0, 1101, 0, null, null, 12)
        signIn("13900000004")
        val page = openMemberPage(1)
        val results = mutableListOf<Int>()
        page.memCtl.setPurchaseResultCallback { results += it.code }
        page.getAgreementCheckBox().isChecked = true
        pay(page)
        waitFor("the agreement check") { 3003 in results }
        val toAlipay = shadowOf(page).nextStartedActivity
        assertEquals("alipays", toAlipay.data?.scheme)
        assertTrue(toAlipay.data!!.getQueryParameter("sign_params")!!.startsWith("stand-in agreement"))
        assertEquals(listOf(3005, 2005, 3002, 3003), results)
        assertEquals(app.getString(R.string.toast_purchase_state_sub_sign_fail_msg), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun oneOffPurchaseAndFunctionCredits() {
        server.addProduct(5, "hd_photo", "HD photo", 3.0, 1001, 1, null, "hd_photo")
        signIn("13900000005")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var result: PurchaseResult? = null
        var done = false
        activity.lifecycleScope.launch {
            result = PurchaseKit.oneTimePurchase(activity, "hd_photo")
            done = true
        }
        waitFor("the one-off purchase") { done }
        assertNull(result)
        assertEquals(1, server.orderCount())
        // A product the server does not list ends the purchase with no result and no order.
        done = false
        activity.lifecycleScope.launch {
            result = PurchaseKit.oneTimePurchase(activity, "no_such_product")
            done = true
        }
        waitFor("the unknown product") { done }
        assertNull(result)
        assertEquals(1, server.orderCount())
        runBlocking {
            assertEquals(0, FunctionKit.getFunction("hd_photo"))
            assertFalse(FunctionKit.consumptionFun("hd_photo"))
            server.setFunctionUsesForTest("13900000005", "hd_photo", 2)
            assertEquals(2, FunctionKit.getFunction("hd_photo"))
            assertTrue(FunctionKit.consumptionFun("hd_photo"))
            assertEquals(1, FunctionKit.getFunction("hd_photo"))
        }
    }

    @Test
    fun orderHistoryAndSubscriptionManagement() {
        server.addProduct(1, "vip_month", "Monthly membership", 18.0, 1101, 0, null, null)
        signIn("13900000006")
        runBlocking {
            assertTrue(OrderServicesV2.order("1").isSuccess)
            assertTrue(OrderServicesV2.records().getOrThrow().data!!.isEmpty())
            assertTrue(AccountManagerDispatcherV2.getInstance().queryOrderRecord().isEmpty())
        }
        val screen = Robolectric.buildActivity(SubscriptionManageActivity::class.java).setup().get()
        val subscriptions = ViewModelProvider(screen)[SubscriptionViewModel::class.java]
        waitFor("the subscriptions") { subscriptions.uiState.value.pageState != SubscriptionViewModel.PageState.LOADING }
        assertEquals(SubscriptionViewModel.PageState.EMPTY, subscriptions.uiState.value.pageState)
        subscriptions.showCancelConfirm(SubscriptionManager.SubscriptionItem("ali", "vip_month", "NORMAL"), 0)
        subscriptions.confirmCancel()
        // The server's refusal is toasted from the request's thread before the call returns, so the
        // toast alone does not mean the cancel has ended: wait for the row to be released.
        waitFor("the refused cancel") { subscriptions.uiState.value.cancelingIndex == -1 }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no signed agreement for vip_month"))
    }

    @Test
    fun inviteCodes() {
        signIn("13900000071")
        val inviter = InviteViewModel()
        inviter.getInviteCode()
        waitFor("my code") { inviter.inviteCodeState.value is InviteUiState.Success }
        val code = (inviter.inviteCodeState.value as InviteUiState.Success<InviteCodeData>).data.code!!
        inviter.activateInvitationCode(code)
        waitFor("my own code refused") { inviter.activateState.value is InviteUiState.Error }
        signIn("13900000072")
        val invited = InviteViewModel()
        invited.activateInvitationCode(" $code ")
        waitFor("the code entered") { invited.activateState.value !is InviteUiState.Loading && invited.activateState.value !is InviteUiState.Idle }
        assertEquals(InviteUiState.Success(Unit), invited.activateState.value)
        signIn("13900000071")
        inviter.getInvitationUsers()
        waitFor("the invited users") { inviter.inviteListState.value is InviteUiState.Success }
        val users = (inviter.inviteListState.value as InviteUiState.Success<List<InviteRecordData>>).data
        assertEquals(1, users.size)
    }
}
