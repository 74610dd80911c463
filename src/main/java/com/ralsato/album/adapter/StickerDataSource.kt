/*
 * Appends each item of MineDataProvider's "Hot" stickers, loaded with the true flag, after the
 * base binding; a null list adds nothing.
 */
package com.ralsato.album.adapter

import com.ralsato.album.source.MineDataProvider
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 默认贴图数据源
 */
class StickerDataSource : ImageDataSource() {

    override fun bindDataSource(adapter: BaseQuickAdapter<Any, *>) {
        super.bindDataSource(adapter)

        val list = MineDataProvider.instance.loadStickers("Hot",true)
        if (list != null) {
            for (any in list){
                adapter.addData(any)
            }
        }
    }
}
