/*
 * Shows material-library items as network thumbnails, each with a vip badge only when the image is
 * marked vip.
 */
package com.ralsato.album.adapter

import com.ralsato.album.beans.ImageBean as MediaItem
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralsato.album.R

/**
 * @className: MaterialBodyAdapter
 **/
class MaterialBodyAdapter (
    context: Context,
) : BaseQuickAdapter<MediaItem, BaseViewHolder>(R.layout.item_material_list, null) {



    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        // Without a network image, the badge keeps whatever visibility the recycled view had.
        item.netImage()?.let {
            holder.setVisible(R.id.iv_vip, it.isVip())
        }

        val ivItemImg = holder.getView<ImageView>(R.id.iv_item_img)
        val uri = item.netImage()?.let {
            // The thumbnail URL is baseUrl, thumbPath and thumbSuffix joined; a null netImage
            // gives Glide a null model.
            it.baseUrl() + it.thumbPath() + it.thumbSuffix()
        }
        Glide.with(context).load(uri).into(ivItemImg)
    }
}
