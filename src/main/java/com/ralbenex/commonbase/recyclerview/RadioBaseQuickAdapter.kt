/*
 * Adds single selection to BaseQuickAdapter: selectPosition holds the chosen row or -1, and item
 * clicks update it before the base click handling runs. setSelectIndex posts refreshes for the new
 * and old rows, using an empty payload when openDiff returns true.
 */
package com.ralbenex.commonbase.recyclerview

import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class RadioBaseQuickAdapter<T, VH : BaseViewHolder>(
    layoutResId: Int,
    data: MutableList<T>? = null
) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {

    /**
     * -1 means nothing is selected; any value outside 0 until itemCount makes selectItem return
     * null.
     */
    protected var selectPosition: Int = -1

    private var vipLimiter = -1

    // 钩子， 当重新点击编辑列的时候， 是否需要走点击回掉
    var canRepeatClick = false

    // 可以重复点击的列坐标
    var canRepeatClickPositionArrays: IntArray? = null

    // 表示 ，第一个位置，可以重复点击
    var firstCanRepeatClick = false

    // 可被取消
    var cancelable = false

    val selectIndex: Int
        get() = selectPosition


    val selectItem: T?
        get() {
            val size = itemCount
            return if (selectPosition < 0 || selectPosition >= size) null else getItem(selectPosition)
        }

    /**
     * 更新选中位置，并刷新新旧两个选中项
     */
    open fun setSelectIndex(position: Int) {
        val old = selectPosition
        selectPosition = position
        try {
            if (selectPosition in 0 until itemCount) {
                // The refresh is posted rather than run now, and the lambda reads selectPosition
                // when it runs, so a later change before then refreshes that newer row instead;
                // old is a local value and stays fixed.
                this.recyclerView.post {
                    if (openDiff()) {
                        notifyItemChanged(selectPosition, "")
                    } else {
                        notifyItemChanged(selectPosition)
                    }
                }
            }

            if (old in 0 until itemCount) {
                this.recyclerView.post {
                    if (openDiff()) {
                        notifyItemChanged(old, "")
                    } else {
                        notifyItemChanged(old)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the index without any refresh, so callers must notify the adapter themselves.
     */
    fun changeSelect(position: Int) {
        selectPosition = position
    }

    var onInterceptTouch: ((View, Int) -> Boolean)? = null

    override fun setOnItemClick(v: View, position: Int) {
        // An interceptor that returns true stops both the selection change and the click callback.
        if (onInterceptTouch?.invoke(v, position) == true) return

        // Example: with selectPosition 2 and a click on row 2, cancelable clears the selection to
        // -1. Otherwise the row is re-selected only if a repeat flag or
        // canRepeatClickPositionArrays covers 2, and if not, the click is dropped before super.
        if (selectPosition == position) {
            if (cancelable) {
                // 如果可以被取消， 那么就取消选择
                setSelectIndex(-1)
            } else {
                if (
                    canRepeatClick ||
                    (firstCanRepeatClick && position == 0) ||
                    canRepeatClickPositionArrays?.contains(position) == true
                ) {
                    setSelectIndex(position)
                } else {
                    return
                }
            }
        } else {
            setSelectIndex(position)
        }
        super.setOnItemClick(v, position)
    }

    fun isSelectByIndex(index: Int): Boolean {
        return selectPosition == index
    }

    open fun openDiff(): Boolean {
        return false
    }
}

fun BaseViewHolder.setSelection(@IdRes id: Int, value: Boolean): BaseViewHolder {
    getView<View>(id).isSelected = value
    return this
}
