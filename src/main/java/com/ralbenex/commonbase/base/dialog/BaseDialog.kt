/*
 * Base for the app's dialogs. onCreate clears the window background, lets the subclass set its
 * content, marks the dialog initialized, runs a first screen-size check and then calls initUI. The
 * screen-size check compares the width against 600dp and calls the change hooks only when the
 * small or large state flips. Each show widens the window to widthRatio of the display width.
 * While the dialog is shown, config changes reach refreshAdaptUI through componentCallBack.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.ralbenex.commonbase.R

abstract class BaseDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Starts true, so a first check on a wide screen counts as a switch to large, and a first
     * check on a narrow screen calls no hook.
     */
    var isSmallScreen = true

    /**
     * Turns false only when the first check in onCreate finds a large screen, and is never set
     * back to true.
     */
    var initSmallScreen = true

    var widthRatio: Float = 0.8f

    /**
     * 是否初始化完成  bindContent 执行完成后为 true
     */
    protected var isInitialize = false
        private set

    abstract fun initUI()

    abstract val layoutId: Int

    /**
     * For example, 720dp while small sets isSmallScreen to false and calls screenChange, then
     * screenSmallToLarge. Exactly 600dp counts as small.
     */
    open fun refreshAdaptUI(configuration: Configuration, init: Boolean = false) {
        if (configuration.screenWidthDp > 600) {//大屏幕
            if (isSmallScreen) {
                isSmallScreen = false
                if (init) {
                    initSmallScreen = false
                }
                screenChange(init)
                screenSmallToLarge(init)
            }
        } else {
            if (!isSmallScreen) {
                isSmallScreen = true
                screenChange(init)
                screenLargeToSmall(init)
            }
        }
    }

    open fun screenChange(init: Boolean = false) {}
    open fun screenSmallToLarge(init: Boolean = false) {}
    open fun screenLargeToSmall(init: Boolean = false) {}

    /**
     * Exceptions thrown by the hooks are printed and not rethrown.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        try {
            refreshAdaptUI(newConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun bindContent() {
        if (layoutId != 0)
            setContentView(layoutId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.transparent)
        bindContent()
        isInitialize = true
        // Runs after isInitialize is set and before initUI, so the hooks see the content but the
        // subclass UI is not yet set up.
        refreshAdaptUI(context.resources.configuration, true)
        initUI()
    }

    override fun show() {
        val wasShowing = isShowing
        super.show()
        // The width is applied after super.show. For example, a 1080 px display times 0.8 gives
        // 864 px, and the height wraps the content.
        window?.let { window ->
            window.setLayout(
                (window.context.resources.displayMetrics.widthPixels.times(widthRatio)).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Registered when the dialog becomes visible and removed on dismiss, so the two alternate.
        if (!wasShowing) {
            context.registerComponentCallbacks(componentCallBack)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Pairs with the registration in show, so a dismissed dialog stops receiving config
        // changes.
        context.unregisterComponentCallbacks(componentCallBack)
    }

    // 监听系统配置变化，刷新大小屏适配
    val componentCallBack: ComponentCallbacks by lazy {
        object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                this@BaseDialog.onConfigurationChanged(newConfig)
            }

            override fun onLowMemory() {}
        }
    }

}
