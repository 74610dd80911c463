package com.ralsato.album.adapter

import android.view.View
import com.ralsato.album.beans.ImageBean

/** Receives the item picked in a list; view is null and position -1 when it came from a dialog. */
interface OnItemResultClick {
    fun onResult(view: View?, data: ImageBean, position: Int)
}
