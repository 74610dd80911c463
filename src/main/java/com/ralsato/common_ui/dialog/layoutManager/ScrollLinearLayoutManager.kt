/*
 * Wraps LinearLayoutManager so callers can switch off vertical or horizontal scrolling at run time
 * through two public flags, while layout stays with the parent class.
 */
package com.ralsato.common_ui.dialog.layoutManager

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollLinearLayoutManager : LinearLayoutManager {
    var mCanHorizontalScroll = true
    var mCanVerticalScroll = true

    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * A false flag refuses scrolling outright; a true flag defers to the parent, which still
     * allows only the axis that matches the orientation.
     */
    override fun canScrollVertically(): Boolean {
        if (!mCanVerticalScroll) return false
        return super.canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        if (!mCanHorizontalScroll) return false
        return super.canScrollHorizontally()
    }
}
