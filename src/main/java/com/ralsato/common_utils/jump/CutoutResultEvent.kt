/*
 * Holds the cache directory names and keys for a cutout result, its mask and an overlay, plus crop
 * and overlay rectangles and a size, to be sent as an event. The no-argument constructor leaves
 * every field null and the size 0 by 0. The GraftEvent constructor copies that event's foreground,
 * mask and outline names and keys, and leaves the rectangles null and the size zero.
 */
package com.ralsato.common_utils.jump

import android.graphics.RectF

class CutoutResultEvent(
    var resultCacheDisName: String?,
    var resultKey: String?,

    var maskCacheDisName: String?,
    var maskKey: String?,

    var overlayDisName: String?,
    var overlayKey: String?,

    var cropRectF: RectF?,
    var overlayRectF: RectF?,
    var width: Int,
    var height: Int,
) : BaseEvent() {
    /**
     * No constructor sets this flag, so it stays false until a caller assigns it.
     */
    var hasOverlay: Boolean = false

    constructor() : this(
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        0, 0
    )

    constructor(event: GraftEvent) : this(
        event.fgCacheDirName,
        event.fgResultCacheKey,
        event.maskCacheDirName,
        event.maskCacheKey,
        event.outlineCacheDirName,
        event.outlineCacheKey,
        null,
        null,
        0, 0
    )

    override fun toString(): String {
        return "CutoutResultEvent(resultCacheDisName=$resultCacheDisName, resultKey=$resultKey, maskCacheDisName=$maskCacheDisName, maskKey=$maskKey, overlayDisName=$overlayDisName, overlayKey=$overlayKey, cropRectF=$cropRectF, overlayRectF=$overlayRectF, hasOverlay=$hasOverlay)"
    }


}
