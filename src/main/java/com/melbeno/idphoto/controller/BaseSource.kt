/*
 * Fetches remote assets (bitmaps or any file body) from a base URL and keeps them in a named disk
 * cache. getBitmap checks that cache first on the IO dispatcher and only downloads on a miss,
 * storing each successful download. downFile wraps an RxJava download in a suspending call, so
 * callers get a plain value or null. Subclasses supply cacheName, and clear empties only that
 * cache.
 */
package com.melbeno.idphoto.controller

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.melbeno.idphoto.BaseApp
import com.ralsato.common_utils.cache.CacheDiskUtils
import com.ralsato.common_utils.net.RetrofitFactory
import com.ralsato.common_utils.net.api.DownLoadApi

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

abstract class BaseSource {

    /**
     * Chosen once per instance from BaseApp.isShowChinese; subclasses may override it.
     */
    protected open val baseUri = if (BaseApp.isShowChinese) {
        "https://assets-cn.example/"
    } else {
        "https://assets-en.example/"
    }

    protected abstract val cacheName: String

    /**
     * Lazy, so the subclass's cacheName is read on first use rather than while the base class is
     * being built.
     */
    protected val cache by lazy {
        CacheDiskUtils.getInstance(cacheName)
    }

    protected open suspend fun getCacheBitmap(cacheKey: String): Bitmap? {
        return cache.getBitmap(cacheKey)
    }

    protected open suspend fun downBitmap(uri: String, baseUri: String = this.baseUri): Bitmap? {
        // A stream that cannot be decoded gives null from decodeStream, so downFile returns null;
        // use closes the body either way.
        return downFile(uri, baseUri) { it.use { body -> BitmapFactory.decodeStream(body.byteStream()) } }
    }

    protected suspend fun getBitmap(cacheKey: String, uri: String, baseUri: String = this.baseUri): Bitmap? = withContext(Dispatchers.IO) {
        // A cache hit skips the network, and a null download is never stored.
        getCacheBitmap(cacheKey) ?: downBitmap(uri, baseUri)?.also { cache.put(cacheKey, it) }
    }

    /**
     * Returns the file only if it exists under cacheDir/cacheName with the name cdu_bi_ plus the
     * key's hashCode, otherwise null.
     */
    protected fun getCacheFile(cacheKey: String) = File(File(Utils.getApp().cacheDir, cacheName), "cdu_bi_${cacheKey.hashCode()}").let { if (it.exists()) it else null }

    @SuppressLint("MissingPermission", "CheckResult")
    protected suspend fun <T> downFile(uri: String, baseUri: String = this.baseUri, block: (ResponseBody) -> T?): T? {
        // When offline, returns null at once without making a request.
        if (!NetworkUtils.isConnected()) return null

        return suspendCoroutine { coroutine ->
            RetrofitFactory.getDownloadRetrofit(baseUri, null)
                .create(DownLoadApi::class.java)
                .downloadFile(uri)
                .map {
                    // A null from block fails the stream (as RxJava does with a null), so it ends up as null.
                    block(it)!!
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Delivered on the main thread, then the suspended caller resumes with the
                    // value.
                    coroutine.resume(it)
                }, {
                    LogUtils.e("test_",it)
                    // Errors are logged and turned into null, so callers never see the exception.
                    coroutine.resume(null)
                })
        }
    }

    /**
     * Removes every entry in this source's named cache.
     */
    fun clear() {
        cache.clear()
    }
}
