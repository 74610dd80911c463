package com.melbeno.idphoto.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melbeno.idphoto.R
import com.melbeno.idphoto.controller.IDPhotoBackgroundColorController
import com.melbeno.idphoto.controller.IDPhotoBaseController
import com.melbeno.idphoto.controller.IDPhotoClothingController
import com.melbeno.idphoto.controller.IDPhotoEraserController
import com.melbeno.idphoto.controller.IDPhotoSpecificationsController
import com.melbeno.idphoto.controller.IDPhotoTranformController
import com.melbeno.idphoto.controller.beauty.IDPhotoBeautyController
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding

/**
 * The edit screen's tool list (background, clothing, size, adjust, eraser, beauty), one
 * controller per entry. A tap selects the entry before the item-click listener runs, so the
 * listener reads the tapped tool from [controller]; setSelectIndex(-1) clears the selection when
 * a tool closes.
 */
class IDPhotoControllerAdapter(activity: AppCompatActivity, binding: FragmentNewIdPhotoBinding) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_id_photo_controller) {

    private val controllers: List<IDPhotoBaseController<*>> = listOf(
        IDPhotoBackgroundColorController(activity, binding, R.string.id_photo_background_color),
        IDPhotoClothingController(activity, binding, R.string.id_photo_clothing),
        IDPhotoSpecificationsController(activity, binding, R.string.id_photo_specifications),
        IDPhotoTranformController(activity, binding, R.string.id_photo_transform),
        IDPhotoEraserController(activity, binding, R.string.id_photo_eraser),
        IDPhotoBeautyController(activity, binding, R.string.id_photo_beauty),
    )

    private var selectIndex = -1

    init {
        setNewInstance(
            mutableListOf(
                R.string.id_photo_background_color,
                R.string.id_photo_clothing,
                R.string.id_photo_specifications,
                R.string.id_photo_transform,
                R.string.id_photo_eraser,
                R.string.id_photo_beauty
            )
        )
    }

    /** The selected tool; before any tap, the first one. */
    val controller: IDPhotoBaseController<*>
        get() = controllers[selectIndex.coerceIn(0, controllers.lastIndex)]

    fun setSelectIndex(index: Int) {
        val before = selectIndex
        selectIndex = index
        if (before in 0 until itemCount) notifyItemChanged(before)
        if (index in 0 until itemCount) notifyItemChanged(index)
    }

    override fun setOnItemClick(v: View, position: Int) {
        setSelectIndex(position)
        super.setOnItemClick(v, position)
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.tv_controller_title, item)
        holder.setTextColor(
            R.id.tv_controller_title,
            ContextCompat.getColor(
                context,
                if (holder.layoutPosition == selectIndex) R.color.id_photo_border_two
                else R.color.base_icon_text_common_color
            )
        )
    }
}
