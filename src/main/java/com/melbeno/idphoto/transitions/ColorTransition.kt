/*
 * Undoable background-color change for an IDPhotoView: each redo swaps the held color with the
 * view's bgColor, so undo simply repeats the swap.
 */
package com.melbeno.idphoto.transitions

import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralsato.common_utils.cache.CacheDiskUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
class ColorTransition(var color: Int) : Transition("NULL") {
    override fun redo(cacheDiskUtils: CacheDiskUtils, content: IDPhotoView) {
        val temp = content.bgColor
        content.bgColor = color
        color = temp
    }

    override fun undo(cacheDiskUtils: CacheDiskUtils, content: IDPhotoView) {
        redo(cacheDiskUtils, content)
    }

}
