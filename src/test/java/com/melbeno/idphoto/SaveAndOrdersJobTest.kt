package com.melbeno.idphoto

import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.melbeno.idphoto.bean.OrderDataBean
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.melbeno.idphoto.ui.activity.IDPhotoGalleryActivity
import com.melbeno.idphoto.ui.activity.MainHomeActivity
import com.melbeno.idphoto.ui.activity.MineActivty
import com.melbeno.idphoto.ui.activity.OrderDetailActivity
import com.melbeno.idphoto.ui.activity.OrderHomeActivity
import com.melbeno.idphoto.ui.fragment.NewIDPhotoSaveFragment
import com.melbeno.idphoto.ui.fragment.OnIDPhotoSaveListener
import com.melbeno.idphoto.ui.fragment.SaveIDType
import com.melbeno.idphoto.utils.IDPhotoUtil
import com.melbeno.idphoto.utils.ImageUtils
import com.melbeno.idphoto.utils.Size
import com.melbeno.idphoto.widget.DialogDeleteOrder
import com.melbeno.idphoto.ui.vip.VipChinaActivity
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_utils.TestPictures
import com.ralsato.common_utils.files.FileUtils
import me.yokeyword.fragmentation.SupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Finger

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class SaveAndOrdersJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = AppHost.startServers()
    }

    /** The editor as the save screen sees it: it hands on the finished photo (HD at twice the size). */
    class FinishedPhoto : SupportFragment(), OnIDPhotoSaveListener {
        override suspend fun getIDPhotoBitmap(type: Int, hd: Boolean, workThread: Boolean, bg: Int) = photo(type)
        override fun getIDPhotoBitmap2(type: Int, hd: Boolean, workThread: Boolean, bg: Int) = photo(type)
        private fun photo(type: Int): Bitmap = if (type == 2) TestPictures.person(590, 826) else TestPictures.person(295, 413)
    }

    /** The edit screen's host: the editor as root fragment in fl_content. */
    class EditHost : BaseActivity<ViewDataBinding>() {
        val photo = FinishedPhoto()
        override fun getLayoutResId() = R.layout.activity_id_photo_edit
        override fun openDataBind() = false
        override fun initUi() = loadRootFragment(R.id.fl_content, photo)
    }

    /** Home, once the trial config has been read. */
    private fun home(): MainHomeActivity =
        AppHost.home().also { assertTrue(AppHost.waitUntil { TrailTimesAdUtils.haveTry }) }

    /** The save screen opened as the editor opens it, for a 1-inch photo with an HD size. */
    private fun saveScreen(): Pair<EditHost, NewIDPhotoSaveFragment> {
        val host = Robolectric.buildActivity(EditHost::class.java).setup().get()
        val type = SaveIDType(IDPhotoUtil.getIDType()[1]).setOrdinarySize(Size(295, 413)).setHDSize(Size(590, 826))
        val save = NewIDPhotoSaveFragment.newInstance(type)
        host.photo.start(save)
        AppHost.idle()
        return host to save
    }

    private fun gallery() = BaseApp.instance.daoSession.idPhotoGalleryBeanDao.loadAll()
    private fun orders() = BaseApp.instance.daoSession.orderDataBeanDao.loadAll()
    private fun trials() = TrailTimesAdUtils.getFunctionTrailTimes(TrailTimesAdUtils.saveCount_KEY)

    @Test
    fun payWithoutLogin_asksForLogin() {
        home()
        val (host, save) = saveScreen()
        AppHost.tap(save.requireView().findViewById(R.id.tv_id_save_pay))
        assertEquals(LoginTemplateActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertEquals(3, trials())
        assertTrue(gallery().isEmpty() && orders().isEmpty())
    }

    @Test
    fun payWithTrialsLeft_savesToAlbumAndSpendsOne() {
        home()
        AppHost.logIn("13800000011")
        val (_, save) = saveScreen()
        val view = save.requireView()
        assertEquals("Save for free", view.findViewById<TextView>(R.id.tv_save_total_price).text.toString())
        AppHost.tap(view.findViewById(R.id.tv_id_save_pay))
        assertTrue(AppHost.waitUntil { save.saveResultDialog.isShowing })
        assertEquals(2, trials())
        assertEquals(1, gallery().size)
        assertTrue(orders().isEmpty())
    }

    @Test
    fun payWithNoTrialsLeft_storesUnpaidOrderAndPurchaseIsRefused() {
        home()
        AppHost.logIn("13800000012")
        val (_, save) = saveScreen()
        val view = save.requireView()
        val pay = view.findViewById<View>(R.id.tv_id_save_pay)
        repeat(3) {
            AppHost.tap(pay)
            assertTrue(AppHost.waitUntil { save.saveResultDialog.isShowing })
            save.saveResultDialog.dismiss()
        }
        assertEquals(0, trials())
        // The option tiles set the price: HD (preselected) 3, HD off 0, six colours with HD 6 shown less 3.
        val total = view.findViewById<TextView>(R.id.tv_save_total_price)
        assertEquals("Total: ¥3.0", total.text.toString())
        AppHost.tap(view.findViewById(R.id.ll_id_save_hd))
        assertEquals("Total: ¥0.0", total.text.toString())
        AppHost.tap(view.findViewById(R.id.ll_id_save_bg))
        AppHost.tap(view.findViewById(R.id.ll_id_save_hd))
        assertEquals("Total: ¥3.0(free background colours)", total.text.toString())
        AppHost.tap(view.findViewById(R.id.ll_id_save_bg))
        assertEquals("Total: ¥3.0", total.text.toString())
        // Paying stores the order unpaid and orders the HD product from the server's catalogue;
        // the stand-ins refuse the purchase, so both stay unpaid.
        val serverOrders = AppHost.accounts.orderCount()
        AppHost.tap(pay)
        assertTrue(AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "购买失败" })
        assertEquals(serverOrders + 1, AppHost.accounts.orderCount())
        val order = orders().single()
        assertEquals("3.0", order.price)
        assertTrue(order.getIsHd())
        assertEquals(0, order.status)
        assertEquals(3, gallery().size)
        // The order's pictures wait where the order screens export them from after a payment,
        // in the form they read: files named with the order id, each a picture as a string.
        val dir = save.requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM)!!
        fun pictures() = dir.listFiles()!!.filter { it.name.contains(order.orderId) }
            .mapNotNull { ImageUtils.stringtoBitmap(FileUtils.readFile2String(it)) }
        assertTrue(AppHost.waitUntil { pictures().size == 3 })
        assertEquals(setOf(1795 to 1205, 590 to 826, 295 to 413), pictures().map { it.width to it.height }.toSet())
    }

    @Test
    fun saveToMyGallery_writesGalleryPhotoAndShowsSuccess() {
        home()
        val (host, save) = saveScreen()
        AppHost.tap(save.requireView().findViewById(R.id.ll_pay_temp))
        assertEquals(1, gallery().size)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Saved", "Back to home", "OK"), AppHost.texts(dialog.window!!.decorView))
        AppHost.tap(dialog.findViewById(R.id.tv_cancel))
        assertTrue(host.isFinishing)
    }

    @Test
    fun myGallery_fromMine_listsWhatSaveToMyGalleryStoredAndDeletesAChosenOne() {
        val home = home()
        val (_, save) = saveScreen()
        repeat(2) {
            AppHost.tap(save.requireView().findViewById(R.id.ll_pay_temp))
            ShadowDialog.getLatestDialog().dismiss()
        }
        val kept = gallery().minByOrNull { it.id }!!.id
        while (shadowOf(home).nextStartedActivity != null) Unit
        AppHost.tap(home.findViewById<View>(R.id.iv_person_right))
        val mine = AppHost.next(home, MineActivty::class.java).also { AppHost.idle() }
        val rows = mine.window.decorView.findViewById<ViewGroup>(R.id.rv_mine)
        AppHost.tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { AppHost.texts(it) == listOf("My gallery") })
        val page = AppHost.next(mine, IDPhotoGalleryActivity::class.java).also { AppHost.idle() }
        val photos = page.window.decorView.findViewById<ViewGroup>(R.id.rcv_gallery)
        assertEquals(listOf("My gallery", "Choose"), AppHost.texts(page.window.decorView))
        assertEquals(2, photos.childCount)
        // Choose, tick the newest photo, Delete: only the older one is left.
        AppHost.tap(page.findViewById<View>(R.id.tv_select))
        assertEquals(listOf("Select all", "My gallery", "Delete"), AppHost.texts(page.window.decorView))
        AppHost.tap(photos.getChildAt(0))
        AppHost.tap(page.findViewById<View>(R.id.tv_select))
        assertEquals(listOf(kept), gallery().map { it.id })
        assertEquals(1, photos.childCount)
        assertEquals(listOf("My gallery", "Choose"), AppHost.texts(page.window.decorView))
    }

    @Test
    fun vipPageLoggedOut_listsTheProducts_payOpensTheLogin_andAfterItOrders() {
        val home = home()
        val orders = AppHost.accounts.orderCount()
        while (shadowOf(home).nextStartedActivityForResult != null) Unit
        val page = Robolectric.buildActivity(VipChinaActivity::class.java, Mem.getInstance().getStartMemIntent(home)).setup()
        val vip = page.get()
        assertTrue(AppHost.waitUntil { AppHost.texts(vip.window.decorView).contains("Monthly membership") })
        // The monthly membership (chosen first) renews, so its agreement is ticked before Pay.
        Finger.tap(vip.findViewById(R.id.linear_sub))
        assertTrue(vip.findViewById<android.widget.CheckBox>(R.id.check_box).isChecked)
        Finger.tap(vip.findViewById(R.id.bt_pay))
        assertTrue(AppHost.waitUntil { shadowOf(vip).peekNextStartedActivityForResult() != null })
        val login = shadowOf(vip).nextStartedActivityForResult
        assertEquals(LoginTemplateActivity::class.java.name, login.intent.component!!.className)

        // Back from a login (888), the chosen product is ordered and stays unpaid; the links keep their words.
        AppHost.logIn("13800000014")
        page.pause()
        shadowOf(vip).receiveResult(login.intent, 888, null)
        page.resume()
        assertTrue(AppHost.waitUntil { AppHost.accounts.orderCount() == orders + 1 })
        assertTrue(!vip.isFinishing)
        assertEquals(listOf("Purchase Agreement", "Privacy Policy", "User Agreement"),
            listOf(R.id.tv_1, R.id.tv_2, R.id.tv_3).map { vip.findViewById<TextView>(it).text.toString() })
    }

    /** Orders as the save screen stores them (an order id is its time in ms). */
    private fun storeOrders() {
        val pic = ImageUtils.bitmaptoString(TestPictures.person(295, 413), 70)
        val dao = BaseApp.instance.daoSession.orderDataBeanDao
        dao.insert(OrderDataBean(null, "1700000000000", pic, pic, "3.0", "One inch", 1, "2023-11-14", null, "295*413", true, false, false))
        dao.insert(OrderDataBean(null, "1700000100000", pic, pic, "6.0", "Two inch", 0, "2023-11-14", null, "413*579", true, true, false))
    }

    private fun openOrders(): OrderHomeActivity {
        val home = home()
        while (shadowOf(home).nextStartedActivity != null) Unit
        val card = home.findViewById<View>(R.id.cv_id_photo_orders)
        AppHost.tap(card)
        assertEquals(LoginTemplateActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        AppHost.logIn("13800000013")
        storeOrders()
        AppHost.tap(card)
        return AppHost.next(home, OrderHomeActivity::class.java).also { AppHost.idle() }
    }

    private fun list(orders: OrderHomeActivity): ViewGroup = orders.window.decorView.findViewById(R.id.rcv_order)
    private fun rows(orders: OrderHomeActivity) = list(orders).let { list ->
        (0 until list.childCount).map { AppHost.texts(list.getChildAt(it)) }
    }

    @Test
    fun orders_listTabsAndDetail() {
        val orders = openOrders()
        assertEquals(listOf("Two inch", "One inch"), rows(orders).map { it[0] })
        assertEquals(listOf("To be paid", "Paid"), rows(orders).map { it[2] })
        AppHost.tap(orders.window.decorView.findViewById(R.id.stv_order_not_pay))
        assertEquals(listOf("Two inch"), rows(orders).map { it[0] })
        AppHost.tap(list(orders).getChildAt(0))
        val detail = AppHost.next(orders, OrderDetailActivity::class.java)
        val texts = AppHost.texts(detail.window.decorView)
        // HD with six colours: 6.0 less the colours' 3.
        assertTrue(texts.containsAll(listOf("Two inch", "413*579", "Total price:￥3.0", "￥6.0", "Order number:1700000100000", "Pay")))
        assertEquals("HD photo￥3.00;￥0.00", (detail.findViewById<View>(R.id.tv_service) as TextView).text.toString())
        // Pay: the purchase is refused, the order stays unpaid and the loading dialog goes.
        AppHost.tap(detail.findViewById<View>(R.id.tv_pay))
        assertTrue(AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "购买失败" })
        assertTrue(!detail.loadDialog.isShowing)
        assertEquals(listOf(1, 0), orders().map { it.status })
        // Logged out, pay opens the login and the loading goes.
        AccountDataMeter.clearAllData()
        AppHost.tap(detail.findViewById<View>(R.id.tv_pay))
        assertEquals(LoginTemplateActivity::class.java.name, generateSequence { shadowOf(detail).nextStartedActivity }.last().component!!.className)
        assertTrue(!detail.loadDialog.isShowing)
        // A detail screen opened for an order that is gone closes.
        val gone = android.content.Intent(detail, OrderDetailActivity::class.java).putExtra("orderid", "1")
        assertTrue(Robolectric.buildActivity(OrderDetailActivity::class.java, gone).setup().get().isFinishing)
    }

    @Test
    fun orders_deleteRemovesTheOrderAndTheListRefreshes() {
        val orders = openOrders()
        AppHost.tap(list(orders).getChildAt(0).findViewById(R.id.tv_delete))
        val dialog = ShadowDialog.getLatestDialog() as DialogDeleteOrder
        val found = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(found, "Delete", View.FIND_VIEWS_WITH_TEXT)
        AppHost.tap(found.last())
        assertTrue(!dialog.isShowing)
        assertEquals(listOf("1700000000000"), orders().map { it.orderId })
        assertEquals(listOf("One inch"), rows(orders).map { it[0] })
    }
}
