/*
 * Builds the material menu tab strip: a fixed Mine tab first, then one tab per configured
 * category, shown with its first sticker's image. Selection is radio-style through the inherited
 * index helpers. The adapter remembers the holder it last drew as selected, so setSelectIndex can
 * clear that holder directly and then have the new tab redrawn.
 */
package com.ralsato.album.adapter

import com.ralsato.album.beans.ImageBean as MediaItem
import android.content.Context
import android.widget.ImageView
import com.ralsato.album.config.ConfigHolder
import com.ralsato.album.beans.utils.ImageType as ImageSourceType
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralsato.album.R
import com.ralsato.album.source.MineDataProvider
import com.ralsato.common_base.RadioBaseQuickAdapter
import com.ralsato.common_base.setSelection

class MaterialTopAdapter(
    context: Context,
) :
    RadioBaseQuickAdapter<MaterialTopBean, BaseViewHolder>(R.layout.item_material_menu, null) {

    private fun selectHolder(holder: BaseViewHolder?, select: Boolean) {
        holder?.run {
            itemView.isSelected = select
            setSelection(R.id.riv_stick_image, select)
            setSelection(R.id.stv_stick_mine, select)
        }
    }

    override fun setSelectIndex(selectIndex: Int) {
        // Tapping the tab that is already selected changes nothing.
        if(isSelectByIndex(selectIndex)){
            return
        }
        // The old tab is cleared on its remembered holder, and notifyItemChanged makes convert
        // redraw the new tab, which then becomes lastViewHolder.
        selectHolder(lastViewHolder, false)
        changeSelect(selectIndex)
        notifyItemChanged(selectIndex)
    }

    private var lastViewHolder: BaseViewHolder? = null

    init {
        val data: MutableList<MaterialTopBean> = ArrayList()
        // Entrance animations are off, and the tab list is built once at construction; a category
        // with no stickers gets a null network image.
        animationEnable = false
        data.add(
            MaterialTopBean(
                context. getString(R.string.Mine),
                "Mine",
                MediaItem(ImageSourceType.RES, position = 1, resId = R.drawable.mine)
            )
        )

        // Then one tab per material category, shown by its first sticker's thumbnail.
        ConfigHolder.getInstance().materialCategories()?.forEach { category ->
            val icon = category.stickers.firstOrNull()?.let { MineDataProvider.instance.stickerImage(it, false) }
            data.add(MaterialTopBean(category.title, category.name, MediaItem(ImageSourceType.NET, netImage = icon)))
        }
        setNewInstance(data)
    }

    override fun convert(holder: BaseViewHolder, item: MaterialTopBean) {
        holder.setText(R.id.stv_stick_mine, item.title)
        val shapeableImageView = holder.getView<ImageView>(R.id.riv_stick_image)

        // Redraws selection on every bind because holders are reused for other tabs.
        if (isSelectByIndex(holder.layoutPosition)) {
            lastViewHolder = holder
            selectHolder(lastViewHolder, true)
        } else {
            selectHolder(holder, false)
        }


        // The Mine tab uses its bundled drawable; every other tab loads the thumbnail URL built
        // from baseUrl, thumbPath and thumbSuffix, or a null model when it has no image.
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
