package com.ralsato.common_utils.anim

import android.view.View

/** Small feedback animations of tapped views. */
object AnimUtils {
    /** Shrinks the view to 90 % and back, 100 ms each way. */
    @JvmStatic
    fun setClickSmallScaleAnim(view: View) {
        view.animate().cancel()
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
        }.start()
    }
}
