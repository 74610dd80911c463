package com.melbeno.idphoto.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melbeno.idphoto.R
import com.melbeno.idphoto.utils.IDType

/**
 * The type shortcuts across the top of the older home screen: icon and title of each IDType.
 */
class IdPhotoTopAdapter(list: List<IDType>) :
    BaseQuickAdapter<IDType, BaseViewHolder>(R.layout.item_id_photo_top, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: IDType) {
        holder.setImageResource(R.id.iv_id_type_icon, item.iconResId)
        holder.setText(R.id.tv_id_type_title, item.titleResId)
    }
}
