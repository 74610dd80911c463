package com.melbeno.idphoto.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melbeno.idphoto.R
import com.ralsato.common_ui.palette.ColorView
import com.ralsato.common_ui.palette.dialog.PaletteBottomSheetDialog
import com.ralsato.common_ui.palette.listener.OnPaletteListener

/**
 * Background colours of the edit screen: the six preset colours, then a "+" entry that opens the
 * palette. A preset tap reports onSelectColor; every palette change reports onPaletteColor, and a
 * cancelled palette puts back the colour selected before it opened.
 */
class CustomizeColorAdapter(context: Context) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_background_color) {

    interface OnSelectColorListener {
        fun onSelectColor(color: Int)
        fun onPaletteColor(color: Int)
    }

    private var onSelectColorListener: OnSelectColorListener? = null
    private var selectIndex = RecyclerViewNoPosition
    private var paletteColor = Color.WHITE

    init {
        setNewInstance(
            mutableListOf(
                ContextCompat.getColor(context, R.color.id_photo_white),
                ContextCompat.getColor(context, R.color.id_photo_black),
                ContextCompat.getColor(context, R.color.id_photo_red),
                ContextCompat.getColor(context, R.color.id_photo_red1),
                ContextCompat.getColor(context, R.color.id_photo_blue),
                ContextCompat.getColor(context, R.color.id_photo_blue1),
                PALETTE
            )
        )
    }

    fun setOnSelectColorListener(listener: OnSelectColorListener?) {
        onSelectColorListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        val position = holder.layoutPosition
        val isPalette = position == itemCount - 1
        val colorView = holder.getView<ColorView>(R.id.cv_background_color)
        colorView.setColor(if (isPalette) paletteColor else item)
        holder.setGone(R.id.tv_palette, !isPalette)
        holder.itemView.setBackgroundColor(
            if (position == selectIndex) ContextCompat.getColor(context, R.color.id_photo_border_two)
            else Color.TRANSPARENT
        )
        holder.itemView.setOnClickListener { onClick(holder.layoutPosition) }
    }

    private fun onClick(position: Int) {
        if (position < 0 || position >= itemCount) return
        val before = selectIndex
        if (position == itemCount - 1) {
            val beforeColor = if (before in 0 until itemCount - 1) getItem(before) else null
            PaletteBottomSheetDialog(context).apply {
                setColor(paletteColor)
                setOnPaletteListener(object : OnPaletteListener {
                    override fun onColorChange(color: Int, isFromUser: Boolean) {
                        onSelectColorListener?.onPaletteColor(color)
                    }

                    override fun onNegative() {
                        dismiss()
                        if (beforeColor != null) onSelectColorListener?.onSelectColor(beforeColor)
                        else if (before == position) onSelectColorListener?.onPaletteColor(paletteColor)
                    }

                    override fun onPositive(color: Int) {
                        dismiss()
                        paletteColor = color
                        select(position)
                        onSelectColorListener?.onPaletteColor(color)
                    }
                })
            }.show()
        } else {
            select(position)
            onSelectColorListener?.onSelectColor(getItem(position))
        }
    }

    private fun select(position: Int) {
        val before = selectIndex
        selectIndex = position
        if (before in 0 until itemCount) notifyItemChanged(before)
        notifyItemChanged(position)
    }

    private companion object {
        const val RecyclerViewNoPosition = -1

        /** Placeholder item for the palette entry; its shown colour is paletteColor. */
        const val PALETTE = 0
    }
}
