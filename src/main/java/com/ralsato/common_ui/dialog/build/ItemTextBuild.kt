/*
 * Describes how one list row is styled. There are separate text builders for the normal and
 * selected main text, an optional right-hand text, an optional split line and an optional fixed
 * row height. bindView applies these to a row's views for a given position and selection state,
 * and each builtX method installs a new child TextViewBuild tied to this item.
 */
package com.ralsato.common_ui.dialog.build

import android.widget.TextView
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsato.common_ui.dialog.base.BaseBuild

class ItemTextBuild<T> internal constructor(private val build: T) : BaseBuild<T>() {

    var defaultTextBuild: TextViewBuild<ItemTextBuild<T>>? = null
    var selectTextBuild: TextViewBuild<ItemTextBuild<T>>? = null
    var rightTextBuild: TextViewBuild<ItemTextBuild<T>>? = null

    /**
     * Null means the row height is left as laid out. It can be read from outside but only changed
     * through setItemHeight.
     */
    var itemHeight: Int? = null
        private set

    private var isShowSplitLine: Boolean = false


    internal fun bindView(
        textView: TextView,
        rightTextView: TextView,
        splitLineView: View,
        position: Int,
        isSelected: Boolean = false
    ) {

        // Only one of the two styles is applied per bind. A missing builder for that state leaves
        // the text view as it was.
        if (isSelected) {
            selectTextBuild?.bindView(textView)
        } else {
            defaultTextBuild?.bindView(textView)
        }

        if (rightTextBuild == null) {
            rightTextView.visibility = View.GONE
        } else {
            rightTextView.visibility = View.VISIBLE
            rightTextBuild?.bindView(rightTextView)
        }

        // Position 0 never shows the line, so the line appears only between rows, never above the
        // first.
        if (isShowSplitLine && position != 0) {
            splitLineView.visibility = View.VISIBLE
        } else {
            splitLineView.visibility = View.GONE
        }

        val itemHeight = this.itemHeight
        // Changes the layout params only when the target differs from both the measured height and
        // the current params height, so a row already at that height is not relaid out. The cast
        // requires the text view's parent to be a ConstraintLayout.
        if (itemHeight != null && textView.height != itemHeight) {
            val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
            if (itemHeight != layoutParams.height) {
                layoutParams.height = itemHeight
                textView.layoutParams = layoutParams
            }
        }
    }

    internal fun unBindView(textView: TextView) {

        defaultTextBuild?.unBindView()
        selectTextBuild?.unBindView()
    }


    override fun build(): T {
        return this.build
    }

    fun getShowSplitLine(): Boolean {
        return isShowSplitLine
    }


    /**
     * Each call replaces any earlier default builder with a new one constructed with this item as
     * its parent. The same holds for the right and select builders below.
     */
    fun builtDefaultTextBuild(): TextViewBuild<ItemTextBuild<T>> {
        val textViewBuild = TextViewBuild(this)
        this.defaultTextBuild = textViewBuild
        return textViewBuild
    }

    fun builtRightTextBuild(): TextViewBuild<ItemTextBuild<T>> {
        val textViewBuild = TextViewBuild(this)
        this.rightTextBuild = textViewBuild
        return textViewBuild
    }

    fun builtSelectTextBuild(): TextViewBuild<ItemTextBuild<T>> {
        val textViewBuild = TextViewBuild(this)
        this.selectTextBuild = textViewBuild
        return textViewBuild
    }


    fun setItemHeight(itemHeight: Int?): ItemTextBuild<T> {
        this.itemHeight = itemHeight
        return this
    }

    fun setShowSplitLine(
        isShowSplitLine: Boolean
    ): ItemTextBuild<T> {
        this.isShowSplitLine = isShowSplitLine
        return this
    }


}
