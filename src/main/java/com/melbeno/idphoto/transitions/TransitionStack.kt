/*
 * Process-wide stack of mask transitions, reached through inst(), that creates MaskTransition
 * objects and caches new masks on disk.
 */
package com.melbeno.idphoto.transitions

import android.graphics.Bitmap
import com.ralsato.common_utils.transitions.BaseTransitionStack
import java.util.UUID

class TransitionStack private constructor() : BaseTransitionStack<MaskTransition>() {

    override val cacheName: String = "NEW_ID_PHOTO_CACHE_NAME"

    /**
     * Keys here use the new_id_photo prefix, unlike the id_photo keys MaskTransition generates
     * itself during redo.
     */
    private fun createNewKey(): String {
        return "new_id_photo/${UUID.randomUUID()}"
    }

    /**
     * A supplied key is reused as is and mask is not written; without one the mask is cached first
     * under a fresh key.
     */
    fun createMaskTransition(mask: Bitmap, key: String?): MaskTransition {
        return key?.let {
            MaskTransition(it)
        } ?: let {
            createNewKey().let { newKey ->
                this.cacheDisk.put(newKey, mask)
                MaskTransition(newKey)
            }
        }
    }

    companion object {

        const val CACHE_NAME = "NEW_ID_PHOTO_CACHE_NAME"

        private var instance: TransitionStack? = null

        @JvmStatic
        fun inst(): TransitionStack {
            return instance ?: synchronized(TransitionStack::class.java) {
                instance ?: TransitionStack().also { instance = it }
            }
        }
    }
}
