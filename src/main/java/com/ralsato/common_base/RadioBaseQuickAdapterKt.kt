/*
 * Sets the selected state of a child view inside a holder and returns the holder so the calls can
 * be chained.
 */
@file:JvmName("RadioBaseQuickAdapterKt")

package com.ralsato.common_base

import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun BaseViewHolder.setSelection(@IdRes viewId: Int, isSelected: Boolean): BaseViewHolder {
    getView<View>(viewId).isSelected = isSelected
    return this
}
