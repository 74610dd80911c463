/*
 * Shows a save result in a dialog whose two buttons act on the label they show at click time. The
 * constructor sets failure wording when ok is false. It also installs handlers that compare each
 * button's text with string resources, so when change or changeTextCustom rewrites the labels,
 * later clicks act differently. initUI sizes the window from the host activity's display.
 */
package com.melbeno.idphoto.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.Button

import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.DialogSaveResultBinding
import com.melbeno.idphoto.utils.IDLiveDataBus
import com.ralsato.common_ui.dialog.base.BaseDialog
import com.ralsato.common_utils.PMMKVHelper

class SavingResultDialog(context: Context, ok: Boolean): BaseDialog<DialogSaveResultBinding>(context) {
    init {

        val binding = binding
        // When ok is true nothing is rewritten here, so all three texts stay as already bound.
        if (!ok) {
            binding.tvIdDialogContent.text = context.getString(R.string.label_save_error)
            binding.btnIdNext.text = context.getString(R.string.label_try_again)
            binding.btnIdBack.text = context.getString(R.string.str_discard)
        }
        // Reads the label at click time; a label that matches neither branch leaves the click with
        // no effect.
        binding.btnIdNext.setOnClickListener(View.OnClickListener {
            val text = (it as Button).text
            if (text == context.getString(R.string.label_try_again)) {
              //点击"重试"重新保存
                IDLiveDataBus.idPhotoResaveEvent().post(10)
                dismiss()
            } else if (text == context.getString(R.string.ok)) {
                dismiss()
            }
        })
        // Three labels are recognised: back-to-home posts 10 to the home event, cancel only
        // closes, and discard stores an empty pay result tag through a new PMMKVHelper before
        // closing.
        binding.btnIdBack.setOnClickListener(View.OnClickListener {
            val text = (it as Button).text
            if (text == context.getString(R.string.back_to_home)) {
                IDLiveDataBus.idPhotoHome().post(10)
                dismiss()
            } else if (text == context.getString(R.string.cancel)) {
              //取消不作任何处理
                dismiss()
            } else if (text == context.getString(R.string.str_discard)) {
                var mmkvHelper = PMMKVHelper()
                mmkvHelper.setPayResultTag("")
                dismiss()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_save_result
    }

    /**
     * Width becomes 80 percent of the display width in pixels, e.g. 1080 gives 864. Without a
     * reachable Activity the width is left alone, but the animation style is still set whenever a
     * window exists.
     */
    open override fun initUI() {
        val context = getContext()
        val activity: Activity? = getActivity(context)
        var display: Display? = null
        val windowManager = activity?.windowManager
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay()
        }
        val windows = window

        if (windows != null) {
            if (display != null) {
                val lp = windows.attributes
                val point = Point()
                display.getSize(point)
                lp.width = (point.x * 0.8).toInt()
                windows.attributes = lp
            }
            windows.setWindowAnimations(R.style.DialogAnimations)
        }
    }

    /**
     * On failure, back is labelled cancel here rather than discard as in the constructor, so a
     * back click then only closes.
     */
    fun change(success: Boolean) {
        val binding = binding
        if (!success) {
            binding.tvIdDialogContent.text = getContext().getString(R.string.label_save_error)
            binding.btnIdNext.text = getContext().getString(R.string.label_try_again)
            binding.btnIdBack.text = getContext().getString(R.string.cancel)
        } else {
            binding.tvIdDialogContent.text = getContext().getString(R.string.save_success)
            binding.btnIdNext.text = getContext().getString(R.string.alert_confirm)
            binding.btnIdBack.text = getContext().getString(R.string.back_to_home)
        }
    }

    /**
     * A non-null listener replaces the label-matching handlers on both buttons; with null the old
     * handlers stay and react only to labels they recognise. Returns this for chaining.
     */
    fun changeTextCustom(
        nextText: String,backText: String, contentText: String,
        listener: View.OnClickListener?
    ): SavingResultDialog {
        val binding = binding
        binding.tvIdDialogContent.text = contentText
        binding.btnIdBack.text = backText
        binding.btnIdNext.text = nextText
        if (listener != null) {
           binding.btnIdBack.setOnClickListener(listener)
            binding.btnIdNext.setOnClickListener(listener)

        }
        return this
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears; returns null
     * when the chain ends at any other context.
     */
    private fun getActivity(context: Context?): Activity? {
        var context: Context? = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context as Activity
            }
            context = context.getBaseContext()
        }
        return null
    }

    fun nextClick(view: View) {
        Log.e("kqp", "nextClick")
        dismiss()
    }

    fun backClick(view: View) {
        dismiss()
    }
}
