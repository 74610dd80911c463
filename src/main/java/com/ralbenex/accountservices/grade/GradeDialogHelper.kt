/*
 * Wires the controls exposed by an IGradeView to GradeDataSource calls and dialog dismissal.
 * initUI first records that the dialog was shown, then gives each control a listener that records
 * its action. Like and not-like also open the app market, and only like sets isCanShowGradeDialog
 * to false.
 */
package com.ralbenex.accountservices.grade

import android.app.Dialog
import com.ralbenex.accountservices.CommentKit
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GradeDialogHelper(val iGradeView: IGradeView) {

    val gradeDataSource = GradeDataSource()

    fun initUI(dialog: Dialog) {

        gradeDataSource.showGradeDialog()

        iGradeView.getTvLikeView().setOnClickListener {
            gradeDataSource.isCanShowGradeDialog = false

            gradeDataSource.clickGoGoodReview()
            openAppMarket()

            dialog.dismiss()
        }

        // Nullable views get no listener when absent.
        iGradeView.getTvNotLikeView()?.setOnClickListener {
            gradeDataSource.clickGoBadReview()
            openAppMarket()
            dialog.dismiss()
        }

        iGradeView.getIvClose()?.setOnClickListener {
            gradeDataSource.clickCloseDialog()
            dialog.dismiss()
        }

        iGradeView.getTvTalkLater().setOnClickListener {
            gradeDataSource.clickNextTime()
            dialog.dismiss()
        }
    }

    private fun openAppMarket() {
        try {
            // The top activity is captured now, before the coroutine runs.
            val topActivity = ActivityUtils.getTopActivity()
            GlobalScope.launch {
                // Rechecked inside the coroutine because the activity may finish between capture
                // and execution.
                if (topActivity.isDestroyed || topActivity.isFinishing) return@launch
                CommentKit.openAppMarket(topActivity)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
