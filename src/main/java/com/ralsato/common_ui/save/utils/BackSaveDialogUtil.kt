/*
 * Builds the dialog shown on leaving an editor, which asks whether to save the work to the draft
 * box. It shows a two-color hint, and its list of choices depends on isCoverDraft. The Activity
 * overloads wrap the activity in a DialogBuildFactory and hand off to the general builder. Each
 * item click closes the dialog and calls one OnSaveDraftDialogListener callback for the clicked
 * index. The cover-draft layout has one extra first item, so every later index shifts by one.
 */
package com.ralsato.common_ui.save.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.ralsato.common_ui.R
import com.ralsato.common_ui.dialog.DialogBuildFactory
import com.ralsato.common_ui.dialog.adapter.DialogItemAdapter
import com.ralsato.common_ui.dialog.controller.MultipleTipsController
import com.ralsato.common_ui.utils.UIUtil

object BackSaveDialogUtil {

    fun createBackSaveDraftDialog(
        activity: AppCompatActivity,
        isCoverDraft: Boolean,
        onSaveDraftDialogListener: OnSaveDraftDialogListener
    ): MultipleTipsController {
        return createBackSaveDraftDialog(
            DialogBuildFactory(activity), activity, isCoverDraft, onSaveDraftDialogListener
        )
    }

    fun createBackSaveDraftDialog(
        activity: FragmentActivity,
        isCoverDraft: Boolean,
        onSaveDraftDialogListener: OnSaveDraftDialogListener
    ): MultipleTipsController {
        return createBackSaveDraftDialog(
            DialogBuildFactory(activity), activity, isCoverDraft, onSaveDraftDialogListener
        )
    }


    fun createBackSaveDraftDialog(
        buildFactory: DialogBuildFactory,
        context: Context,
        isCoverDraft: Boolean,
        onSaveDraftDialogListener: OnSaveDraftDialogListener
    ): MultipleTipsController {

        val tips1 = context.resources.getString(R.string.save_draft_box_tips1)
        val tips2 = context.resources.getString(R.string.save_draft_box_tips2)

        // The tips sit inside parentheses, so every span offset below counts the leading '('. With
        // tips1 "ab" and tips2 "cd", the string is "(abcd)", six characters long.
        val string = "($tips1${tips2})"

        val spannableString = SpannableString(string)

        val colorTips1 = UIUtil.getColor(context, R.color.save_draft_box_tips1)
        val colorTips2 = UIUtil.getColor(context, R.color.save_draft_box_tips2)

        // Colors the '(' together with tips1: indices 0 to 3 in the example.
        spannableString.setSpan(
            ForegroundColorSpan(colorTips1), 0, tips1.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Colors tips2 right after it: indices 3 to 5 in the example.
        spannableString.setSpan(
            ForegroundColorSpan(colorTips2),
            tips1.length + 1,
            tips1.length + 1 + tips2.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Gives the closing ')' the tips1 color: index 5 to 6.
        spannableString.setSpan(
            ForegroundColorSpan(colorTips1),
            spannableString.length - 1,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val buildStyle = buildFactory.createMultipleTipsDefaultStyleTwoBuild().setTitleResId(
            R.string.save_is_draft_box
        ).setContent1String(spannableString)
        // The order in which items are added here sets the indices that onItemClick reads.
        if (isCoverDraft) {
            buildStyle.addItemText(R.string.save_cover_draft)
            buildStyle.addItemText(R.string.save_new_draft)
        } else {
            buildStyle.addItemText(R.string.save_draft)
        }
        // "Do not save" and "cancel" always come last, so there are four items with a cover draft
        // and three without.
        val controller = buildStyle.addItemText(
            R.string.save_do_not
        ).addItemText(R.string.dialog_cancel).setShowCloseButton(false).setShowSplitLine(true)
            .build()
        controller.onMultipleTipsListener = (object : MultipleTipsController.OnMultipleTipsListener {
            override fun onItemClick(adapter: DialogItemAdapter<*>, v: View, itemIndex: Int) {
                // Every click, whatever its index, closes the dialog before the listener is
                // called.
                controller.dialog.dismiss()
                // With a cover draft: 0 is cover, 1 new draft, 2 do not save, 3 cancel. Without
                // one: 0 is save, which calls onSaveNewDraft, 1 is do not save, and 2 is cancel.
                when (itemIndex) {
                    0 -> {
                        if (isCoverDraft) {
                            onSaveDraftDialogListener.onCoverDraft()
                        } else {
                            onSaveDraftDialogListener.onSaveNewDraft()
                        }
                    }
                    1 -> {
                        if (isCoverDraft) {
                            onSaveDraftDialogListener.onSaveNewDraft()
                        } else {
                            onSaveDraftDialogListener.doNotSave()
                        }
                    }
                    2 -> {
                        if (isCoverDraft) {
                            onSaveDraftDialogListener.doNotSave()
                        } else {
                            onSaveDraftDialogListener.cancel()
                        }
                    }
                    // Only the cover-draft layout has a fourth item that can reach this case.
                    3 -> {
                        onSaveDraftDialogListener.cancel()
                    }
                }
            }

            // Clicks on the bottom prompt do nothing.
            override fun onClickBottomPrompt(textView: TextView) {}
        })
        return controller
    }
}
