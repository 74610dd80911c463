/*
 * Base activity that sets up the screen and routes bus messages to toasts, the loading dialog and
 * share handling. onCreate inflates the subclass layout, through data binding or plain
 * setContentView as openDataBind() chooses, styles the status bar, locks portrait orientation and
 * registers every observer with this activity as owner. onResume and onPause keep a visibility
 * flag that gates onMainEvent, and the first onResume runs initUi. Loading-dialog methods run
 * directly on the main thread and are otherwise launched on Dispatchers.Main.
 */
package com.ralsato.common_base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.ralsato.common_ui.dialog.LoadDialog
import com.ralsato.common_ui.dialog.share.ShareAppUtils
import com.ralsato.common_utils.ToastUtils
import com.ralsato.common_utils.jump.MainEvent
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.SupportActivity

abstract class BaseActivity<DB : ViewDataBinding> : SupportActivity() {

    companion object {
        private const val MIN_DELAY_TIME = 500  // 两次点击间隔不能少于500ms
        private var lastClickTime: Long = 0

        /**
         * Returns true when under 500 ms has passed since the previous call, e.g. calls at 1000
         * and 1300 ms give true. lastClickTime is updated on every call, even a rejected one, so
         * taps every 300 ms keep returning true. The timestamp lives in the companion object, so
         * all activities share it.
         */
        @JvmStatic
        fun isFastClick(): Boolean {
            // 防止快速单击事件，如Button。ImageView
            var flag = false
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - lastClickTime < MIN_DELAY_TIME) {
                flag = true
            }
            lastClickTime = curClickTime
            return flag
        }
    }

    /**
     * 绑定视图
     */
    private var bindingOrNull: DB? = null
    /**
     * Throws when openDataBind() returned false, or before onCreate has assigned bindingOrNull.
     */
    val binding: DB
        get() = bindingOrNull ?: throw NullPointerException("binding is null,Please check if openDataBind is true")

    /**
     * 加载动画
     */
    val loadDialog: LoadDialog by lazy { LoadDialog(this) }
    /**
     * Set true in onResume and false in onPause; onMainEvent ignores events while it is false.
     */
    private var visibility: Boolean = false
    /**
     * Public, so a subclass that sets it back to true makes the next onResume call initUi again.
     */
    var isFirstEnter: Boolean = true

    /**
     * 页面名称
     */
    var moduleName: String = ""

    @LayoutRes
    abstract fun getLayoutResId(): Int


    abstract fun openDataBind(): Boolean

    @ColorRes
    fun getStatusBarColor(): Int = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        val mStartTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        // Only the data-binding branch fills bindingOrNull; the other branch leaves binding
        // unusable.
        if (openDataBind()) {
            bindingOrNull = DataBindingUtil.setContentView(this, getLayoutResId())
        } else {
            setContentView(getLayoutResId())
        }

        LiveDataBusUtil.ToastStr.observe(this, Observer {
            toast(it)
        })
        LiveDataBusUtil.ToastRes.observe(this, Observer {
            toast(it)
        })
        // These show/hide signals ignore their payload; only the two title signals pass it on to a
        // showLoad overload.
        LiveDataBusUtil.SHOW_LOAD_DIALOG.observe(this, Observer {
            showLoad()
        })
        LiveDataBusUtil.SHOW_LOAD_DIALOG_NO_MASK.observe(this, Observer {
            showLoad(false)
        })
        LiveDataBusUtil.SHOW_LOAD_DIALOG_TITLE_RES.observe(this, Observer {
            showLoad(it)
        })
        LiveDataBusUtil.SHOW_LOAD_DIALOG_TITLE_STR.observe(this, Observer {
            showLoad(it)
        })
        LiveDataBusUtil.HIDE_LOAD_DIALOG.observe(this, Observer {
            hideLoad()
        })
        // Events are keyed by the MainEvent class, so any MainEvent posted on that key reaches
        // onMainEvent.
        LiveEventBus.get<MainEvent>(MainEvent::class.java).observe(this, Observer { mainEvent: MainEvent ->
            onMainEvent(mainEvent)
        })
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    abstract fun initUi()

    override fun onResume() {
        super.onResume()
        visibility = true
        // initUi runs on the first resume rather than in onCreate, after the layout is set.
        if (isFirstEnter) {
            initUi()
        }
        isFirstEnter = false
    }


    override fun onPause() {
        super.onPause()
        visibility = false
    }


    override fun onDestroy() {
        // loadDialog is lazy, so reading isShowing here creates the dialog if it was never used.
        if (loadDialog.isShowing) {
            loadDialog.dismiss()
        }
        super.onDestroy()
    }


    /**
     * Open for subclasses; an override that skips super loses the share handling below.
     */
    open fun onMainEvent(event: MainEvent) {
        if (!visibility) {
            return
        }
        // Type 1001 hands the whole event to ShareAppUtils.event, while 1003 passes only
        // shareVipDialogType and chooseShareType to show. Both need notEmpty() and a non-null
        // instance, and every other type is ignored.
        when (event.type) {
            1001 -> {
                if (event.notEmpty()) {
                    ShareAppUtils.getInstance()?.event(this, event)
                }
            }
            1003 -> {
                if (event.notEmpty()) {
                    ShareAppUtils.getInstance()?.show(this, event.shareVipDialogType, event.chooseShareType)
                }
            }
            else -> {
            }
        }
    }


    fun toast(msg: String?) {
        ToastUtils.showToast(this, msg, 0)
    }

    /**
     * Unlike the String overload, this one always posts to the main dispatcher, even when already
     * on the main thread.
     */
    fun toast(@StringRes msg: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            ToastUtils.showToast(this@BaseActivity, msg, 0)
        }
    }


    fun setLoadCanceledOnTouchOutside(isCancelable: Boolean) {
        if (isMainThread()) {
            loadDialog.setCanceledOnTouchOutside(isCancelable)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                loadDialog.setCanceledOnTouchOutside(isCancelable)
            }
        }
    }


    fun setLoadCancelable(isCancelable: Boolean) {
        if (isMainThread()) {
            loadDialog.setCancelable(isCancelable)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                loadDialog.setCancelable(isCancelable)
            }
        }
    }

    /**
     * JvmOverloads also gives Java callers a no-argument showLoad, which shows the dialog with the
     * mask.
     */
    @JvmOverloads
    open fun showLoad(isShowMask: Boolean = true) {
        if (isMainThread()) {
            loadDialog.show(isShowMask)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                loadDialog.show(isShowMask)
            }
        }
    }

    @JvmOverloads
    fun showLoad(tag: String?, isShowMask: Boolean = true) {
        if (isMainThread()) {
            loadDialog.show(tag, isShowMask)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                loadDialog.show(tag, isShowMask)
            }
        }
    }

    @JvmOverloads
    fun showLoad(@StringRes tagId: Int, isShowMask: Boolean = true) {
        if (isMainThread()) {
            loadDialog.show(tagId, isShowMask)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                loadDialog.show(tagId, isShowMask)
            }
        }
    }


    open fun hideLoad() {
        if (isMainThread()) {
            loadDialog.dismiss()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                loadDialog.dismiss()
            }
        }
    }

    /**
     * 判断当前线程是否是主线程
     *
     * @return
     */
    open fun isMainThread(): Boolean {
        // myLooper() is null on a thread without a looper, so such threads count as not main.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to UMShareAPI after super has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
