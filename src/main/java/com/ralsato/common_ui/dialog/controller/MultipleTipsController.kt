/*
 * Shows a dialog with a title, a text block, a clickable text list and a bottom prompt, each
 * present only if its part builder was created. Build gathers optional part builders through its
 * build* methods. build() then makes a transparent Dialog, sets which views are visible, binds
 * each part builder to its view and puts the binding root in the dialog. It wraps the result in a
 * MultipleTipsController registered with the factory. The controller passes list-item and
 * bottom-prompt clicks to one listener, and destroy() dismisses the dialog before unbinding the
 * parts.
 */
package com.ralsato.common_ui.dialog.controller

import android.app.Dialog
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralsato.common_ui.R
import com.ralsato.common_ui.autofit.AutoFitTextView
import com.ralsato.common_ui.databinding.DialogSuperBinding
import com.ralsato.common_ui.dialog.DialogBuildFactory
import com.ralsato.common_ui.dialog.adapter.DialogItemAdapter
import com.ralsato.common_ui.dialog.base.DialogController
import com.ralsato.common_ui.dialog.build.BackgroundBuild
import com.ralsato.common_ui.dialog.build.ItemTextListBuild
import com.ralsato.common_ui.dialog.build.TextViewBuild

class MultipleTipsController(
    val mBuild: Build,
    dialog: Dialog
) : DialogController<DialogSuperBinding,Dialog>(mBuild, dialog), OnItemClickListener {
    //关闭按钮
    val closeButton:ImageView
    val bottomPromptTextView:AutoFitTextView


    val binding = mBuild.binding

    init {
        closeButton = binding.ivClose
        bottomPromptTextView = binding.tvBottomPrompt
        // Puts this controller into the binding's ctl variable so the layout can reach it, for
        // example the bottomPrompt handler.
        binding.ctl = this
    }

    /**
     * Null when buildRecyclerView() was never called, so the listener setter below then does
     * nothing to any adapter.
     */
    val adapter: DialogItemAdapter<ItemTextListBuild<Build>>?
        get() = mBuild.recyclerViewBuild?.adapter

    /**
     * The controller registers itself as the adapter's item listener only while a listener is set;
     * setting null removes it, so the adapter holds no reference back.
     */
    var onMultipleTipsListener: OnMultipleTipsListener? = null
        set(value) {
            field = value
            if (field != null) {
                adapter?.setOnItemClickListener(this)
            } else {
                adapter?.setOnItemClickListener(null)
            }
        }

    override fun bottomPrompt(view: View) {
        onMultipleTipsListener?.onClickBottomPrompt(binding.tvBottomPrompt)
    }

    override fun destroy() {
        dismiss()
        mBuild.unBindDialog()
    }

    /**
     * The cast holds because this controller is only ever registered on the DialogItemAdapter
     * returned by adapter.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onMultipleTipsListener?.onItemClick(adapter as DialogItemAdapter<*>, view, position)
    }

    fun setShowCloseButton(show: Boolean) {
        if (show) {
            closeButton.visibility = View.VISIBLE
        } else {
            closeButton.visibility = View.GONE
        }

    }


    interface OnMultipleTipsListener {
        fun onClickBottomPrompt(textView: TextView)
        fun onItemClick(
            adapter: DialogItemAdapter<*>, view: View,
            position: Int
        )
    }

    /**
     * Every build* call must come before build(): initView reads which part builders are non-null
     * when the dialog is bound, and later calls do not change the views.
     */
    class Build(binding:DialogSuperBinding, private val factory: DialogBuildFactory) : DialogController.Build<DialogSuperBinding, Dialog>(binding) {

        /**
         * When null, the root keeps the padding from the layout; when set, all four sides are
         * replaced.
         */
        var padding : Rect? = null
        private val constraintSet = ConstraintSet()
        //关闭按钮
        val closeImageView:ImageView
        val titleTextView:AutoFitTextView
        val bottomPromptTextView:AutoFitTextView
        val content1TextView:AutoFitTextView
        val recyclerView:RecyclerView

        //标题text
        var titleTextViewBuild:TextViewBuild<Build>? =null
        var bottomPromptTextViewBuild:TextViewBuild<Build>? = null
        var content1TextViewBuild:TextViewBuild<Build>? = null
        var recyclerViewBuild:ItemTextListBuild<Build>?=null
        //设置背景
        var backgroundBuild:BackgroundBuild<Build>?=null

        var isShowCloseButton = false


        init {
            closeImageView = binding.ivClose
            titleTextView = binding.tvTitle
            bottomPromptTextView = binding.tvBottomPrompt
            content1TextView = binding.tvContent1
            recyclerView = binding.rvTextList
        }

        fun setShowCloseButton(isShowCloseButton:Boolean):Build{
            this.isShowCloseButton = isShowCloseButton
            return this
        }

        override fun createDialog(): Dialog {
            val dialog = Dialog(binding.root.context)
            val window = dialog.window
            window?.setBackgroundDrawableResource(R.color.transparent)
            return dialog
        }

        /**
         * initView runs first so visibility is settled before the part builders fill their views;
         * the root goes into the dialog last, with the padding already applied.
         */
        override fun bindDialog(dialog: Dialog) {
            initView()
            titleTextViewBuild?.bindView(titleTextView)
            content1TextViewBuild?.bindView(content1TextView)
            recyclerViewBuild?.bindView(recyclerView)
            bottomPromptTextViewBuild?.bindView(bottomPromptTextView)
            backgroundBuild?.bindView(binding.root)
            padding?.let {
                binding.root.setPadding(it.left,it.top,it.right,it.bottom)
            }
            dialog.setContentView(binding.root)
        }

        /**
         * Called by the controller's destroy() after dismiss(); each part builder that was never
         * created is skipped.
         */
        override fun unBindDialog() {
            titleTextViewBuild?.unBindView()
            content1TextViewBuild?.unBindView()
            recyclerViewBuild?.unBindView()
            bottomPromptTextViewBuild?.unBindView()
            backgroundBuild?.unBindView()
        }

        override fun build(): MultipleTipsController {
            val dialog = createDialog()
            bindDialog(dialog)
            val controller = MultipleTipsController(this,dialog)
            factory.setController(controller)
            return controller
        }

        /**
         * The simple, confirm, cancel and second-content views are always hidden here, because
         * this layout is shared with other dialog types.
         */
        override fun initView() {
            hideView(
                binding.tvSimple,
                binding.tvConfirm,
                binding.tvCancel,
                binding.tvContent2
            )
            showView(bottomPromptTextViewBuild!=null,bottomPromptTextView)
            showView(content1TextViewBuild!=null,content1TextView)
            showView(isShowCloseButton,closeImageView)
            showView(titleTextViewBuild!=null,titleTextView)
            showView(recyclerViewBuild!=null,recyclerView)
        }

        /**
         * Each build* method replaces any part builder made earlier for the same view, so calling
         * one twice throws away the first configuration.
         */
        fun buildRecyclerView(): ItemTextListBuild<Build>{
            recyclerViewBuild = ItemTextListBuild(this)
            return recyclerViewBuild!!
        }

        fun buildBottomPromptTextView():TextViewBuild<Build>{
            bottomPromptTextViewBuild = TextViewBuild(this)
            return bottomPromptTextViewBuild!!
        }

        fun buildTitleTextView():TextViewBuild<Build>{
            titleTextViewBuild = TextViewBuild(this)
            return titleTextViewBuild!!
        }

        fun buildContent1TextView():TextViewBuild<Build>{
            content1TextViewBuild = TextViewBuild(this)
            return content1TextViewBuild!!
        }

        //构建背景
        fun buildBackground(): BackgroundBuild<Build> {
            backgroundBuild = BackgroundBuild(this)
            return backgroundBuild!!
        }

    }
}
