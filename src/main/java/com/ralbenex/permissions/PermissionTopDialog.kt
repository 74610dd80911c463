/*
 * Shows a top-anchored, non-cancelable dialog with a permission title and the rationale text for
 * the given permissions, using colors from PermissionsRationale when they are set. onCreate sets
 * up the window and then builds the content, while show(time) displays it after a delay. dismiss
 * cancels any pending delayed show, and a new show(time) replaces the previous one.
 */
package com.ralbenex.permissions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/** 权限授权提示Dialog（顶部弹窗）  */
class PermissionTopDialog(
    val activity: Activity,
    vararg permissions: String
) : ComponentDialog(activity) {
    private val permissions: Array<out String>

    /**
     * Built lazily on first access, which happens while the content is set up, after the dialog's
     * context exists.
     */
    private val permissionsRationale by lazy {
        PermissionsRationale(this.context, *permissions)
    }

    private lateinit var content: TextView

    private lateinit var title: TextView

    private var job: Job? = null

    init {
        this.permissions = permissions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            // Feature requests must happen before content is set, so this runs ahead of
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.TOP)
        }
        setContentView()
    }

    private fun setContentView() {
        setContentView(PermissionsRationale.layout_permissions_dialog_top)
        val window = window
        if (window != null) {
            val displayMetrics = DisplayMetrics()
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The dialog takes 95% of the display width; for example, 1080 px gives 1026 px, with
            // the height wrapping the content.
            val width = (displayMetrics.widthPixels * 0.95f).toInt()

            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        content = findViewById(R.id.tv_permission_content)
        title = findViewById(R.id.tv_permission_title)

        // With both turned off, neither an outside touch nor back closes the dialog, so only
        // dismiss() does.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // A value of zero means no color was configured, so the layout's default stays.
        if (PermissionsRationale.syncTopDialogBackgroundColor != 0) {
            findViewById<CardView>(R.id.card_permission_top_view).setCardBackgroundColor(
                PermissionsRationale.syncTopDialogBackgroundColor
            )
        }
        if (PermissionsRationale.syncTopDialogTextColor != 0) {
            content.setTextColor(PermissionsRationale.syncTopDialogTextColor)
            title.setTextColor(PermissionsRationale.syncTopDialogTextColor)
        }
        title.setText(PermissionsRationale.permission_title)
        content.text = permissionsRationale.getRationale()
    }

    fun show(time: Long) {
        // Cancelling the earlier job means only the latest delay leads to show().
        if (job != null && job!!.isActive) {
            job?.cancel()
        }
        // 在主线程延迟 time 毫秒后显示
        job = lifecycleScope.launch(Dispatchers.Main) {
            try {
                delay(time)
                // Throws if the job was cancelled during the delay, so show() is skipped.
                ensureActive() // 检查是否被取消
                show()
            } catch (e: CancellationException) {
                e.printStackTrace()
            }
        }
    }

    override fun dismiss() {
        // Stops a pending delayed show, so the dialog does not reappear after it is dismissed.
        if (job != null && job!!.isActive) {
            job?.cancel()
        }
        super.dismiss()
    }
}
