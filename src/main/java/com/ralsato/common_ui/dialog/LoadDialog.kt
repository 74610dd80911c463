/*
 * A loading dialog with an optional text tag under it and a switchable window dim behind it. Calls
 * to show made before onCreate only store the text and mask choice. onCreate then inflates the
 * layout, sets isInitialize and replays the stored values through initUI, first capturing the
 * window's own dim amount. After that, each show applies text and mask at once. Showing is skipped
 * when the owning Activity is finishing or destroyed.
 */
package com.ralsato.common_ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.ralsato.common_ui.R

/***
 * 加载提示对话框
 */
class LoadDialog(context: Context) : Dialog(context) {

    /**
     * Assigned only in onCreate, so the text and visibility helpers below may only run once
     * isInitialize is true.
     */
    private lateinit var loadTag: TextView

    var isShowMask = true

    private var taskStringRes: Int? = null

    private var taskString: String? = null

    /**
     * Holds the window's original dim amount, captured in initUI, so initMask can restore it after
     * it was set to 0.
     */
    private var dimAmount = 0.4f

    var isInitialize = false
        private set

    /**
     * Reading this property makes the tag visible if needed and returns it, so every text setter
     * also reveals the tag.
     */
    private val showTagTextView
        get() = if (loadTag.visibility == View.VISIBLE) loadTag
        else loadTag.apply { visibility = View.VISIBLE }

    private fun hideTagTextView() {
        if (loadTag.visibility == View.VISIBLE) loadTag.visibility =
            View.GONE
    }

    private fun initMask(isShowMask: Boolean) {
        // Returns early when nothing changes, so the window dim is written only on a real switch.
        if (this.isShowMask == isShowMask) return
        this.isShowMask = isShowMask
        val dimAmount = if (isShowMask) dimAmount else 0f
        window?.setDimAmount(dimAmount)
    }

    private fun initUI() {
        setCanceledOnTouchOutside(false)//设置出外点击不去消失
        //初始化tag
        taskStringRes?.let { setText(it) } ?: setText(taskString)
        window?.apply {
            // Read before any zeroing, so the value kept is the theme's dim rather than 0.
            val dimAmount = attributes.dimAmount
            this@LoadDialog.dimAmount = dimAmount
            if (!isShowMask) setDimAmount(0f)
        }
    }

    private fun setText(@StringRes resId: Int) {
        showTagTextView.setText(resId)
    }

    private fun setText(content: String?) {
        if (content == null) {
            hideTagTextView()
        } else showTagTextView.text = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.dialog_load)
        loadTag = findViewById(R.id.load_tag)
        isInitialize = true
        initUI()
    }


    fun show(@StringRes resId: Int) {
        show(resId, null, isShowMask)
    }

    fun show(@StringRes resId: Int, showMask: Boolean) {
        show(resId, null, showMask)
    }

    fun show(content: String?) {
        show(null, content, isShowMask)
    }

    fun show(content: String?, isShowMask: Boolean) {
        show(null, content, isShowMask)
    }

    override fun show() {
        // The cast selects the String overload, so a plain show() hides the tag and keeps the
        // current mask choice.
        show(null as String?)
    }

    fun show(isShowMask: Boolean) {
        show(null as String?, isShowMask)
    }

    private fun show(@StringRes resId: Int?, content: String?, isShowMask: Boolean) {
        if (isInitialize) {
            resId?.let { setText(it) } ?: setText(content)
            initMask(isShowMask)
        } else {
            this.isShowMask = isShowMask
            taskStringRes = resId
            taskString = content
        }
        // Example: show("x") before creation stores "x", then super.show triggers onCreate, and
        // initUI puts "x" on the tag.
        val context = context
        if (context is Activity
            && (context.isFinishing
                    || context.isDestroyed)
        ) return
        super.show()
    }

}
