/*
 * Collects extra items and appends them to an adapter when bindDataSource is called, which
 * subclasses may override.
 */
package com.ralsato.album.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

abstract class ImageDataSource {

    //特殊item列表
    private var specialItemList: MutableList<Any>? = null

    /**
     * 设置特殊item样式或属性
     * @param item
     */
    fun addSpecialItem(item: Any): ImageDataSource {
        // The list is created on the first add; returning this allows chained calls.
        if (null == specialItemList) {
            specialItemList = (arrayListOf<Any>(item))
        } else {
            specialItemList?.add(item)
        }
        return this
    }

    open fun bindDataSource(adapter: BaseQuickAdapter<Any /*数据类型*/, * /*Holder*/>) {
        // Appends in insertion order; with no items, nothing is added.
        specialItemList?.forEach {
            adapter.addData(it)
        }
    }
}
