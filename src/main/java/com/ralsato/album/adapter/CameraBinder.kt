/*
 * Provides the item binder for DrawableTitleBean entries inside a binder adapter, inflating
 * ItemCameraBinding, passing the bean to the layout and forwarding item clicks to the bean's own
 * listener.
 */
package com.ralsato.album.adapter

import album.bean.DrawableTitleBean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.ralsato.album.databinding.ItemCameraBinding

class CameraBinder : QuickDataBindingItemBinder<DrawableTitleBean, ItemCameraBinding>() {

    override fun convert(
        holder: BinderDataBindingHolder<ItemCameraBinding>,
        data: DrawableTitleBean
    ) {
        holder.dataBinding.bean = data
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCameraBinding {
        return ItemCameraBinding.inflate(layoutInflater, parent, false)
    }

    override fun onClick(
        holder: BinderDataBindingHolder<ItemCameraBinding>,
        view: View,
        data: DrawableTitleBean,
        position: Int
    ) {
        super.onClick(holder, view, data, position)
        // The base click handling runs first, and then the bean's onClick is called if one is set,
        // so a bean without a listener does nothing more.
        data.onClick?.onClick(view)
    }
}
