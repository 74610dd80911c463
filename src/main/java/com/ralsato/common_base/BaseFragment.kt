/*
 * Gives fragments a common base that inflates the subclass layout, optionally binds it with data
 * binding, and runs one-time UI setup on the first resume. Loading, toast and load-dialog calls
 * are forwarded to the host activity when it is a BaseActivity, and do nothing otherwise. A back
 * press pops this fragment and consumes the event.
 */
package com.ralsato.common_base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.ralsato.common_ui.dialog.LoadDialog
import me.yokeyword.fragmentation.SupportFragment

abstract class BaseFragment<DB : ViewDataBinding> : SupportFragment() {

    /**
     * Stays null when openDataBind returns false, and only this class can assign it.
     */
    var binding: DB? = null
        private set
    var isDestroy = false
    var rootLayout: View? = null
    var isInit = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootLayout = inflater.inflate(getLayoutResId(), container, false)
        //保留
        retainInstance = true
        rootLayout?.let {
            if (openDataBind()) {
                binding = DataBindingUtil.bind(it)
            }
        } ?: return super.onCreateView(inflater, container, savedInstanceState)
        // The empty listener makes the root clickable, so touches on its empty areas are consumed
        // here and do not reach views underneath.
        rootLayout!!.setOnClickListener { }
        onInitCreate(rootLayout!!)
        return rootLayout
    }

    override fun onResume() {
        super.onResume()
        // isInit is never reset, so initUi runs once per instance, even if the view is created
        // again later.
        if (!isInit) {
            initUi()
            isInit = true
        }
    }

    open fun onInitCreate(rootLayout: View) {}

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun openDataBind(): Boolean

    abstract fun initUi()

    /**
     * Replaces whatever is in the container with this fragment, using an empty tag and back-stack
     * name. The commit does not throw when state has already been saved.
     */
    fun start(fragmentManager: FragmentManager, @IdRes containerViewId: Int) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(containerViewId, this, "")
        transaction.addToBackStack("")
        transaction.commitAllowingStateLoss()
    }

    /**
     * This is null when the fragment is detached or the host is not a BaseActivity, which turns
     * each forwarding method below into a no-op.
     */
    private val baseActivity: BaseActivity<*>?
        get() = activity as? BaseActivity<*>

    open fun showLoad(cancelable: Boolean = true) {
        baseActivity?.showLoad(cancelable)
    }


    open fun showLoad() {
        baseActivity?.showLoad(true)
    }

    open fun showLoad(msg: String?, cancelable: Boolean) {
        baseActivity?.showLoad(msg, cancelable)
    }

    open fun showLoad(msg: String?) {
        baseActivity?.showLoad(msg, true)
    }

    open fun showLoad(@StringRes res: Int, cancelable: Boolean) {
        baseActivity?.showLoad(res, cancelable)
    }

    open fun showLoad(@StringRes res: Int) {
        baseActivity?.showLoad(res, true)
    }

    open fun hideLoad() {
        baseActivity?.hideLoad()
    }

    open fun toast(@StringRes res: Int) {
        baseActivity?.toast(res)
    }

    open fun toast(msg: String) {
        baseActivity?.toast(msg)
    }

    fun setLoadCancelable(cancelable: Boolean) {
        baseActivity?.setLoadCancelable(cancelable)
    }

    open fun getLoadDialog(): LoadDialog? {
        return baseActivity?.loadDialog
    }

    override fun onDestroy() {
        isDestroy = true
        super.onDestroy()
    }

    /**
     * Returning true stops the activity from handling the back press any further after the pop.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    /**
     * Delegates to the BaseActivity companion check.
     */
    fun isFastClick(): Boolean {
        return BaseActivity.isFastClick()
    }
}
