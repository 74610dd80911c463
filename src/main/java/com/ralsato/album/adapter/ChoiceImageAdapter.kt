/*
 * Shows a list of ImageCateBean categories, each row holding a nested list of media. Every
 * ViewHolder builds its own BaseBinderAdapter only once, then attaches it with spacing to the
 * row's inner list. Whenever the holder is bound to a different category, it empties that nested
 * adapter and lets the category's dataSource fill it again. The itemClick listener reaches
 * ImageBinder only when a holder creates its nested adapter.
 */
package com.ralsato.album.adapter

import com.ralsato.album.beans.ImageBean as MediaItem

import album.bean.DrawableTitleBean
import album.bean.ImageCateBean

import android.content.Context
import android.view.View

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ralsato.album.R
import com.ralsato.album.databinding.ItemImageListBinding
import com.ralsato.common_utils.DisplayUtils
import com.ralsato.common_utils.decoration.SpaceItemDecoration

open class ChoiceImageAdapter(list: MutableList<ImageCateBean>?, var mode:Int) :
    BaseQuickAdapter<ImageCateBean, ChoiceImageAdapter.ViewHolder>(R.layout.item_image_list, list) {

    /**
     * Holders that already built their nested adapter keep the listener they had at that moment,
     * possibly null, so this must be set before rows are first bound.
     */
    public open var itemClick:OnItemResultClick?=null
    override fun convert(holder: ViewHolder, item: ImageCateBean) {
        holder.bind(context, item,itemClick)
    }

    override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Creates the data binding for the freshly made row view, so that the holder's dataBinding
        // is available when bind runs.
        DataBindingUtil.bind<ItemImageListBinding>(viewHolder.itemView)
    }

    inner class ViewHolder(view: View) :
        BaseDataBindingHolder<ItemImageListBinding>(view) {
        private var bindAdapter: BaseBinderAdapter? = null
        private var list: MutableList<Any>? = null
        private var boundItem: ImageCateBean? = null
        fun bind(context: Context, item: ImageCateBean, click: OnItemResultClick?) {
            dataBinding?.imageBean = item
            dataBinding?.itemHead?.apply {
                // The bubble is shown only when mode equals 1003 and the category is an album;
                // every other case hides it and frees its space.
                albumItemBubble?.visibility=if(mode==1003 && item.isAlbum){View.VISIBLE}else{View.GONE}
            }

            // The setup happens once per holder, because adding the decoration again on each
            // rebind would stack the spacing between images.
            if (bindAdapter == null) {
                initAdapter(click)
                dataBinding?.itemImageList?.apply {
                    adapter = bindAdapter
                    addItemDecoration(
                        SpaceItemDecoration(
                            DisplayUtils.dp2px(
                                context,
                                5f
                            )
                        )
                    )
                }
            }
            // A recycled holder shown for another item drops the old item's media first; the
            // item's data source then fills the nested adapter itself.
            if (boundItem !== item) {
                boundItem = item
                bindAdapter?.apply {
                    setList(null)
                    // For an AlbumDataSource the items arrive later, about 300 ms after this call,
                    // so the nested list stays empty briefly.
                    item.dataSource.bindDataSource(this)
                }
            }

        }


        private fun initAdapter(click: OnItemResultClick?) {
            // This list backs the nested adapter, and the setList calls made when the holder is
            // rebound replace its contents.
            list = ArrayList()
            bindAdapter = BaseBinderAdapter(list)
            (bindAdapter as BaseBinderAdapter).apply {
                // The adapter chooses a binder by item class, so one nested list can mix camera
                // tiles and image items.
                addItemBinder(DrawableTitleBean::class.java, CameraBinder(), null)
                addItemBinder(MediaItem::class.java, ImageBinder(click), null)
            }

        }
    }
}
