/*
 * Shows save progress for a batch of photos as a progress bar plus a count line, written in
 * Chinese or English according to AppConfig.isShowChinese. Callers advance it with updateProgress
 * and ask isAllPhotoSaved when to finish.
 */
package com.melbeno.idphoto.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.DialogProgressBinding
import com.ralsato.common_ui.dialog.base.BaseDialog
import com.ralsato.common_utils.AppConfig

class SavingDialog(context: Context, maxCount: Int) : BaseDialog<DialogProgressBinding>(context) {
    init {
        // binding is read null-safely here; the label is filled once the bar holds maxCount and 0.
        binding?.let {
            it.pbDialogSave.max = maxCount
            it.pbDialogSave.progress = 0
            updateProgressText()
        }
    }
    override fun initUI() {
        // Walks ContextWrapper layers to find an Activity; if none is found, only the animation is
        // set. Example: a display 1080 px wide gives a dialog 864 px wide.
        val activity: Activity? = getActivity(context)
        val display = activity?.windowManager?.defaultDisplay
        window?.let {
            if (display != null) {
                val lp = it.attributes
                val size = Point()
                display.getSize(size)
                lp.width = (size.x * 0.8).toInt()
                it.attributes = lp
            }
            it.setWindowAnimations(R.style.DialogAnimations)
        }
    }

    private fun getActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            return getActivity(context.baseContext)
        }
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_progress
    }

    /**
     * True once progress reaches max; ProgressBar keeps progress no higher than max, so equality
     * is the usual case. Example: maxCount 3 after three default updateProgress calls.
     */
    fun isAllPhotoSaved(): Boolean = binding.run {
       pbDialogSave.progress >= pbDialogSave.max
    }

    /**
     * Neither changeMax nor resetProgress refreshes the label; it catches up on the next
     * updateProgress.
     */
    fun changeMax(max: Int) {
        binding.run {
            pbDialogSave.max = max
        }
    }

    fun resetProgress() {
        binding.run {
            pbDialogSave.progress = 0
        }
    }

    fun updateProgress(progress: Int = 1) {
        binding.run {
            pbDialogSave.progress += progress
        }
        updateProgressText()
    }


    private fun updateProgressText(){
        binding.run {
            tvProgressContent.text = if (AppConfig.isShowChinese) {
                "共" + pbDialogSave.max + "张, 已保存" + pbDialogSave.progress
            } else {
                "totalCount:" + pbDialogSave.max +", saved " + pbDialogSave.progress
            }
        }
    }
}
