/*
 * Fills an adapter with colour-resource images, added after whatever the base bindDataSource does.
 * With isAll it adds every entry of the all_colors typed array, each with position 0. Otherwise it
 * adds the colour ids from palette_00 through palette_23.
 */
package com.ralsato.album.adapter

import com.ralsato.album.beans.ImageBean as MediaItem
import com.ralsato.album.beans.utils.ImageType as ImageSourceType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralsato.album.R
import com.ralsato.common_utils.BaseApp

/**
 * 默认调色板数据源
 */
class PaletteDataSource(private val isAll: Boolean = false) : ImageDataSource() {

    override fun bindDataSource(adapter: BaseQuickAdapter<Any, *>) {
        super.bindDataSource(adapter)

        if (isAll) {
            // getResourceId falls back to the transparent colour for any entry that isn't a
            // resource reference.
            val array = BaseApp.getContext().resources.obtainTypedArray(R.array.all_colors)
            for (i in 0 until array.length()) {
                adapter.addData(
                    MediaItem(
                        sourceType = ImageSourceType.RES,
                        position = 0,
                        resId = array.getResourceId(
                            i,
                            R.color.transparent
                        )
                    )
                )
            }
            // The typed array must be recycled after reading so its buffers can be reused.
            array.recycle()
        } else {
            // This walks the raw id range, so it relies on palette_00 to palette_23 having
            // consecutive ids; every id in between is added as an item.
            for (resId in R.color.palette_00..R.color.palette_23) {
                adapter.addData(
                    MediaItem(
                        sourceType = ImageSourceType.RES,
                        resId = resId
                    )
                )
            }
        }
    }
}
