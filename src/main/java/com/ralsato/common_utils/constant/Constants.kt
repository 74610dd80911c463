package com.ralsato.common_utils.constant

/**
 * Flags shared across the modules.
 */
object Constants {

    /**
     * One-time unlocks of a locked function, set once the user has shared the app for it
     * (ShareAppUtils); false until then, so the function stays locked.
     */
    @JvmField
    var IS_LOCKONE_CUTOUT = false
    @JvmField
    var IS_LOCKONE_PORTRAIT = false
    @JvmField
    var IS_LOCKONE_BLEND = false
    @JvmField
    var IS_LOCKONE_STICKER = false
    @JvmField
    var IS_LOCKONE_FILTER = false
    @JvmField
    var IS_LOCKONE_SKY = false
    @JvmField
    var IS_LOCKONE_ID_PHOTO_STICKER = false
}
