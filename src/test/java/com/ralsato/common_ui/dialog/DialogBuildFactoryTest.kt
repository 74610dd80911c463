package com.ralsato.common_ui.dialog

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralsato.common_ui.R
import com.ralsato.common_ui.dialog.adapter.DialogItemAdapter
import com.ralsato.common_ui.dialog.controller.AlertController
import com.ralsato.common_ui.dialog.controller.MultipleTipsController
import com.ralsato.common_utils.AppBuildConfig
import com.ralsato.common_utils.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The ready-made dialogs of common_ui, built and tapped as the app's screens do. */
@RunWith(RobolectricTestRunner::class)
class DialogBuildFactoryTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun View.text(id: Int) = findViewById<TextView>(id)

    /** The bindings hand their click listeners on at the next frame. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun alertListener(taps: MutableList<String>) = object : AlertController.OnAlertListener {
        override fun onClickBottomPrompt(v: TextView) { taps += "prompt" }
        override fun onConfirm(v: TextView) { taps += "confirm:" + v.text }
        override fun onCancel(v: TextView) { taps += "cancel:" + v.text }
    }

    private fun tapItem(list: RecyclerView, position: Int) {
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun alertsWithOneAndTwoButtons() {
        val taps = mutableListOf<String>()
        val one = DialogBuildFactory(activity).createAlertDefaultStyleBuild()
            .setTitleString("Title").setContent1String("Body").setConfirmString("OK")
            .build().apply { onAlertListener = alertListener(taps) }
        one.show()
        idle()
        val root = one.binding.root
        assertEquals("Body", root.text(R.id.tv_content1).text.toString())
        assertEquals(View.GONE, root.text(R.id.tv_cancel).visibility)
        root.text(R.id.tv_confirm).performClick()

        val two = DialogBuildFactory(activity).createAlertDefaultStyleBuild()
            .setTitleString("Title").setConfirmString("Yes").setCancelString("No")
            .setSingleButton(false).build().apply { onAlertListener = alertListener(taps) }
        two.show()
        idle()
        assertEquals(View.VISIBLE, two.binding.root.text(R.id.tv_cancel).visibility)
        two.binding.root.text(R.id.tv_cancel).performClick()
        assertEquals(listOf("confirm:OK", "cancel:No"), taps)
    }

    @Test
    fun multipleTipsAndTheRatingPrompt() {
        val picked = mutableListOf<Int>()
        val tips = DialogBuildFactory(activity).createMultipleTipsDefaultStyleBuild()
            .setTitleString("Pick").addItemText("first").addItemText("second").build()
        tips.onMultipleTipsListener = object : MultipleTipsController.OnMultipleTipsListener {
            override fun onClickBottomPrompt(textView: TextView) {}
            override fun onItemClick(adapter: DialogItemAdapter<*>, view: View, position: Int) {
                picked += position
            }
        }
        tips.show()
        idle()
        tapItem(tips.binding.rvTextList, 1)
        assertEquals(listOf(1), picked)

        // Praising the app opens its store page and the prompt never comes again. The store
        // depends on the channel, which the app sets at start.
        AppConfig.init(AppBuildConfig(false, "com.melbeno.idphoto", "release", "freeChinaHonor", 25, "2.4.7", "free", "china", "honor"))
        val rating = DialogBuildFactory(activity).createRatingDialogController()!!
        rating.show()
        idle()
        tapItem(rating.findViewById(R.id.rv_textList), 0)
        assertFalse(rating.isShowing)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertNull(DialogBuildFactory(activity).createRatingDialogController())
    }

    @Test
    fun simpleToastClosesItselfWhenItsTimeIsUp() {
        val toast = DialogBuildFactory(activity).createSimpleBuild("Saved").build()
        toast.show(50)
        assertTrue(toast.dialog.isShowing)
        assertEquals("Saved", toast.simpleTextView.text.toString())
        val end = System.currentTimeMillis() + 5000
        while (toast.dialog.isShowing && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(toast.dialog.isShowing)
    }

    @Test
    fun permissionRationaleAndLoadingDialogs() {
        val asked = mutableListOf<String>()
        val permissions = PermissionsDialog(activity, object : PermissionsDialog.OnPermissionListener {
            override fun onNeedsPermission() { asked += "ask" }
            override fun onCancel() { asked += "cancel" }
        }, Manifest.permission.CAMERA)
        permissions.show(false)
        idle()
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.findViewById<TextView>(R.id.tv_content1).text.isNotEmpty())
        alert.findViewById<View>(R.id.tv_confirm).performClick()
        // Refused for good: confirming opens the app's settings, and coming back asks again.
        permissions.show(true)
        alert.findViewById<View>(R.id.tv_confirm).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertTrue(permissions.onActivityResult(settings.requestCode, 0, Intent()))
        permissions.show(false)
        alert.findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(listOf("ask", "ask", "cancel"), asked)

        val load = LoadDialog(activity)
        load.show("Loading")
        assertEquals("Loading", load.findViewById<TextView>(R.id.load_tag).text.toString())
        load.show(null as String?)
        assertEquals(View.GONE, load.findViewById<TextView>(R.id.load_tag).visibility)
    }
}
