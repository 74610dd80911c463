package com.ralsato.common_utils.jump

/**
 * Where a graft's foreground, mask and outline bitmaps sit in the disk cache.
 */
class GraftEvent : BaseEvent() {
    var fgCacheDirName: String? = null
    var fgResultCacheKey: String? = null
    var maskCacheDirName: String? = null
    var maskCacheKey: String? = null
    var outlineCacheDirName: String? = null
    var outlineCacheKey: String? = null
}
