/*
 * Base Activity that, in onCreate, binds the layout, applies an ImmersionBar status bar, posts a
 * top-padding fix and subscribes to a toast and load-dialog bus. Subclasses steer each step
 * through open hook methods. They also supply layoutResId and initUi, which runs only on the first
 * onResume. Toast and load-dialog calls are moved to the UI thread and go through
 * LoadDialogHelper, using one lazily built LoadDialog per activity. The fast-click guard keeps its
 * timestamp in the companion object, so every activity shares it.
 */
package com.ralbenex.commonbase.base.act

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog
import com.ralbenex.commonbase.base.dialog.LoadDialogHelper
import com.ralbenex.commonbase.base.frg.BaseFragment
import com.ralbenex.commonbase.base.interfaces.OnLoadDialogToastOwner
import com.ralbenex.commonbase.utils.ToastLoadDLiveDataBus
import com.ralbenex.commonbase.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar

/**
 *
 *   des :   Activity 基类
 */
abstract class BaseActivity : AppCompatActivity(), OnLoadDialogToastOwner {

    val TAG: String = javaClass.simpleName

    var fromPage: String? = null
    var moduleName = ""

    /**
     * True between onResume and onPause.
     */
    private var visibility = false

    companion object {
        /**
         * Both values live in the companion, so one timestamp is shared by all activities in the
         * process.
         */
        private const val MIN_DELAY_TIME = 300  // 两次点击间隔不能少于300ms
        private var lastClickTime: Long = 0

        @JvmStatic
        fun isFastClick(): Boolean {
            // On the first call lastClickTime is 0, so the gap is huge and the result is false.
            // Clicks at 1000 and then 1200 leave a 200 ms gap, which is below 300 and gives true.
            // The timestamp is updated even for rejected clicks, so taps every 200 ms keep being
            // rejected. abs covers a clock that was set backwards.
            var flag = true
            val curClickTime = System.currentTimeMillis()
            if (Math.abs(curClickTime - lastClickTime) >= MIN_DELAY_TIME) {
                flag = false
            }
            lastClickTime = curClickTime
            return flag
        }
    }

    /**
     * 是否全屏,默认不是全屏
     */
    open fun fullScreen(): Boolean = false

    /**
     * 状态栏是否占用布局，默认是
     */
    open fun fitsSystemWindows(): Boolean = true

    /**
     * 沉浸式状态栏颜色，默认白色
     */
    @ColorRes
    open fun getStatusBarColor(): Int = android.R.color.white

    /**
     * 禁用沉浸式状态栏,默认否
     */
    open fun disableImmersionBar(): Boolean = false

    /**
     * 禁用setContentView自动设置padding,默认否
     */
    open fun disableSetContentViewPaddingTop(): Boolean = false

    /**
     * 追加状态栏设置
     */
    open fun plusStateBar(immersionBar: ImmersionBar) {
    }

    /**
     * 自定义沉浸式状态栏
     * @return true,自定义,false 默认逻辑
     */
    open fun customImmersionBar(immersionBar: ImmersionBar): Boolean {
        return false
    }

    /**
     * 沉浸式状态栏内容
     */
    open fun immersionBarContent(bar: ImmersionBar) {
        bar.fullScreen(fullScreen())
        bar.statusBarColor(getStatusBarColor())
        bar.statusBarDarkFont(true)
        bar.fitsSystemWindows(fitsSystemWindows())
        // Runs last, so subclass additions override the defaults set above.
        plusStateBar(bar)
    }

    /**
     * 沉浸式状态栏
     */
    fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        // A true return skips the defaults, but init() still applies whatever the subclass
        // configured.
        if (!customImmersionBar(immersionBar))
            immersionBarContent(immersionBar)
        immersionBar.init()
    }

    /**
     * 布局文件ID
     */
    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * 绑定布局
     */
    open fun bindContent() {
        // Zero means this class sets no content view.
        if (layoutResId != 0)
            setContentView(layoutResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置布局
        bindContent()

        //沉浸式状态栏
        if (!disableImmersionBar()) {
            initImmersionBar()
        }

        //自动设置padding
        if (!disableSetContentViewPaddingTop()) {
            try {
                // Posted so it runs after layout, when the visible frame is known. If the frame's
                // top exceeds the reported status bar height, that top becomes the content's top
                // padding: a top of 96 against a height of 72 gives padding 96. Any exception,
                // including a missing content view, is swallowed.
                val mContentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)!!;
                mContentView.post {
                    val rect = Rect();
                    window.decorView.getWindowVisibleDisplayFrame(rect);
                    val mStatusBar = rect.top
                    if (mStatusBar > ImmersionBar.getStatusBarHeight(this@BaseActivity)) {
                        mContentView.setPadding(
                            mContentView.paddingLeft, mStatusBar, mContentView.paddingRight,
                            mContentView.paddingBottom
                        );
                    }
                }
            } catch (e: Exception) {
            }
        }

        if (liveDataRegister()) {
            //监听
            ToastLoadDLiveDataBus.observeToast(this) { dto ->
                if (dto.own != null && dto.own != this) return@observeToast
                // A string and a resource id may both be set, in which case two toasts are shown.
                dto.str?.also { str -> this.toast(str) }
                dto.resId?.also { id -> this.toast(id) }
            }

            ToastLoadDLiveDataBus.observeLoadDialog(this) { dto ->
                if (dto.own != null && dto.own != this) return@observeLoadDialog
                if (!dto.isShow) {
                    hideLoad()
                } else {
                    // A non-blank message wins; otherwise a non-zero resId is used; otherwise a
                    // plain dialog is shown. noMask is inverted into isMask.
                    if (dto.msg.isNullOrBlank()) {
                        if (dto.resId == null || dto.resId == 0) {
                            showLoad(!dto.noMask, dto.delay)
                        } else {
                            showLoad(dto.resId!!, !dto.noMask, dto.delay)
                        }
                    } else {
                        showLoad(dto.msg, !dto.noMask, dto.delay)
                    }
                    // After the show, whose first run sets the dialog's defaults.
                    setLoadDialogCancelable(dto.cancelable)
                    setLoadDialogCanceledOnTouchOutside(dto.canceledOnTouchOutside)
                }
            }
        }
    }

    /**
     * 是否开启livedata监听toast
     */
    open fun liveDataRegister(): Boolean {
        return true
    }

    /**
     * 初始化ui
     */
    abstract fun initUi()

    var isFirstEnter = true
    override fun onResume() {
        visibility = true
        super.onResume()
        // initUi runs after super.onResume and only once, unless a subclass sets isFirstEnter back
        // to true.
        if (isFirstEnter) {
            initUi()
        }
        isFirstEnter = false
    }

    override fun onPause() {
        super.onPause()
        visibility = false
    }

    /**
     * 防止快速点击
     */
    fun checkFastClick(block: () -> Unit) {
        // Drops the block when any fast-click check in the app ran less than 300 ms earlier.
        if (isFastClick()) {
            return
        } else {
            block.invoke()
        }
    }

    /**
     * 普通Toast
     */
    override fun toast(msg: String) {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so these methods may be
        // called from any thread.
        runOnUiThread {
            ToastUtils.showToast(this@BaseActivity, msg, Toast.LENGTH_SHORT)
        }
    }

    /**
     * 普通Toast
     */
    override fun toast(@StringRes resId: Int) {
        runOnUiThread {
            ToastUtils.showToast(this@BaseActivity, resId, Toast.LENGTH_SHORT)
        }
    }


    /**
     * 是否在主线程
     */
    open fun isMainThread(): Boolean {
        // myLooper is null on a thread without a looper, which yields false.
        return Looper.getMainLooper() == Looper.myLooper()
    }


    //####################################  loadding与toast start #############################################################


    var isInitLoadDialog = false
    /**
     * Built on first access; the flag lets hideLoad skip creating a dialog just to hide it.
     */
    override val loadDialog: LoadDialog by lazy {
        LoadDialog(this).also {
            isInitLoadDialog = true
        }
    }

    /**
     * 主线程
     */
    override fun setLoadDialogCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        runOnUiThread {
            LoadDialogHelper.setLoadDialogCanceledOnTouchOutside(
                this,
                loadDialog,
                canceledOnTouchOutside
            )
        }
    }

    /**
     * 主线程
     */
    override fun setLoadDialogCancelable(cancelable: Boolean) {
        runOnUiThread {
            LoadDialogHelper.setLoadDialogCancelable(this, loadDialog, cancelable)
        }
    }


    /**
     * 显示加载框
     */
    override fun showLoad(isMask: Boolean, delay: Long) {
        runOnUiThread {
            LoadDialogHelper.showLoad(this, loadDialog, isMask, delay)
        }
    }

    /**
     * 显示文字加载框
     */
    override fun showLoad(msg: String?, isMask: Boolean, delay: Long) {
        runOnUiThread {
            LoadDialogHelper.showLoad(this, loadDialog, msg, isMask, delay)
        }
    }

    /**
     * 显示文字加载框
     */
    override fun showLoad(@StringRes resId: Int, isMask: Boolean, delay: Long) {
        runOnUiThread {
            LoadDialogHelper.showLoad(this, loadDialog, resId, isMask, delay)
        }
    }

    /**
     * 显示文字资源加载框
     */

    override fun delayShowLoad(@StringRes resId: Int, isMask: Boolean, delay: Long) {
        // The three delayShowLoad overrides only defer to the OnLoadDialogToastOwner defaults.
        super.delayShowLoad(resId, isMask, delay)
    }

    /**
     * 显示文字字符串加载框
     */
    override fun delayShowLoad(msg: String?, isMask: Boolean, delay: Long) {
        super.delayShowLoad(msg, isMask, delay)
    }

    /**
     * 显示加载框
     */
    override fun delayShowLoad(isMask: Boolean, delay: Long) {
        super.delayShowLoad(isMask, delay)
    }

    /**
     * 隐藏加载框
     */
    override fun hideLoad() {
        runOnUiThread {
            if (isInitLoadDialog)
                LoadDialogHelper.hideLoad(this, loadDialog)
        }
    }

    //####################################  loadding与toast end #############################################################


    /**
     * 异常捕捉
     */
    fun tryCatch(block: () -> Unit) {
        // Only Exception is caught; Errors still propagate.
        try {
            block.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(this, clazz))
    }

    fun start(
        @IdRes containerId: Int, fragment: BaseFragment,
        addToBackStack: Boolean = true,
        tag: String? = null
    ) {
        // Adds rather than replaces, so earlier fragments in the container stay.
        // commitAllowingStateLoss does not throw after state is saved, but the change may be lost
        // if the activity is restored.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(containerId, fragment, tag)
        if (addToBackStack)
            fragmentTransaction.addToBackStack(fragment.getStackTag())
        fragmentTransaction.commitAllowingStateLoss()
    }
}
