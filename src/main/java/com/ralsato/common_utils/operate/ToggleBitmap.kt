/*
 * Keeps two reusable bitmaps and lazily replaces either one when it no longer fits the wanted
 * size. Every read goes through getObject, which checks the slot's bitmap against width, height
 * and recycled state. If needed, it stores a new blank bitmap in that slot. change only updates
 * the wanted size and config, so any replacement happens on the next read.
 */
package com.ralsato.common_utils.operate

import android.graphics.Bitmap

/**
 * 用来存储复用两个对象，避免每次都创建新对象【只能用于复用状态和尺寸完全相同，
 * 细节可能存在差异的这种Bitmap】
 */
class ToggleBitmap(native: Bitmap, rotation: Bitmap) : ToggleObject<Bitmap>(native, rotation) {

    var width = native.width
        private set
    var height = native.height
        private set
    /**
     * Falls back to ARGB_8888 when the source has no config.
     */
    var config = native.config ?: Bitmap.Config.ARGB_8888
        private set

    /**
     * Both slots start as the same bitmap; the first toggled read then gets a bitmap of its own.
     */
    constructor(native: Bitmap) : this(native, native)

    override fun getObject(toggled: Boolean): Bitmap {
        return getBitmap(super.getObject(toggled), toggled)
    }

    private fun getBitmap(bitmap: Bitmap, toggled: Boolean): Bitmap {
        if (needCreateNew(bitmap, toggled)) {
            val newBmp = createNewBitmap()
            changeObject(newBmp, toggled)
            return newBmp
        }
        return bitmap
    }

    /**
     * Config is not compared, so a config change alone does not replace a bitmap of the right
     * size.
     */
    private fun needCreateNew(bitmap: Bitmap, isToggle: Boolean): Boolean {
        if (bitmap.isRecycled) {
            return true
        }
        if (bitmap.width != width) {
            return true
        }
        if (bitmap.height != height) {
            return true
        }
        // Example: after the one-argument constructor, getObject(true) sees both slots equal and
        // gives the toggle slot a fresh bitmap, so the two slots stop sharing pixels.
        if (isToggle && nativeObject == toggleObject) {
            return true
        }
        return false
    }

    fun change(w: Int, h: Int, config: Bitmap.Config = this.config) {
        width = w
        height = h
        this.config = config
    }

    private fun createNewBitmap(): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * The isRecycled checks also cover the case where both slots hold the same bitmap.
     */
    fun recycle() {
        if (!nativeObject.isRecycled) {
            nativeObject.recycle()
        }
        if (!toggleObject.isRecycled) {
            toggleObject.recycle()
        }
    }
}
