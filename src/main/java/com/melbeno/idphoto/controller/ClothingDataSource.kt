/*
 * Builds clothing overlay items from a bundled JSON config and loads their images through Glide.
 * getMaterial parses the config once and keeps it. getMaterialDataList then reads the women, men
 * or children section's "3x" name list and turns each name into a DataBean with a full image URL.
 * intoImageView shows an item in a view, preferring a cached file over the network and reporting
 * start and end to an OnIntoListener. getCacheBitmap and downBitmap turn Glide's callback loads
 * into suspend functions.
 */
package com.melbeno.idphoto.controller

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.annotation.IntDef
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.ralsato.common_ui.sticker.MaterialConstants
import com.ralsato.common_utils.BaseApp
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONObject

class ClothingDataSource : BaseSource() {
    override val cacheName: String = "CacheDataSource"

    /**
     * Returns null when no config is available, and an empty list when the chosen section or its
     * "3x" key is absent. Each string becomes one DataBean, so 3 names yield 3 beans whose URLs
     * share one folder.
     */
    fun getMaterialDataList(materialType: Int): ArrayList<DataBean>? {
        getMaterial()?.let {
            val materialArray = getJSONArray(it, materialType)
            val materialData = ArrayList<DataBean>(materialArray.length())
            for (i in 0 until materialArray.length()) {
                Log.e("materialData", materialArray.getString(i))
                val name: String = materialArray.getString(i)
                materialData.add(DataBean(materialType, name))
            }
            return materialData
        }
        return null
    }

    /**
     * Maps the type to its JSON key and returns the "3x" array under it. isNull is checked at both
     * levels, so a missing or JSON-null entry gives an empty array instead of a JSONException.
     */
    private fun getJSONArray(obj: JSONObject, @ClothingType type: Int): JSONArray {
        val name = when (type) {
            ClothingType.WOMEN -> "female"
            ClothingType.MAN -> "male"
            ClothingType.CHILDREN -> "child"
            else -> ""
        }
        if (obj.isNull(name)) return JSONArray()
        val materialObj = obj.getJSONObject(name)
        return if (materialObj.isNull("3x")) {
            JSONArray()
        } else {
            materialObj.getJSONArray("3x")
        }
    }

    /**
     * Parsed config, kept after the first successful parse. It stays null while the source string
     * is null or empty, so later calls try again.
     */
    private var material: JSONObject? = null

    private fun getMaterial(): JSONObject? {
        if (material == null) {
            val str = MaterialConstants.getJsonStr("identifierphoto")
            if (!str.isNullOrEmpty()) {
                material = JSONObject(str)
            }
        }
        return material
    }

    /**
     * Source-retained IntDef, so it only guides lint checks. WOMEN, MAN and CHILDREN must keep
     * mapping to "female", "male" and "child" both here and in DataBean.
     */
    @IntDef(ClothingType.NONE, ClothingType.WOMEN, ClothingType.MAN, ClothingType.CHILDREN)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ClothingType {
        companion object {
            const val NONE = -1
            const val WOMEN = 0
            const val MAN = 1
            const val CHILDREN = 2
        }
    }

    /**
     * Returns the bitmap already stored on the bean, or null for a bean with no URL. Otherwise it
     * fetches the bitmap and stores a non-null result on the bean, so repeated calls reuse it.
     */
    suspend fun getApplyBitmap(bean: DataBean): Bitmap? {
        return bean.applyBitmap ?: if (bean.isEmpty()) {
            null
        } else {
            getBitmap(bean.getName(), bean.apply_image)?.also {
                bean.applyBitmap = it
            }
        }
    }

    /**
     * isNew is true only when no cached file exists for the bean's name, and only then is
     * isDowning set; both callbacks clear it. Both return false, so Glide still delivers the
     * drawable or error to the view.
     */
    fun intoImageView(view: ImageView, @ClothingType type: Int, dataBean: DataBean, listener: OnIntoListener? = null) {
        val cacheFile = getCacheFile(dataBean.getName())
        val isNew = cacheFile == null
        if (isNew) {
            dataBean.isDowning = true
        }
        listener?.onStart(type, isNew)
        Glide.with(view).run {
            if (cacheFile != null) { load(cacheFile) } else { load(Uri.parse(dataBean.apply_image)) }
        }.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                dataBean.isDowning = false
                listener?.onEnd(type, isNew, false)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                dataBean.isDowning = false
                listener?.onEnd(type, isNew, true)
                return false
            }
        }).into(view)
    }

    /**
     * Returns null at once when there is no cache file. The AtomicBoolean lets only the first
     * callback resume, because resuming a continuation twice throws IllegalStateException.
     */
    override suspend fun getCacheBitmap(url: String): Bitmap? {
        return getCacheFile(url)?.let {
            suspendCoroutine<Bitmap?> { continuation ->
                val flag = AtomicBoolean(false)
                val futureTarget = Glide.with(BaseApp.getContext()).asBitmap().load(it).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                            if (flag.compareAndSet(false, true))
                                continuation.resume(null)
                            return true
                        }

                        override fun onResourceReady(bitmap: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            if (flag.compareAndSet(false, true))
                                continuation.resume(bitmap)
                            return true
                        }
                    })
                // The listeners return true, so this empty target never receives the bitmap; it
                // only starts the request.
                futureTarget.into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    }
                })
            }
        }
    }

    /**
     * Same bridge as getCacheBitmap, but loads straight from the URL with disk caching off and
     * resumes with null on failure.
     */
    override suspend fun downBitmap(url: String, name: String): Bitmap? {
        return suspendCoroutine<Bitmap?> { continuation ->
            val flag = AtomicBoolean(false)
            val futureTarget = Glide.with(BaseApp.getContext()).asBitmap().load(Uri.parse(url)).diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        if (flag.compareAndSet(false, true))
                            continuation.resume(null)
                        return true
                    }

                    override fun onResourceReady(bitmap: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (flag.compareAndSet(false, true))
                            continuation.resume(bitmap)
                        return true
                    }
                })
            futureTarget.into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                }
            })
        }
    }
}
