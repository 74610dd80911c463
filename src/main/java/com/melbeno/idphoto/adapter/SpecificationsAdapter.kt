/*
 * Shows the ID photo size types from IDPhotoUtil, each drawn with the same source bitmap, its
 * title and its millimeter size. The last type in that list is moved to the front, so the custom
 * type always sits at position 0. selectIndex marks the highlighted row, and changing it redraws
 * only the old row and the new row. Clicks on the selected row are dropped, except on the custom
 * type.
 */
package com.melbeno.idphoto.adapter

import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ItemSpecificationsBinding
import com.melbeno.idphoto.utils.IDPhotoUtil
import com.melbeno.idphoto.utils.IDType

class SpecificationsAdapter(idType: IDType, var src: Bitmap) :
    BaseQuickAdapter<IDType, BaseDataBindingHolder<ItemSpecificationsBinding>>(R.layout.item_specifications) {
    private val customizeIDType: IDType

    /**
     * The setter does nothing when the value is unchanged, so no redraw happens for a repeat
     * assignment.
     */
    var selectIndex: Int = 0
        set(value) {
            if (value != field) {
                val old = field
                field = value
                notifyItem(old)
                notifyItem(value)
            }
        }

    init {
        val list = IDPhotoUtil.getIDType()!!
        // The last entry is the custom size; it is shown first
        customizeIDType = list.removeAt(list.lastIndex)
        list.add(0, customizeIDType)
        // The first type whose pixel width, height and dpi all equal idType wins: a match in the
        // third entry gives selectIndex 2. With no match it stays 0, the custom type.
        var i = 0
        for (type in list) {
            if (idType.pixelW == type.pixelW && idType.pixelH == type.pixelH && idType.dpi == type.dpi) {
                selectIndex = i
                break
            }
            i++
        }
        setNewInstance(list)
    }

    private fun notifyItem(index: Int) {
        if (checkRang(index)) notifyItemChanged(index)
    }

    private fun checkRang(index: Int): Boolean {
        return index in 0..itemCount
    }

    override fun convert(holder: BaseDataBindingHolder<ItemSpecificationsBinding>, item: IDType) {
        holder.dataBinding?.apply {
            itemImg.setImageBitmap(src)
            itemTitle.setText(item.titleResId)
            // The title and the size text share this flag, so both look selected or both do not.
            val b = holder.layoutPosition == selectIndex
            itemTitle.isSelected = b
            // The custom type gets a larger title and hides its size. INVISIBLE still keeps the
            // layout space of the size text.
            if (item == customizeIDType) {
                itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                itemSize.visibility = View.INVISIBLE
            } else {
                itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f)
                itemSize.visibility = View.VISIBLE
                itemSize.setText(item.millimeterStr)
                itemSize.isSelected = b
            }
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        // A tap on the custom type always reaches the listener, even when that type is already
        // selected.
        if (selectIndex == position && getItem(position) != customizeIDType) return
        super.setOnItemClick(v, position)
        // This assignment comes after the super call, so the listener still sees the previous
        // selectIndex.
        selectIndex = position
    }
}
