/*
 * Undoable eraser-mask step that swaps the view's current mask with the one cached under this
 * transition's key; because redo is a swap, undo just calls it again and two calls restore the
 * start.
 */
package com.melbeno.idphoto.transitions

import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralsato.common_utils.cache.CacheDiskUtils
import java.util.UUID
import kotlinx.android.parcel.Parcelize

@Parcelize
class EraseTransition(override var key: String?) : Transition(key) {

    override fun redo(cacheDiskUtils: CacheDiskUtils, content: IDPhotoView) {
        val maskBitmap = content.maskBitmap
        val maskKey = content.maskKey

        // An uncached mask is stored first so a later swap can reload it by key; an existing
        // maskKey is reused without writing.
        val newMaskBitmapKey: String? =
                if (maskKey == null) {
                    if (maskBitmap != null) {
                        "erase_id_photo/${UUID.randomUUID()}".also {
                            cacheDiskUtils.put(it, maskBitmap)
                        }
                    } else {
                        null
                    }
                } else {
                    maskKey
                }

        val maskBitmap2 = key?.let { cacheDiskUtils.getBitmap(it, true) }
        val maskKey2 = key
        // Example: with key A and view key B, the view shows A's bitmap while key becomes B; the
        // next call reverses this.
        key = newMaskBitmapKey

        content.setMaskAndKey(maskBitmap2, maskKey2)
    }



    override fun undo(cacheDiskUtils: CacheDiskUtils, content: IDPhotoView) {
        redo(cacheDiskUtils, content)
    }
}
