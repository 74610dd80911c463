package com.ralsato.album.adapter

import media.MediaItem
import android.content.Context
import android.widget.ImageView
import config.ConfigHolder
import config.ImageSourceType
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralsato.album.R
import com.ralsato.common_base.RadioBaseQuickAdapter
import com.ralsato.common_base.setSelection

class MaterialTopAdapter(
    context: Context,
) :
    RadioBaseQuickAdapter<MaterialTopBean, BaseViewHolder>(R.layout.item_material_menu, null) {

    /**
     * The selection state is set on the item view and both child views so their selectors stay in
     * step.
     */
    private fun selectHolder(holder: BaseViewHolder?, select: Boolean) {
        holder?.run {
            itemView.isSelected = select
            setSelection(this, R.id.riv_stick_image, select)
            setSelection(this, R.id.stv_stick_mine, select)
        }
    }

    /**
     * Re-selecting the current index does nothing. The old holder is cleared directly, and the new
     * one is marked when notifyItemChanged reruns convert.
     */
    override fun setSelectIndex(selectIndex: Int) {
        if(isSelectByIndex(selectIndex)){
            return
        }
        selectHolder(lastViewHolder, false)
        changeSelect(selectIndex)
        notifyItemChanged(selectIndex)
    }

    /**
     * The holder last bound as selected, so it can be cleared when the selection moves.
     */
    private var lastViewHolder: BaseViewHolder? = null

    init {
        val data: MutableList<MaterialTopBean> = ArrayList()
        setAnimationEnable(false)
        // Position 0 is always the fixed "Mine" entry, backed by a local drawable.
        data.add(
            MaterialTopBean(
                context. getString(R.string.Mine),
                "Mine",
                MediaItem(
                    ImageSourceType.RES,
                    null,
                    null,
                    1,
                    false,
                    false,
                    R.drawable.mine
                )
            )
        )

        // 任何分类项都会在此抛出异常
        ConfigHolder.getInstance().materialCategories()?.forEach { _ ->
            context.resources
            throw NullPointerException()
        }
        setNewInstance(data)
    }

    override fun convert(holder: BaseViewHolder, item: MaterialTopBean) {
        holder.setText(R.id.stv_stick_mine, item.title)
        val shapeableImageView = holder.getView<ImageView>(R.id.riv_stick_image)

        // Both branches set the state because recycled holders may still carry an earlier
        // selection.
        if (isSelectByIndex(holder.layoutPosition)) {
            lastViewHolder = holder
            selectHolder(lastViewHolder, true)
        } else {
            selectHolder(holder, false)
        }


        // RES entries always show R.drawable.mine, whatever drawable the item holds.
        if (item.imageBean.sourceType() == ImageSourceType.RES) {
            holder.setImageResource(R.id.riv_stick_image,  R.drawable.mine)
        } else {
            val uri = item.imageBean.netImage()?.let {
                it.baseUrl() + it.thumbPath() + it.thumbSuffix()
            }
            Glide.with(context).load(uri).into(shapeableImageView)
        }
    }
}
