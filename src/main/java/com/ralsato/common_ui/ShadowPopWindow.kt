/*
 * Dims the host activity's window while this popup is open by animating the window alpha from 1.0
 * to 0.7 after the four-argument showAsDropDown, and from 0.7 back to 1.0 after dismiss.
 */
package com.ralsato.common_ui

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

class ShadowPopWindow(context: Activity, view: View? = null, width: Int = 0, height: Int = 0) :
    PopupWindow(view, width, height) {

    /**
     * Kept mutable and read at dismiss time, so the window that gets restored is whichever
     * activity this holds then.
     */
    var context: Activity = context

    override fun dismiss() {
        super.dismiss()
        startbgAnimation(context, false)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        startbgAnimation(context, true)
    }

    /**
     * 启动背景变化的动画效果
     * @param context  activity
     * @param open     是否打开 true为打开
     */
    fun startbgAnimation(context: Activity, open: Boolean) {
        var f = 0.7f
        var t = 1.0f
        if (open) {
            f = 1.0f
            t = 0.7f
        }

        // The same LayoutParams object is changed on every frame and then set back on the window,
        // because only the reassignment applies the new alpha.
        var lp: WindowManager.LayoutParams = context.window
            .attributes

        val animator = ValueAnimator.ofFloat(f, t)
        animator.repeatCount = 0
        animator.addUpdateListener {
            lp.alpha = it.animatedValue as Float
            context.window.attributes = lp
        }
        animator.start()
    }
}
