/*
 * Bit flags for media kinds. flag = true lets lint accept combinations such as IMAGE or VIDEO.
 */
package com.ralbenex.utils.album

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(value = [MediaType.UNKNOWN, MediaType.IMAGE, MediaType.VIDEO], flag = true)
@Retention(AnnotationRetention.SOURCE)
annotation class MediaType {
    companion object {
        const val UNKNOWN = 0
        const val IMAGE = 1
        const val VIDEO = 1 shl 1
    }
}
