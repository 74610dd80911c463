package com.melbeno.idphoto.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melbeno.idphoto.R
import com.melbeno.idphoto.utils.IDType

/**
 * A list of ID photo types: icon, title, and the size in pixels and millimetres (left empty for
 * entries without a size, such as the custom size or a group heading).
 */
class IdPhotoBottomAdapter(list: List<IDType>?) :
    BaseQuickAdapter<IDType, BaseViewHolder>(R.layout.item_id_photo_bottom, list?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: IDType) {
        if (item.iconResId != 0) holder.setImageResource(R.id.iv_id_type_icon, item.iconResId)
        holder.setText(R.id.tv_id_type_title, item.titleResId)
        holder.setText(
            R.id.tv_id_type_size,
            if (item.pixelW > 0 && item.pixelH > 0) item.pixelAndMillimeterStr else ""
        )
    }
}
