/*
 * Shows app update details in a fully expanded bottom sheet, with release notes, the app icon, an
 * update button, a skip-or-quit button and a progress area that starts hidden. Callers set the
 * UpdateBean and the confirm and cancel callbacks before the first show, because onCreate reads
 * them only once. While the download runs, callers report progress through setProgress. A forced
 * update turns the second button into one that ends the process.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.databinding.BgasUpdateDialogBinding
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class UpdateDialog(context: Context) : BottomSheetDialog(context) {

    private var updateBean: UpdateBean? = null
    var binding: BgasUpdateDialogBinding? = null
    private var onCancel: (() -> Unit)? = null
    private var onConfirm: (() -> Boolean)? = null
    private var ifForceUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogBinding = BgasUpdateDialogBinding.inflate(layoutInflater)
        binding = dialogBinding
        dialogBinding?.run {
            setContentView(root)
            // The behavior comes from the container that setContentView placed the root in, so
            // this must follow setContentView; expanding opens the whole sheet at once.
            val behavior = BottomSheetBehavior.from(root.parent as View)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bgasTvUpdateNow.setOnClickListener {
                // The views switch to progress mode only when onConfirm returns true; a false
                // result or a missing callback leaves both buttons in place.
                if (onConfirm?.invoke() == true) {
                    bgasLpiProgress.visibility = View.VISIBLE
                    bgasTvProgressTitle.visibility = View.VISIBLE
                    bgasTvProgress.visibility = View.VISIBLE
                    bgasTvUpdateNow.visibility = View.GONE
                    bgasTvNotUpdate.visibility = View.GONE
                }
            }
            bgasTvNotUpdate.text = if (ifForceUpdate) {
                ContextCompat.getString(context, R.string.bgas_update_app_finish)
            } else {
                ContextCompat.getString(context, R.string.bgas_update_app_next)
            }
            bgasTvNotUpdate.setOnClickListener {
                // With a forced update the process exits here, so onCancel and dismiss are reached
                // only for optional updates.
                if (ifForceUpdate) {
                    System.exit(0)
                }
                onCancel?.invoke()
                dismiss()
            }
            bgasTvAppContent.movementMethod = ScrollingMovementMethod()
            bgasTvAppContent.text = updateBean?.content
            AppUtils.getAppIcon()?.let {
                bgasIvLogo.setImageDrawable(it)
            }

            // The progress views start hidden and are revealed by the confirm handler above.
            bgasLpiProgress.visibility = View.GONE
            bgasTvProgressTitle.visibility = View.GONE
            bgasTvProgress.visibility = View.GONE
        }
    }

    fun changeUpdateBean(updateBean: UpdateBean) {
        this.updateBean = updateBean
    }

    fun setOnConfirm(onConfirm: () -> Boolean) {
        this.onConfirm = onConfirm
    }

    fun setOnCancel(ifForceUpdate: Boolean, onCancel: () -> Unit) {
        this.ifForceUpdate = ifForceUpdate
        this.onCancel = onCancel
    }

    /**
     * Has no effect before onCreate has set binding; for example, 42 sets the bar to 42 and the
     * label to "42%".
     */
    fun setProgress(progress: Int) {
        binding?.bgasLpiProgress?.progress = progress
        binding?.bgasTvProgress?.text = "$progress%"
    }
}
