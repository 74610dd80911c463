/*
 * A base fragment that builds its view, runs one-time UI setup hooks, navigates between fragments
 * and routes toast and loading-dialog calls to its host. onCreateView applies the immersion bar if
 * it is enabled and lets the subclass fill rootLayout through bindContent. It inflates
 * getLayoutResId() only if that left the root null, then calls onInitCreate. initUi runs on the
 * first onResume after each view creation, because onDestroyView clears isInit and rootLayout.
 * Toasts and load calls reach the host only when it is a BaseActivity.
 */
package com.ralbenex.commonbase.base.frg

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog
import com.ralbenex.commonbase.base.dialog.LoadDialogHelper
import com.ralbenex.commonbase.base.interfaces.ILoadDialog
import com.ralbenex.commonbase.base.interfaces.OnLoadDialogToastOwner
import com.gyf.immersionbar.ImmersionBar

abstract class BaseFragment : Fragment(), OnLoadDialogToastOwner {

    /**
     * Guards initUi. It is set on the first onResume and cleared in onDestroyView, so a recreated
     * view is set up again.
     */
    var isInit = false

    /**
     * <p>此参数降低ui刷新次数</p>
     */
    var isInitUIToVisitable = false

    /**
     * The root view for the current view lifecycle. bindContent or the fallback inflate sets it,
     * onCreateView returns it, and onDestroyView clears it.
     */
    private var rootLayout: View? = null

    open fun plusStateBar(immersionBar: ImmersionBar) {}

    open fun fullScreen(): Boolean = false

    open fun fitsSystemWindows(): Boolean = true

    @ColorRes
    open fun getStatusBarColor(): Int = android.R.color.white

    /**
     * The settings apply in order, with plusStateBar last, so a subclass's plusStateBar can
     * override any earlier setting.
     */
    open fun immersionBarContent(bar: ImmersionBar) {
        //全屏
        bar.fullScreen(fullScreen())
        //状态栏颜色
        bar.statusBarColor(getStatusBarColor())
        //状态栏夜间模式字体黑色
        bar.statusBarDarkFont(true)
        bar.fitsSystemWindows(fitsSystemWindows())
        //补充参数
        plusStateBar(bar)
    }

    open fun enableImmersionBar(): Boolean = false

    fun setRootLayout(root: View?) {
        rootLayout = root
    }

    fun getRootLayout() = rootLayout

    fun initImmersionBar() {
        val bar = ImmersionBar.with(this)
        immersionBarContent(bar)
        bar.init()
    }

    /**
     * The tag is the class simple name, then "#", then the current time in milliseconds, so two
     * instances of one class usually get different tags.
     */
    fun getStackTag(): String {
        return this::class.java.simpleName + "#" + System.currentTimeMillis()
    }

    /**
     * Replaces whatever is in rootLayoutId with newFragment. With addStack, the transaction goes
     * on the back stack, so back navigation restores the previous fragment.
     * commitAllowingStateLoss lets the change run after state is saved, but the change is lost if
     * that state is later restored.
     */
    fun start(
        fragmentManager: FragmentManager,
        @IdRes rootLayoutId: Int,
        newFragment: BaseFragment,
        addStack: Boolean = true
    ) {
        val transaction = fragmentManager.beginTransaction()
        transaction
            .replace(
                rootLayoutId,
                newFragment,
                newFragment.getStackTag()
            )
        if (addStack)
            transaction.addToBackStack(newFragment.getStackTag())
        transaction.commitAllowingStateLoss()
    }

    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(requireActivity(), clazz))
    }

    /**
     * Removes this fragment with a close transition instead of popping the back stack. It then
     * reapplies the host BaseActivity's immersion bar settings.
     */
    fun pop() {
        parentFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .remove(this)
            .commitAllowingStateLoss()
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).initImmersionBar()
        }
    }

    fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    fun popBackStackImmediate() {
        parentFragmentManager.popBackStackImmediate()
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun bindContent(inflater: LayoutInflater, container: ViewGroup?)

    abstract fun initUi()

    /**
     * <p>初始化可视化ui</p>
     */
    open fun initUIToVisitable() {}

    open fun onInitCreate(rootLayout: View) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /* 状态栏 */
        if (enableImmersionBar()) {
            initImmersionBar()
        }

        bindContent(inflater, container)

        // A fallback for subclasses whose bindContent left no root. In that case getLayoutResId()
        // must name a real layout.
        if (rootLayout == null) {
            rootLayout = inflater.inflate(getLayoutResId(), container, false)
        }
        setRetainInstance(true)
        rootLayout?.let { onInitCreate(it) }
        return rootLayout
    }

    override fun onResume() {
        super.onResume()
        if (!isInit) {
            isInit = true
            initUi()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs initUIToVisitable only on the first show through a hide/show transaction. The flag
        // is never reset, so a fragment that is never hidden never triggers it.
        if (!hidden && !isInitUIToVisitable) {
            initUIToVisitable()
            isInitUIToVisitable = true
        }
    }

    var isDestroy = false

    //获取父类activity
    private fun getBaseActivity(): BaseActivity? {
        if (activity !is BaseActivity) {
            return null
        }
        return activity as BaseActivity
    }

    override fun toast(messageRes: Int) {
        // When the host is not a BaseActivity, the toast is dropped silently.
        getBaseActivity()?.toast(messageRes)
    }

    override fun toast(message: String) {
        getBaseActivity()?.toast(message)
    }



    override fun onDestroy() {
        // The flag is set before super.onDestroy, so code running during the destroy callbacks
        // already sees it as true.
        isDestroy = true
        super.onDestroy()
    }

    open override fun onDestroyView() {
        super.onDestroyView()
        isInit = false
        rootLayout = null
    }

    fun runMainThread(runnable: Runnable) {
        // Does nothing when the fragment is detached and activity is null.
        activity?.runOnUiThread(runnable)
    }

    fun isFastClick() = BaseActivity.isFastClick()

    fun checkFastClick(block: () -> Unit) {
        if (isFastClick()) return
        block()
    }


    /**
     * The host BaseActivity's dialog. If the host has none, a new LoadDialog is built on every
     * read; if the host is not a BaseActivity, the value is null.
     */
    override val loadDialog: ILoadDialog?
        get() = getBaseActivity()?.loadDialog ?: getBaseActivity()?.let { LoadDialog(it) }

    override fun setLoadDialogCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        getBaseActivity()?.setLoadDialogCanceledOnTouchOutside(canceledOnTouchOutside)
            ?: loadDialog?.let {
                getBaseActivity()?.let { activity ->
                    LoadDialogHelper.setLoadDialogCanceledOnTouchOutside(
                        activity,
                        it,
                        canceledOnTouchOutside
                    )
                }
            }
    }

    override fun setLoadDialogCancelable(cancelable: Boolean) {
        getBaseActivity()?.setLoadDialogCancelable(cancelable) ?: loadDialog?.let {
            getBaseActivity()?.let { activity ->
                LoadDialogHelper.setLoadDialogCancelable(activity, it, cancelable)
            }
        }
    }

    /**
     * Delegates to the host BaseActivity. The Elvis branch calls LoadDialogHelper with this
     * fragment's loadDialog, and it also needs a BaseActivity host. The other load methods follow
     * the same pattern.
     */
    override fun showLoad(canceledOnTouchOutside: Boolean, delayMillis: Long) {
        getBaseActivity()?.showLoad(canceledOnTouchOutside, delayMillis) ?: loadDialog?.let {
            getBaseActivity()?.let { activity ->
                LoadDialogHelper.showLoad(activity, it, canceledOnTouchOutside, delayMillis)
            }
        }
    }

    override fun showLoad(message: String?, canceledOnTouchOutside: Boolean, delayMillis: Long) {
        getBaseActivity()?.showLoad(
            message,
            canceledOnTouchOutside,
            delayMillis
        ) ?: loadDialog?.let {
            getBaseActivity()?.let { activity ->
                LoadDialogHelper.showLoad(
                    activity,
                    it,
                    message,
                    canceledOnTouchOutside,
                    delayMillis
                )
            }
        }
    }

    override fun showLoad(@StringRes message: Int, canceledOnTouchOutside: Boolean, delayMillis: Long) {
        getBaseActivity()?.showLoad(
            message,
            canceledOnTouchOutside,
            delayMillis
        ) ?: loadDialog?.let {
            getBaseActivity()?.let { activity ->
                LoadDialogHelper.showLoad(
                    activity,
                    it,
                    message,
                    canceledOnTouchOutside,
                    delayMillis
                )
            }
        }
    }

    /**
     * These add nothing over the OnLoadDialogToastOwner defaults; all three delayShowLoad
     * overrides forward their arguments unchanged.
     */
    override fun delayShowLoad(canceledOnTouchOutside: Boolean, delayMillis: Long) {
        super.delayShowLoad(canceledOnTouchOutside, delayMillis)
    }

    override fun delayShowLoad(message: String?, canceledOnTouchOutside: Boolean, delayMillis: Long) {
        super.delayShowLoad(message, canceledOnTouchOutside, delayMillis)
    }

    override fun delayShowLoad(@StringRes message: Int, canceledOnTouchOutside: Boolean, delayMillis: Long) {
        super.delayShowLoad(message, canceledOnTouchOutside, delayMillis)
    }

    override fun hideLoad() {
        getBaseActivity()?.hideLoad() ?: loadDialog?.let {
            getBaseActivity()?.let { activity -> LoadDialogHelper.hideLoad(activity, it) }
        }
    }
}
