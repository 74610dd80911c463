/*
 * Shared base for the beauty sub-panels. While running, it registers itself as the photo view's
 * listener. It closes on either close or confirm, and hands control back to the parent beauty
 * controller once its non-show animation finishes. Its touch, draw and reset callbacks do nothing
 * unless a subclass overrides them.
 */
package com.melbeno.idphoto.controller.beauty

import android.animation.Animator
import android.graphics.Canvas
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.melbeno.idphoto.controller.IDPhotoBaseController
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.melbeno.idphoto.widget.idphoto.IDPhotoView

/**
 * 功能描述：简单的子级汇总类，继承此类，请统一改为继承这个类
 */
abstract class IDPhotoBeautyChildController<T : ViewDataBinding?>(
    private val parents: IDPhotoBeautyController,
    activity: AppCompatActivity,
    binding: FragmentNewIdPhotoBinding, @StringRes btnTextId: Int
) : IDPhotoBaseController<T>(activity, binding, btnTextId),
    IDPhotoView.OnIDPhotoViewListener {

    // Set when the current animation was cancelled, so the end callback that follows does not repeat it.
    private var animationCancelled = false

    override fun begin(animate: Boolean) {
        super.begin(animate)
        // The listener is attached only between begin and end, so the photo view's callbacks reach
        // this panel only while it is open.
        idPhotoView.setOnIDPhotoViewListener(this)
    }

    override fun end() {
        super.end()
        idPhotoView.setOnIDPhotoViewListener(null)
    }


    override fun onClose(view: View) {
        end(true)
    }

    override fun onConfirm(view: View) {
        end(true)
    }

    override fun isSingleStepConfirmation(): Boolean {
        return true
    }

    /**
     * Android's Animator calls onAnimationEnd after onAnimationCancel, so the flag set here stops
     * the parent from being begun a second time for the same animation.
     */
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        if (!isShowAnimator) {
            parents.begin(true)
        }
        animationCancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!isShowAnimator && !animationCancelled) {
            parents.begin(true)
        }
        // Cleared on every end so the next animation starts without a stale cancel mark.
        animationCancelled = false
    }


    override fun touchDown(x: Float, y: Float) {

    }

    override fun onTwoFingersTouch(pressed: Boolean) {

    }


    override fun touchMove(x: Float, y: Float) {

    }

    override fun touchUp(x: Float, y: Float) {

    }

    override fun reset(): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {

    }

}
