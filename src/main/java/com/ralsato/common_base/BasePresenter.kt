/*
 * Keeps the presenter's view behind a weak reference so the presenter does not keep the view
 * alive. A context is also held, and detachView clears both.
 */
package com.ralsato.common_base

import android.content.Context
import java.lang.ref.WeakReference

abstract class BasePresenter<T : BaseView> : IBasePresenter {

    private var mViewRef: WeakReference<T>? = null

    private var context: Context? = null

    override fun setContext(context: Context?) {
        this.context = context
    }

    open fun attachView(mView: T) {
        mViewRef = WeakReference(mView)
    }

    /**
     * Returns null once detached or after the view has been collected, so callers have to
     * null-check it.
     */
    protected open val view: T?
        get() = if (isViewAttached) mViewRef?.get() else null

    open val isViewAttached: Boolean
        get() = mViewRef != null && mViewRef?.get() != null

    override fun detachView() {
        if (mViewRef != null) {
            mViewRef?.clear()
            mViewRef = null
        }
        context = null
    }

}
