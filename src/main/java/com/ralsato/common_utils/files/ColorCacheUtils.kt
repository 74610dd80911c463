/*
 * Produces solid-color 1024x1024 bitmaps and keeps them in a named disk cache shared through one
 * instance from getInstance. Every lookup builds a key from the color, tries the disk cache, and
 * creates a bitmap only on a miss. The resource-based entry points store new bitmaps, while the
 * raw-color ones do not. The async variants do the work on the IO dispatcher and call back on the
 * main dispatcher.
 */
package com.ralsato.common_utils.files

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.cache.CacheDiskUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 根据颜色生成[Bitmap]工具类
 */
class ColorCacheUtils private constructor() {
    /**
     * Opened on first use, not when the instance is built.
     */
    private val colorCacheDisk: CacheDiskUtils by lazy {
        CacheDiskUtils.getInstance(CACHE_NAME)
    }

    /**
     * 通过颜色资源,异步获取颜色的Bitmap,一直缓存,保存在磁盘
     * @param colorRes Int 颜色资源
     * @param callback 在主线程回调生成的Bitmap
     */
    fun getBitmapByColorResAsync(@ColorRes colorRes: Int, callback: (Bitmap) -> Unit) {
        // The outer coroutine runs on Main so the callback fires on the main thread, while the
        // inner async keeps disk access and bitmap creation off it.
        GlobalScope.launch(Dispatchers.Main) {
            val colorBitmap =
                async(Dispatchers.IO) {
                    getBitmapByColorRes(colorRes)
                }.await()
            callback(colorBitmap)
        }
    }

    /**
     * 通过颜色资源,获取颜色的Bitmap,一直缓存,保存在磁盘
     * @param colorRes Int 颜色资源
     * return Bitmap
     */
    fun getBitmapByColorRes(@ColorRes colorRes: Int): Bitmap {
        // Resolves the resource against the application context and asks for caching, so any
        // resource resolving to the same color later hits the disk.
        return getBitmapByColor(ContextCompat.getColor(BaseApp.getContext(), colorRes), true)
    }

    /**
     * 通过颜色,异步获取颜色的Bitmap,优先读取磁盘缓存,新生成的不写入缓存
     * @param color Int 颜色值
     * @param callback 在主线程回调生成的Bitmap
     */
    fun getBitmapByColorAsync(
        @ColorInt color: Int,
        callback: (Bitmap) -> Unit,
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val colorBitmap =
                async(Dispatchers.IO) {
                    getBitmapByColor(color)
                }.await()
            callback(colorBitmap)
        }
    }

    /**
     * 通过颜色,获取颜色的Bitmap,优先读取磁盘缓存,新生成的不写入缓存
     * @param color Int 颜色值
     * return Bitmap
     */
    fun getBitmapByColor(@ColorInt color: Int): Bitmap {
        // Passes false, so a miss returns a bitmap that is never stored, though a color cached
        // earlier through the resource path is still found.
        return getBitmapByColor(color, false)
    }

    /**
     * 根据颜色生成[Bitmap]
     * @param color 颜色
     * @param cache 是否需要缓存,然后下次直接获取
     * @return [Bitmap]
     */
    private fun getBitmapByColor(
        @ColorInt color: Int,
        cache: Boolean,
    ): Bitmap {
        // Keys use the signed decimal color, e.g. opaque red 0xFFFF0000 is -65536, giving
        // "color_-65536".
        val key: String = getKeyByColor(color)
        return colorCacheDisk.getBitmap(key, true)
            ?: return createBitmapByColor(color, cache)
    }

    /**
     * 根据颜色生成Key
     * @param color 颜色
     * @return 生成的key
     */
    private fun getKeyByColor(@ColorInt color: Int) = "$KEY_PREFIX$color"

    /**
     * 根据颜色生成[Bitmap]
     *
     * @param color         颜色
     * @param cache 是否需要缓存,然后下次直接获取
     * @return [Bitmap]
     */
    private fun createBitmapByColor(
        @ColorInt color: Int,
        cache: Boolean,
    ): Bitmap {
        val colorBitmap =
            Bitmap.createBitmap(
                DEFAULT_WIDTH,
                DEFAULT_HEIGHT,
                Bitmap.Config.ARGB_8888,
            )
        colorBitmap.eraseColor(color)
        if (cache) {
            cacheColorBitmap(color, colorBitmap)
        }
        return colorBitmap
    }

    /**
     * 缓存颜色图片
     *
     * @param color      　颜色
     * @param colorBitmap 颜色对应的bitmap
     */
    private fun cacheColorBitmap(
        @ColorInt color: Int,
        colorBitmap: Bitmap,
    ) {
        // The write is a separate fire-and-forget coroutine, so the bitmap is returned before it
        // reaches disk and an immediate repeat request may still miss.
        GlobalScope.launch(Dispatchers.IO) {
            val key: String = getKeyByColor(color)
            colorCacheDisk.put(key, colorBitmap)
        }
    }

    companion object {
        private const val CACHE_NAME = "Color_Cache_Name"
        private const val KEY_PREFIX = "color_"
        private const val DEFAULT_WIDTH = 1024
        private const val DEFAULT_HEIGHT = 1024

        private var instance: ColorCacheUtils? = null

        fun getInstance(): ColorCacheUtils {
            // The unsynchronized check skips the lock once an instance exists, and the second
            // check inside the lock stops two threads from each building one.
            return instance ?: synchronized(ColorCacheUtils::class.java) {
                instance ?: ColorCacheUtils().also { instance = it }
            }
        }
    }
}
