/*
 * Undoable transform step that swaps the view's drawMatrix values with the nine floats held here
 * and redraws; undo repeats the swap.
 */
package com.melbeno.idphoto.transitions

import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralsato.common_utils.cache.CacheDiskUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
class TransformTransition(var personArrayData: FloatArray) : Transition("NULL") {
    override fun redo(cacheDiskUtils: CacheDiskUtils, content: IDPhotoView) {
        // Snapshot the current matrix before overwriting it; personArrayData needs at least nine
        // entries.
        val arrayData = FloatArray(9)
        content.drawMatrix.getValues(arrayData)
        content.drawMatrix.setValues(this.personArrayData)
        for (i in 0..8) {
            this.personArrayData[i] = arrayData[i]
        }
        content.invalidate()
    }

    override fun undo(cacheDiskUtils: CacheDiskUtils, content: IDPhotoView) {
        redo(cacheDiskUtils, content)
    }

}
