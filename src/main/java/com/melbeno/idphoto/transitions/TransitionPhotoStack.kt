/*
 * Process-wide stack of Parcelable photo transitions that builds sticker and erase transitions,
 * caching a new bitmap on disk only when no key is supplied. Callers reach the single instance
 * through inst().
 */
package com.melbeno.idphoto.transitions

import android.graphics.Bitmap
import com.ralsato.common_utils.transitions.BaseTransitionStack
import java.util.UUID

class TransitionPhotoStack private constructor() : BaseTransitionStack<Transition>() {

    override val cacheName: String = "NEW_ID_PHOTO_CACHE_NAME"

    private fun createNewKey(): String {
        return "id_photo/${UUID.randomUUID()}"
    }

    /**
     * With a key the bitmap is ignored and nothing is written; otherwise the bitmap is stored
     * under stick_id_photo/<uuid> and that key seeds the transition.
     */
    fun createStickerTransition(bitmap: Bitmap?, key: String?): StickerTransition {
        return key?.let {
            StickerTransition(it)
        } ?: let {
            "stick_${createNewKey()}".let { newKey ->
                this.cacheDisk.put(newKey, bitmap)
                StickerTransition(newKey)
            }
        }
    }

    /**
     * Same flow as createStickerTransition, but new keys take the erase_id_photo/ prefix.
     */
    fun createEraseTransition(bitmap: Bitmap?, key: String?): EraseTransition {
        return key?.let {
            EraseTransition(it)
        } ?: let {
            "erase_${createNewKey()}".let { newKey ->
                this.cacheDisk.put(newKey, bitmap)
                EraseTransition(newKey)
            }
        }
    }

    companion object {

        const val CACHE_NAME = "NEW_ID_PHOTO"

        private var instance: TransitionPhotoStack? = null

        @JvmStatic
        fun inst(): TransitionPhotoStack {
            // Lazily creates the shared instance on first call, re-checking inside the lock.
            return instance ?: synchronized(TransitionPhotoStack::class.java) {
                instance ?: TransitionPhotoStack().also { instance = it }
            }
        }
    }
}
