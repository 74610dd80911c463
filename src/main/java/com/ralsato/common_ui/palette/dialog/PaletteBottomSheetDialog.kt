/*
 * Shows a palette view in a bottom sheet and passes color reads, color writes and the palette
 * listener straight to its PaletteViewController. Each constructor builds the controller from
 * layoutInflater, sets its binding root as content and registers the dialog as the controller's
 * touch-tracking listener. While a touch is tracked, the dialog cannot be cancelled. Once tracking
 * stops, both back and outside taps cancel it, although outside taps start disabled.
 */
package com.ralsato.common_ui.palette.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.ralsato.common_ui.palette.PaletteViewController
import com.ralsato.common_ui.palette.listener.OnPaletteListener
import com.ralsato.common_ui.palette.listener.OnTrackingTouchListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class PaletteBottomSheetDialog : BottomSheetDialog, OnTrackingTouchListener {

    private val paletteViewController: PaletteViewController

    constructor(context: Context) : this(context, 0)
    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId) {
        paletteViewController = PaletteViewController(layoutInflater)
        setContentView(paletteViewController.paletteViewBinding.root)
        paletteViewController.onTrackingTouchListener = this
        setCancelable(true)
        //默认设置点击外部不可以关闭
        setCanceledOnTouchOutside(false)
    }

    /**
     * The cancelable value given to super is overridden by the setCancelable(true) call below.
     */
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        paletteViewController = PaletteViewController(layoutInflater)
        setContentView(paletteViewController.paletteViewBinding.root)
        paletteViewController.onTrackingTouchListener = this
        setCancelable(true)
        //默认设置点击外部不可以关闭
        setCanceledOnTouchOutside(false)
    }

    /**
     * 获取设置颜色
     */

    @ColorInt
    fun getColor(): Int {
        return paletteViewController.getColor()
    }

    fun setColor(@ColorInt color: Int) {
        paletteViewController.setColor(color)
    }

    /***************************点击屏幕处理************************************/

    /**
     * 点击屏幕之后，处理关闭对话框事件
     */
    override fun onStartTrackingTouch() {
        // Blocks back and outside-tap dismissal so that a touch in progress on the palette cannot
        // close the sheet partway through.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onStopTrackingTouch() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun setOnPaletteListener(onPaletteListener: OnPaletteListener?) {
        paletteViewController.onPaletteListener = onPaletteListener
    }

}
