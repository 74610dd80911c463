/*
 * Undoable sticker step: redo swaps the view's sticker bitmap and key with the bitmap cached under
 * this transition's key, and undo performs the same swap again.
 */
package com.melbeno.idphoto.transitions

import android.graphics.Bitmap
import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralsato.common_utils.cache.CacheDiskUtils
import java.util.UUID
import kotlinx.android.parcel.Parcelize

@Parcelize
class StickerTransition(override var key: String?) : Transition(key) {
    override fun redo(cacheDiskUtils: CacheDiskUtils, content: IDPhotoView) {
        val sticker = content.sticker
        val stickerKey = content.stickerKey

        // A sticker not yet cached is saved under a new stick_id_photo key so a later swap can
        // reload it; an existing stickerKey is reused without writing again.
        val newStickerKey: String? =
                if (stickerKey == null) {
                    if (sticker != null) {
                        "stick_id_photo/${UUID.randomUUID()}".also {
                            cacheDiskUtils.put(it, sticker)
                        }
                    } else {
                        null
                    }
                } else {
                    stickerKey
                }

        val newSticker: Bitmap? = key?.let { cacheDiskUtils.getBitmap(it, true) }
        val newStickerName = key
        // The old key must be read before this line, since key now holds the view's previous
        // sticker key for the reverse swap.
        key = newStickerKey

        content.setStickerAndKey(newSticker, newStickerName)
    }



    override fun undo(cacheDiskUtils: CacheDiskUtils, content: IDPhotoView) {
        redo(cacheDiskUtils, content)
    }
}
