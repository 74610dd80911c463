/*
 * Applies a BackgroundDrawable to a view, sized to that view, and hands back its parent builder
 * from build(). bindView sets the background at once when the view already has a size. Otherwise
 * it registers this object as a global-layout listener, and onGlobalLayout sizes and applies the
 * drawable. The mNoAddGlobalLayoutListener flag decides whether the listener is removed after the
 * first layout or stays, so the drawable is resized on every layout pass. unBindView detaches the
 * listener.
 */
package com.ralsato.common_ui.dialog.build

import android.view.View
import android.view.ViewTreeObserver

import com.ralsato.common_ui.dialog.base.BaseBuild
import com.ralsato.common_ui.dialog.drawable.BackgroundDrawable

class BackgroundBuild<T> internal constructor(private val build: T) : BaseBuild<T>(),
    ViewTreeObserver.OnGlobalLayoutListener {


    private var mView: View? = null

    private var mBackgroundDrawable: BackgroundDrawable? = null

    /**
     * When true, the listener is one-shot and the immediate path in bindView is allowed. When
     * false, the listener always stays registered until unBindView.
     */
    private var mNoAddGlobalLayoutListener = true


    internal fun bindView(
        view: View, mNoAddGlobalLayoutListener: Boolean = this.mNoAddGlobalLayoutListener
    ) {
        this.mView = view
        this.mNoAddGlobalLayoutListener = mNoAddGlobalLayoutListener

        val width = view.width
        // The direct path needs a drawable, the one-shot mode and a non-zero width and height. A
        // view that has not been laid out yet, with size 0, always goes through the listener.
        if (mBackgroundDrawable != null && mNoAddGlobalLayoutListener && width != 0 && view.height != 0) {

            mBackgroundDrawable?.setBounds(0, 0, view.width, view.height)
            view.background = mBackgroundDrawable

        } else {
            view.viewTreeObserver.addOnGlobalLayoutListener(this)
        }
    }

    internal fun unBindView() {
        val viewTreeObserver = this.mView?.viewTreeObserver
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    override fun build(): T {
        return this.build
    }

    /**
     * Creates a drawable lazily and stores it, so the bindView or layout callbacks that run
     * afterwards use this same instance.
     */
    val backgroundDrawable: BackgroundDrawable get() {
        var backgroundDrawable = mBackgroundDrawable
        if (backgroundDrawable == null) {
            backgroundDrawable = BackgroundDrawable()
            mBackgroundDrawable = backgroundDrawable
        }
        return backgroundDrawable
    }

    override fun onGlobalLayout() {


        mView?.apply {

            // Reads mBackgroundDrawable when the callback runs, so a drawable set after bindView
            // but before layout is still the one applied.
            mBackgroundDrawable?.setBounds(0, 0, width, height)
            background = mBackgroundDrawable
            if (mNoAddGlobalLayoutListener) {
                viewTreeObserver.removeOnGlobalLayoutListener(this@BackgroundBuild)
            }
        }
    }


    fun setBackgroundDrawable(backgroundDrawable: BackgroundDrawable): BackgroundBuild<T> {
        this.mBackgroundDrawable = backgroundDrawable
        return this
    }


    fun setNoAddGlobalLayoutListener(noAddGlobalLayoutListener: Boolean): BackgroundBuild<T> {
        this.mNoAddGlobalLayoutListener = noAddGlobalLayoutListener
        return this
    }


}
