package com.ralsato.common_base

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralsato.common_ui.R
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The base screen every page of the app extends, and its single-choice list adapter. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    class Screen : BaseActivity<ViewDataBinding>() {
        var initUiCalls = 0
        override fun getLayoutResId() = R.layout.dialog_load
        override fun openDataBind() = false
        override fun initUi() { initUiCalls++ }
    }

    class Names(names: List<String>) :
        RadioBaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, names.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item).setSelection(android.R.id.text1, isSelectByIndex(holder.layoutPosition))
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun busToastsLoadingDialogAndTapThrottle() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()
        controller.pause().resume()
        assertEquals(1, screen.initUiCalls)

        LiveDataBusUtil.toast("Saved")
        idle()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        LiveDataBusUtil.toast(R.string.dialog_confirm)
        idle()
        assertEquals(screen.getString(R.string.dialog_confirm), ShadowToast.getTextOfLatestToast())
        LiveDataBusUtil.showLoad("Saving 40%")
        idle()
        assertTrue(screen.loadDialog.isShowing)
        assertEquals("Saving 40%", screen.loadDialog.findViewById<TextView>(R.id.load_tag).text.toString())
        LiveDataBusUtil.hideLoad()
        idle()
        assertFalse(screen.loadDialog.isShowing)

        // One gate of 500 ms for the whole app; a refused tap starts the wait again.
        Thread.sleep(510)
        assertFalse(BaseActivity.isFastClick())
        Thread.sleep(300)
        assertTrue(BaseActivity.isFastClick())
        Thread.sleep(300)
        assertTrue(BaseActivity.isFastClick())
        Thread.sleep(510)
        assertFalse(BaseActivity.isFastClick())
    }

    @Test
    fun radioAdapterSelectsOneRow() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val adapter = Names(listOf("a", "b", "c"))
        val clicks = mutableListOf<Int>()
        adapter.setOnItemClickListener { _, _, position -> clicks += position }
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen); this.adapter = adapter }
        (screen.window.decorView as ViewGroup).addView(list)
        fun tap(position: Int) {
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        }
        fun selectedRow(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.isSelected

        tap(1)
        tap(1)
        assertEquals(1, adapter.getSelectIndex())
        assertTrue(selectedRow(1))
        // Row 0 may be tapped again when firstCanRepeatClick; other repeats are dropped.
        adapter.firstCanRepeatClick = true
        tap(0)
        tap(0)
        assertFalse(selectedRow(1))
        // A cancelable list lets the selected row be tapped off.
        adapter.cancelable = true
        tap(0)
        assertEquals(-1, adapter.getSelectIndex())
        assertEquals(listOf(1, 0, 0, 0), clicks)
    }
}
