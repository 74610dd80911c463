/*
 * Builds one page per MaterialTopBean, each a four-column RecyclerView grid whose
 * BaseBinderAdapter shows ImageBean items through ImageBinder, passing clicks to
 * onItemResultClick. Pages are built once and cached in pages, with their adapter kept as the view
 * tag, so later instantiations re-add the same view. The first page loads its stickers at once.
 * The others show a loading view until a "refresh_mine" event targets them.
 */
package com.ralsato.album.adapter

import com.ralsato.album.beans.ImageBean as MediaItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.ralsato.album.source.MineDataProvider
import com.chad.library.adapter.base.BaseBinderAdapter
import com.ralsato.album.R
import com.ralsato.common_utils.DisplayUtils
import com.ralsato.common_utils.decoration.SpaceItemPositionDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/**
 * Pager adapter showing one sticker grid per material category
 */
class StickerViewPagerAdapter(
    var context: AppCompatActivity,
    var data: MutableList<MaterialTopBean>?,
    var onItemResultClick: OnItemResultClick
) : PagerAdapter() {

    /**
     * Points at the adapter of the page most recently instantiated, whether newly built or taken
     * from the cache.
     */
    var baseBinderAdapter: BaseBinderAdapter? = null
    /**
     * Overwritten by each newly built page, so it holds only the last page's observable.
     */
    var refreshObserver: Observable<Int>? = null

    // 缓存pager
    var pages = arrayOfNulls<View>(count)

    /**
     * Only detaches the view; the cached page in pages survives and is re-added later.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj == view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Falls back to "Mine" only when data is null.
        val nameClass =data?.get(position)?.nameClass ?: "Mine"
        var view: View? = pages?.get(position)
        if (view != null) {
            // Restores the adapter stored as the tag when the page was first built.
            baseBinderAdapter = view.tag as BaseBinderAdapter?
        } else {
            // 获取要滑动的控件
            val rv = RecyclerView(context)
            view = rv
            rv.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            rv.addItemDecoration(SpaceItemPositionDecoration(1001, DisplayUtils.dp2px(context, 4f)))
            val mAdapter = BaseBinderAdapter()

            mAdapter.addItemBinder(MediaItem::class.java, ImageBinder(onItemResultClick), null)
            rv.adapter = mAdapter

            refreshObserver = LiveEventBus.get("refresh_mine", Int::class.java)
            // The observer follows the activity's lifecycle. Because && binds tighter than ||,
            // index 2 reloads page 2 only while it shows an empty view, and index -1 always
            // reloads page 0.
            refreshObserver?.observe(context, Observer { index ->
                if (index != null && position == index && mAdapter.hasEmptyView() ||
                    index != null && index == -1 && position == 0
                ) {
                    // reload this page's stickers
                    mAdapter.setNewInstance(if (nameClass == "Mine") MineDataProvider.getMineStickers(context) else MineDataProvider.instance.getStickers(nameClass))
                    // Re-setting the empty view lets an empty result show the mine placeholder
                    // instead of the loading view.
                    mAdapter.setEmptyView(R.layout.item_sticker_mine_empty)
                }
            })

            if (position == 0) {
                // mine
                mAdapter.setNewInstance(if (nameClass == "Mine") MineDataProvider.getMineStickers(context) else MineDataProvider.instance.getStickers(nameClass))
                val mineData = MineDataProvider.getMineStickers(context)
                // Shows the mine placeholder when there is no mine data or no rv_edit_mine view at
                // position 0.
                if (mineData == null || mAdapter.getViewByPosition(
                        0,
                        R.id.rv_edit_mine
                    ) == null
                ) {
                    mAdapter.setEmptyView(R.layout.item_sticker_mine_empty)
                }
            } else {
                // Non-first pages stay on the loading view until a matching refresh event reloads
                // them.
                mAdapter.setEmptyView(R.layout.item_sticker_loading)
            }
            // The adapter is kept on the view so a cached page can restore baseBinderAdapter
            // without rebuilding.
            view.setTag(mAdapter)
            pages[position] = view
        }
        // Cached views are added back here too, since destroyItem removed them from the container.
        container.addView(view)
        return view
    }
}
