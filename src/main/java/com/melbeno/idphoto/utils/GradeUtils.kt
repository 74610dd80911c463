/*
 * Opens the app market so the user can rate the app, through CommentKit.
 */
package com.melbeno.idphoto.utils

import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.ralbenex.accountservices.CommentKit

import kotlinx.coroutines.launch

//评分
class GradeUtils {

    companion object {

        fun toGradeNew(fragmentActivity: FragmentActivity) {
            Log.d("GradeUtils", "toGradeNew-toGradeNew")
            // Launched in the activity's lifecycleScope, so the call is cancelled if the activity
            // is destroyed first.
            fragmentActivity.lifecycleScope.launch {
                CommentKit.openAppMarket(fragmentActivity)
            }
        }

    }
}
