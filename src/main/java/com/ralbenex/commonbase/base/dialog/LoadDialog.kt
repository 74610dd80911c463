/*
 * Loading dialog showing a spinner, an optional label and an optional cancel button. Every show
 * overload ends in the five-argument show, which records the delay and the mask. If onCreate has
 * run, it applies the label directly; otherwise it stores the label for initUI. It calls the
 * platform show only when the dialog is not already showing and the owner activity is alive. With
 * a positive delayTime the content starts hidden and undimmed, and a coroutine reveals it and
 * applies the mask after the delay. Dismissing cancels that coroutine, restores opacity and clears
 * the cancel rectangle.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.ralbenex.commonbase.R
import com.ralbenex.commonbase.base.interfaces.ILoadDialog
import com.ralbenex.commonbase.databinding.BgasDialogLoadBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class LoadDialog(val activity: Context) : BaseDBDialog<BgasDialogLoadBinding>(activity),
    ILoadDialog {

    override val layoutId: Int get() = R.layout.bgas_dialog_load

    /**
     * Holds the label only until initUI runs, and a resource id wins over this string.
     */
    private var taskString: String? = null

    private var taskStringRes: Int? = null

    /**
     * Screen-coordinate area that cancels the dialog when touched. While it is set, the cancel
     * button is also visible.
     */
    private var cancelRectF: RectF? = null

    private var dimAmount: Float = 0.4f

    var isShowMask = true

    /**
     * Milliseconds before the content fades in. dismissDialog resets this to 0.
     */
    var delayTime = 0L

    var delayJob: Job? = null

    private fun getShowTagTextView(): TextView {
        if (binding.loadTag.visibility != View.VISIBLE) {
            binding.loadTag.visibility = View.VISIBLE
        }
        return binding.loadTag
    }

    private fun hideTagTextView() {
        if (binding.loadTag.visibility == View.VISIBLE) {
            binding.loadTag.visibility = View.GONE
        }
    }

    private fun setText(@StringRes res: Int) {
        getShowTagTextView().setText(res)
    }

    /**
     * Null hides the label rather than showing empty text.
     */
    private fun setText(text: String?) {
        if (text == null) {
            hideTagTextView()
        } else {
            getShowTagTextView().setText(text)
        }
    }

    override fun setLoadCanceledOnTouchOutside(cancelable: Boolean) {
        setCanceledOnTouchOutside(cancelable)
    }

    override fun setLoadCancelable(cancelable: Boolean) {
        setCancelable(cancelable)
    }

    /**
     * Runs from onCreate inside the first super.show, so the values stored by show are already in
     * place.
     */
    override fun initUI() {
        setCanceledOnTouchOutside(false)
        if (taskStringRes != null) {
            setText(taskStringRes!!)
        } else {
            setText(taskString)
        }
        val fadingCircle = FadingCircle()
        binding.spinKit.setIndeterminateDrawable(fadingCircle)
        binding.loadCancel.visibility = if (cancelRectF != null) View.VISIBLE else View.GONE
        binding.loadCancel.setOnClickListener {
            cancel()
        }
        // The internal cleanup runs before the caller's dismissListener.
        setOnDismissListener {
            dismissDialog()
            dismissListener?.let { it1 -> it1(it) }
        }
        if (delayTime > 0) {
            delayVisible()
        } else {
            initMask()
        }
    }

    override fun show(taskStr: String?, delayTime: Long) {
        show(null, taskStr, isShowMask, delayTime)
    }

    override fun show(taskString: String?, isShowMask: Boolean, delayTime: Long) {
        show(null, taskString, isShowMask, delayTime)
    }

    override fun show(@StringRes taskStringRes: Int, delayTime: Long) {
        show(taskStringRes, null, isShowMask, delayTime)
    }

    override fun show(@StringRes taskStringRes: Int, isShowMask: Boolean, delayTime: Long) {
        show(taskStringRes, null, isShowMask, delayTime)
    }

    override fun show(
        @StringRes taskStringRes: Int?,
        taskString: String?,
        isShowMask: Boolean,
        delayTime: Long,
    ) {
        this.delayTime = delayTime
        this.isShowMask = isShowMask
        // The views already exist, for example when the dialog is shown again after a dismiss, so
        // they are updated directly.
        if (isInitialize) {
            if (taskStringRes != null) {
                setText(taskStringRes)
            } else {
                setText(taskString)
            }
            binding.loadCancel.visibility = if (cancelRectF != null) View.VISIBLE else View.GONE
            if (delayTime > 0L) {
                delayVisible()
            } else {
                binding.root.alpha = 1F
                initMask()
            }
        } else {
            this.taskStringRes = taskStringRes
            this.taskString = taskString
        }

        //宿主 Activity 未结束时才显示出来
        val ownerActivity = ownerActivity
        // Calling show while the dialog is visible only updates the label, the cancel button and
        // the delay handling.
        if ((ownerActivity == null || !ownerActivity.isFinishing && !ownerActivity.isDestroyed) && !isShowing) {
            super.show()
        }
    }

    fun delayVisible() {
        // If dismissDialog cancels the job during the delay, the cancellation lands in the catch,
        // and neither initMask nor the fade-in runs.
        delayJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                window?.setDimAmount(0F)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                binding.root.alpha = 0f
                ensureActive()
                delay(delayTime)
                ensureActive()
                initMask()
                binding.root.animate().alpha(1f)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var dismissListener: (DialogInterface.() -> Unit)? = null

    /**
     * Hiding fully dismisses, so the dismiss listener and the callback removal also run.
     */
    override fun hide() {
        dismiss()
    }

    private fun dismissDialog() {
        delayTime = 0L
        delayJob?.cancel()
        binding.root.alpha = 1F
    }

    private fun initMask() {
        // With isShowMask true the dim is 0.4 and FLAG_DIM_BEHIND is added. With false the dim is
        // 0 and the flag is cleared. The window is left alone when its dim already matches.
        var dimAmount = if (isShowMask) dimAmount else 0f
        if (window?.attributes?.dimAmount != dimAmount) {
            if (dimAmount > 0f) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            window?.setDimAmount(dimAmount)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The rectangle is tested against screen coordinates. It is cleared before cancel, so one
        // touch cancels only once.
        cancelRectF?.let {
            if (it.contains(event.rawX, event.rawY)) {
                cancelRectF = null
                cancel()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Clearing the rectangle means the next show without one hides the cancel button.
     */
    override fun dismiss() {
        super.dismiss()
        cancelRectF = null
    }

    /**
     * Goes through the String overloads with null text, so no label is shown.
     */
    override fun show() {
        show(null as String?)
    }

    override fun show(delayTime: Long) {
        show(null as String?, isShowMask, delayTime)
    }

    override fun show(isShowMask: Boolean, delayTime: Long) {
        show(null as String?, isShowMask, delayTime)
    }

    /**
     * The rectangle is stored before showing so the cancel-button visibility check in the full
     * show sees it.
     */
    override fun show(cancelRectF: RectF, isShowMask: Boolean, delayTime: Long) {
        this.cancelRectF = cancelRectF
        show(isShowMask, delayTime)
    }

}
