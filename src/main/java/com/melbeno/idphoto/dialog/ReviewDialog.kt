package com.melbeno.idphoto.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.melbeno.idphoto.R
import com.melbeno.idphoto.utils.GradeUtils
import com.ralsato.common_base.utils.MMKVUtils
import com.ralsato.common_utils.PMMKVHelper

/**
 * Asks the user to rate the app. "Rate now" opens the app market (GradeUtils.toGradeNew) and
 * records that the user rated (for the save screen's and home's gates), so the prompt is not
 * offered again.
 */
class ReviewDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.review_title)
            .setMessage(R.string.review_message)
            .setPositiveButton(R.string.review_rate) { _, _ ->
                PMMKVHelper().setRated()
                MMKVUtils.setScore(false)
                GradeUtils.toGradeNew(requireActivity())
            }
            .setNegativeButton(R.string.review_later, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context): ReviewDialog = ReviewDialog()
    }
}
