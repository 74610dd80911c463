/*
 * Undoable mask step that exchanges the view's mask and key with the bitmap cached under this
 * transition's key; undo repeats the exchange, so two calls bring back the original state.
 */
package com.melbeno.idphoto.transitions

import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralsato.common_utils.cache.CacheDiskUtils
import com.ralsato.common_utils.transitions.BaseTransition
import java.util.UUID

class MaskTransition(key: String?) : BaseTransition<IDPhotoView>(key) {
    override fun redo(cacheDiskUtils: CacheDiskUtils, content: IDPhotoView) {
        val maskBitmap = content.maskBitmap
        val maskKey = content.maskKey

        // When the view's mask has no key yet, it is written to the disk cache under a fresh
        // id_photo key; with neither mask nor key the new key is null.
        val newMaskBitmapKey: String? =
                if (maskKey == null) {
                    if (maskBitmap != null) {
                        "id_photo/${UUID.randomUUID()}".also {
                            cacheDiskUtils.put(it, maskBitmap)
                        }
                    } else {
                        null
                    }
                } else {
                    maskKey
                }
        // If key is null, both values passed to setMaskAndKey are null.
        val maskBitmap2 = key?.let { cacheDiskUtils.getBitmap(it, true) }
        val maskKey2 = key
        key = newMaskBitmapKey

        content.setMaskAndKey(maskBitmap2, maskKey2)

    }

    override fun undo(cacheDiskUtils: CacheDiskUtils, content: IDPhotoView) {
        redo(cacheDiskUtils, content)
    }

}
