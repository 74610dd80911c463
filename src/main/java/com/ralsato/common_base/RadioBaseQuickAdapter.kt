/*
 * Adds single selection to a BaseQuickAdapter, tracking one index where -1 means none. Item clicks
 * move the selection and refresh both the old and the new rows. Flags decide whether tapping the
 * selected row clears it, passes the click on, or swallows it.
 */
package com.ralsato.common_base

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class RadioBaseQuickAdapter<T, VH : BaseViewHolder>(
    layoutResId: Int, data: MutableList<T>? = null
) : BaseQuickAdapter<T, VH>(layoutResId, data) {

    /**
     * An index outside the item range is stored but no row is redrawn.
     */
    private var selectedIndex = -1
    var cancelable = false
    private var vipLimiter = -1
    var canRepeatClick = false
    var firstCanRepeatClick = false

    fun getSelectIndex(): Int {
        return selectedIndex
    }

    open fun setSelectIndex(selectIndex: Int) {
        val old = getSelectIndex()
        this.selectedIndex = selectIndex
        val size = itemCount
        if (getSelectIndex() in 0 until size) {
            // Refreshes are posted to the main thread, and the range is checked again when they
            // run because the item count may change in between. For example, moving from 2 to 5
            // refreshes row 5 and then row 2.
            GlobalScope.launch(Dispatchers.Main) {
                if (selectIndex in 0 until itemCount) notifyItemChanged(selectIndex)
            }
        }
        if (old in 0 until itemCount) {
            GlobalScope.launch(Dispatchers.Main) {
                if (old in 0 until itemCount) notifyItemChanged(old)
            }
        }
    }

    /**
     * Sets the index without any notify, so the caller must refresh the affected rows.
     */
    fun changeSelect(select: Int) {
        this.selectedIndex = select
    }

    fun isSelectByIndex(index: Int): Boolean {
        return selectedIndex == index
    }

    override fun setOnItemClick(v: View, position: Int) {
        // A tap on the selected row clears the selection if cancelable. Otherwise it is passed on
        // only when canRepeatClick is set, or when firstCanRepeatClick is set and the row is 0;
        // any other repeat tap is dropped.
        if (selectedIndex == position) {
            if (cancelable) {
                setSelectIndex(-1)
            } else if (canRepeatClick || (firstCanRepeatClick && position == 0)) {
                //允许重复点击时继续分发点击事件
            } else return
        } else {
            setSelectIndex(position)
        }
        super.setOnItemClick(v, position)
    }

}
