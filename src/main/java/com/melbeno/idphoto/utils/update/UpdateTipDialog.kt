/*
 * Bottom-sheet dialog that shows update notes with a confirm button and, for non-forced updates, a
 * cancel button. show() binds the text and listeners first, then sets the content view, then
 * displays the sheet.
 */
package com.melbeno.idphoto.utils.update

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.DialogUpdateTipBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

@SuppressLint("MissingInflatedId")
class UpdateTipDialog(context: Context) : BottomSheetDialog(context) {
    /**
     * Inflated lazily on first access inside show(), and the same binding is reused if show() is
     * called again.
     */
    private val binding by lazy { DialogUpdateTipBinding.inflate(LayoutInflater.from(context)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background means only the inflated layout's own background is
        // visible.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    fun show(updateContent: String, isForceUpdate: Boolean, callUpdate: () -> Unit) {
        // A forced update cannot be dismissed by back press or an outside touch.
        setCancelable(!isForceUpdate)
        val dialog = this
        with(binding) {
            message.text = updateContent
            confirm.setOnClickListener {
                callUpdate.invoke()
                // Confirm invokes the callback before dismissing, in forced mode too.
                dialog.dismiss()
            }
            if (isForceUpdate) {
                cancel.visibility = View.GONE
                dividingLineVertical.visibility = View.GONE
                // With cancel gone, the confirm button's left edge is re-anchored to the parent's
                // left.
                val constraintSet = ConstraintSet()
                constraintSet.clone(layoutConstraint)
                constraintSet.connect(confirm.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                constraintSet.applyTo(layoutConstraint)
            } else {
                cancel.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
        setContentView(binding.root)
        super.show()
    }

}
