/*
 * Builds and drives an alert-style dialog on top of DialogSuperBinding. Build collects optional
 * text and background parts through its build* methods, and build() does the rest in order: it
 * creates a Dialog with a transparent window, binds each part to its view, sets visibility,
 * dividers and confirm-button spacing, then installs the layout. It wraps the result in an
 * AlertController and registers that controller with the factory. The controller puts itself into
 * the binding's ctl variable. Its confirm, cancel and bottom-prompt handlers run the base
 * behaviour first, then pass the matching TextView to onAlertListener.
 */
package com.ralsato.common_ui.dialog.controller

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import com.ralsato.common_ui.R
import com.ralsato.common_ui.databinding.DialogSuperBinding
import com.ralsato.common_ui.dialog.DialogBuildFactory
import com.ralsato.common_ui.dialog.base.DialogController
import com.ralsato.common_ui.dialog.build.BackgroundBuild
import com.ralsato.common_ui.dialog.build.TextViewBuild
import com.ralsato.common_ui.utils.UIUtil

/**
 * 弹窗控制器
 * 可以根据Build类中建造者模式的提供的建造方法
 * 去展示不同弹窗样式
 *
 * 弹窗内布局已实现：
 * 标题  ：                 builder.titleTextViewBuild
 * 内容1 ：                  builder.content1TextViewBuild
 * 内容2 ：                  builder.content2TextViewBuild
 * 确认按钮 ：               builder.confirmTextViewBuild
 * 取消按钮 ：               builder.cancelTextViewBuild
 * 底部提示文字（discord提示） ：
 *                         builder.bottomPromptTextViewBuild
 * 弹窗背景 ：               builder.backgroundBuild
 *
 * @param mBuild Build类
 * @property setTitleString  设置标题文字
 * @property setTitleRes  设置标题文字
 * @property setConfirmRes 设置确认按钮文字
 * @property setSingleButtonRes 设置按钮的文字
 * @property setContent1String  设置内容1的文字
 */
class AlertController(val mBuild: Build, dialog: Dialog) :
    DialogController<DialogSuperBinding, Dialog>(mBuild, dialog) {
    val binding: DialogSuperBinding = mBuild.binding
    var onAlertListener: OnAlertListener? = null

    init {
        // Puts the controller into the binding's ctl variable so the layout binding can reach it.
        binding.ctl = this
    }

    /**
     * These setters write straight to the bound views and return the controller for chaining, so
     * they work after build() has run.
     */
    fun setTitleString(title: String) = apply { mBuild.titleTextView.text = title }
    fun setTitleRes(@StringRes res: Int) = apply { mBuild.titleTextView.setText(res) }
    fun setConfirmRes(@StringRes res: Int) = apply { mBuild.confirmTextView.setText(res) }
    /**
     * This writes to the same confirm view as setConfirmRes.
     */
    fun setSingleButtonRes(@StringRes res: Int) = apply { mBuild.confirmTextView.setText(res) }
    fun setContent1String(content: String) = apply { mBuild.content1TextView.text = content }

    override fun destroy() {
    }

    /**
     * The base handler runs first; the listener is only told if one is set.
     */
    override fun bottomPrompt(view: View) {
        super.bottomPrompt(view)
        onAlertListener?.onClickBottomPrompt(mBuild.bottomPromptTextView)
    }

    override fun cancel(view: View) {
        super.cancel(view)
        onAlertListener?.onCancel(mBuild.cancelTextView)
    }

    override fun confirm(view: View) {
        super.confirm(view)
        onAlertListener?.onConfirm(mBuild.confirmTextView)
    }

    /**
     * Each callback receives the TextView of the area that was clicked.
     */
    interface OnAlertListener {
        fun onClickBottomPrompt(v: TextView)
        fun onConfirm(v: TextView)
        fun onCancel(v: TextView)
    }

    class Build(binding: DialogSuperBinding, private val factory: DialogBuildFactory) :
        DialogController.Build<DialogSuperBinding, Dialog>(binding) {

        /**
         * [DialogSuperBinding]中所使用的组件Build
         */
        var backgroundBuild: BackgroundBuild<Build>? = null
        /**
         * Unlike the nullable parts below, the title build always exists, so the title view is
         * always bound.
         */
        val titleTextViewBuild = TextViewBuild(this)
        var bottomPromptTextViewBuild: TextViewBuild<Build>? = null
        var confirmTextViewBuild: TextViewBuild<Build>? = null
        var cancelTextViewBuild: TextViewBuild<Build>? = null
        var content1TextViewBuild: TextViewBuild<Build>? = null
        var content2TextViewBuild: TextViewBuild<Build>? = null

        val closeImageView = binding.ivClose
        val titleTextView = binding.tvTitle
        val confirmTextView = binding.tvConfirm
        val cancelTextView = binding.tvCancel
        val bottomPromptTextView = binding.tvBottomPrompt
        val content1TextView = binding.tvContent1
        val content2TextView = binding.tvContent2

        /*弹出框部分一些布局控制条件*/
        var isSingleButton = false
        var isShowCloseButton = false
        /**
         * This one ConstraintSet is reused each time bindDialog runs; clone overwrites its
         * previous contents.
         */
        private val constraintSet = ConstraintSet()

        override fun bindDialog(dialog: Dialog) {
            // initView must run first, because the bottom-prompt visibility check further down
            // relies on the visibility it sets.
            initView()
            titleTextViewBuild.bindView(titleTextView)
            bottomPromptTextViewBuild?.bindView(bottomPromptTextView)
            content1TextViewBuild?.bindView(content1TextView)
            content2TextViewBuild?.bindView(content2TextView)
            confirmTextViewBuild?.bindView(confirmTextView)
            cancelTextViewBuild?.bindView(cancelTextView)
            backgroundBuild?.bindView(binding.root)
            // This is true when the confirm build has no background drawable, and also when there
            // is no confirm build at all.
            val isFullWidthDividing = confirmTextViewBuild?.background?.backgroundDrawable == null
            var isShowVerticalDividing = false
            // With two buttons and no confirm background, both dividers show; with a confirm
            // background, neither does. In single-button mode the confirm view gets a minimum
            // width of 240dp and the vertical divider stays hidden.
            if (isSingleButton) {
                confirmTextView.minWidth = UIUtil.dpToPx(240f).toInt()
            } else {
                isShowVerticalDividing = isFullWidthDividing
            }

            //底部分割线的显示控制条件
            showView(isFullWidthDividing, binding.horizontalDividing)
            showView(isShowVerticalDividing, binding.verticalDividing)
            //确认按钮设置了背景时，用约束布局调整确认按钮的底部间距
            val backgroundDrawable = confirmTextViewBuild?.background?.backgroundDrawable
            if (backgroundDrawable != null) {
                // This copies the current constraints so only the confirm bottom edge changes.
                // When the bottom prompt is visible, applying the copy leaves the layout as it
                // was.
                constraintSet.clone(binding.LayoutConstraint)
                //未显示底部提示
                if (bottomPromptTextView.visibility == View.GONE) {
                    // This ties the confirm button's bottom to the parent's bottom with a 20dp
                    // margin.
                    constraintSet.connect(
                        confirmTextView.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, UIUtil.dpToPx(20f).toInt()
                    )
                }
                constraintSet.applyTo(binding.LayoutConstraint)
            }
            // The content view is set last, after every view has been configured.
            dialog.setContentView(binding.root)
        }

        /**
         * 隐藏底部列表，并按已建造的组件显示对应控件
         */
        override fun initView() {
            // The text list is always hidden. Each optional text view shows only if its build
            // exists, cancel is hidden in single-button mode, and confirm always shows.
            hideView(binding.rvTextList)
            showView(
                bottomPromptTextViewBuild != null,
                bottomPromptTextView
            )
            showView(
                content1TextViewBuild != null,
                content1TextView
            )
            showView(
                content2TextViewBuild != null,
                content2TextView
            )
            showView(!isSingleButton, cancelTextView)
            showView(isShowCloseButton, closeImageView)
            showView(confirmTextView)
        }

        /**
         * Each bound part is released; parts that were never built are skipped.
         */
        override fun unBindDialog() {
            titleTextViewBuild.unBindView()
            bottomPromptTextViewBuild?.unBindView()
            content1TextViewBuild?.unBindView()
            content2TextViewBuild?.unBindView()
            confirmTextViewBuild?.unBindView()
            cancelTextViewBuild?.unBindView()
            backgroundBuild?.unBindView()
        }

        override fun createDialog(): Dialog {
            val dialog = Dialog(binding.root.context).apply {
                // The transparent window background leaves only the layout's own background
                // visible.
                window?.setBackgroundDrawableResource(R.color.transparent)
            }
            return dialog
        }

        fun setShowCloseButton(isShowCloseButton: Boolean) = apply {
            this.isShowCloseButton = isShowCloseButton
        }

        fun buildTitleTextView() = titleTextViewBuild

        /**
         * Each build* call creates a new part, replacing and discarding any earlier one. It
         * returns that part so it can be configured in a chain.
         */
        fun buildBottomPromptTextView() =
            TextViewBuild(this).apply { this@Build.bottomPromptTextViewBuild = this }

        fun buildContent1TextView() =
            TextViewBuild(this).apply { this@Build.content1TextViewBuild = this }

        fun buildContent2TextView() =
            TextViewBuild(this).apply { this@Build.content2TextViewBuild = this }

        fun buildConfirmTextView() =
            TextViewBuild(this).apply { this@Build.confirmTextViewBuild = this }

        fun buildCancelTextView() =
            TextViewBuild(this).apply { this@Build.cancelTextViewBuild = this }

        fun buildBackground() = BackgroundBuild(this).apply { this@Build.backgroundBuild = this }

        /**
         * Calling build again creates another Dialog and rebinds the same views to it.
         */
        override fun build(): AlertController {
            val dialog = createDialog()
            bindDialog(dialog)
            return AlertController(this, dialog).also { factory.setController(it) }
        }
    }

}
