/*
 * Binds a list of ItemTextBuild entries to dialog_item rows and tracks one selected index. Each
 * row hands its views, position and selected flag to the item's bindView, and forwards clicks to
 * the base adapter's item-click handling. Changing selectPosition redraws only the old and the new
 * row.
 */
package com.ralsato.common_ui.dialog.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ralsato.common_ui.R
import com.ralsato.common_ui.databinding.DialogItemBinding
import com.ralsato.common_ui.dialog.build.ItemTextBuild

/***
 * 条目适配器
 */
@Suppress("MemberVisibilityCanBePrivate")
class DialogItemAdapter<T>(
    dateList: ArrayList<ItemTextBuild<T>>,
    selectPosition: Int?
) : BaseQuickAdapter<ItemTextBuild<T>, BaseDataBindingHolder<DialogItemBinding>>
    (R.layout.dialog_item, dateList) {

    /**
     * -1 means no row is selected.
     */
    constructor(dateList: ArrayList<ItemTextBuild<T>>) : this(dateList, -1)

    /**
     * 选中条目索引
     */
    var selectPosition = selectPosition ?: -1
        set(value) {
            // Equal or out-of-range values are ignored, so -1 cannot clear a selection once one is
            // set. For example, with 4 items, setting 5 leaves the selection unchanged.
            if (value == field || !checkRang(value)) return
            val oldSelectPosition = field
            field = value
            // The old index may be -1 on the first selection, which must not be notified.
            if (checkRang(oldSelectPosition)) {
                notifyItemChanged(oldSelectPosition)
            }
            notifyItemChanged(field)
        }

    /**
     * 校验条目范围
     */
    fun checkRang(position: Int): Boolean {
        return !(position < 0 || position >= itemCount)
    }

    override fun convert(
        holder: BaseDataBindingHolder<DialogItemBinding>,
        item: ItemTextBuild<T>
    ) {
        val itemBind = holder.dataBinding ?: return
        // The position is captured at bind time, and the click listener below reports this
        // captured value.
        val position = holder.layoutPosition

        val itemView = itemBind.tvItemText
        val rightView = itemBind.tvRight
        val splitLine = itemBind.splitLine

        item.bindView(itemView, rightView, splitLine, position, position == selectPosition)
        itemBind.root.setOnClickListener {
            setOnItemClick(itemBind.root, position)
        }
    }
}
