/*
 * Models one album item and turns it into the two image forms the loaders take. ImageBean holds
 * the kind in sourceType plus the payload that belongs to that kind. The extension functions below
 * branch on type and read only that kind's payload. They return null when that payload is missing
 * or the item is EMPTY.
 */
package com.ralsato.album.beans

import com.ralsato.album.beans.ImageBean as MediaItem
import android.text.TextUtils
import com.ralsato.album.beans.utils.ImageType as ImageSourceType
import com.ralsato.album.beans.utils.ImageType
import com.ralsato.common_utils.album.entity.MediaFile
import com.ralsato.common_utils.files.ColorCacheUtils
import com.ralsato.common_utils.source.ImageParcelable
import com.ralsato.common_utils.source.ImageSource

/**
 * One item of the album's lists and the picker's answer: a file of the phone's album (SD,
 * [mediaFile]), a net image (NET, [netImage]), a drawable or colour (RES, [resId] or [color]), or
 * no choice (EMPTY). [position] is the cell's adapt type (see BindingAdapterConfig.adaptRoot).
 */
class ImageBean @JvmOverloads constructor(
    val sourceType: ImageType,
    file: MediaFile? = null,
    val netImage: NetImage? = null,
    val position: Int = 0,
    val resId: Int? = null,
    val color: Int? = null
) {
    val type: ImageType get() = sourceType
    val mediaFile: MediaFile? = file

    /**
     * The function forms return the same values as the properties of the same names.
     */
    fun sourceType(): ImageType = sourceType
    fun imageRes(): Int? = resId
    fun bgColor(): Int? = color
    fun netImage(): NetImage? = netImage
    fun mediaFile(): MediaFile? = mediaFile
}

val MediaItem.isEmpty: Boolean get() = type == ImageSourceType.EMPTY
/**
 * SD keeps both the uri and the absolutePath. NET points at the net image's cache file rather than
 * its URL. RES prefers resId and falls back to color only when resId is null.
 */
fun MediaItem.toImageParcelable(): ImageParcelable? {
    return when (type) {
        ImageSourceType.SD -> {
            mediaFile?.let {
                ImageParcelable(uri = it.uri, path = it.absolutePath)
            }
        }
        ImageSourceType.NET -> {
            netImage?.let {
                ImageParcelable(path = it.cacheFile().absolutePath)
            }
        }
        ImageSourceType.RES -> {
            resId?.let {
                ImageParcelable(it.toInt())
            } ?: color?.let {
                ImageParcelable(color = it.toInt())
            }
        }
        ImageSourceType.EMPTY -> null
    }
}
/**
 * Joins prefix, path and suffix in that order; with prefix "a/", path "b" and suffix ".jpg", the
 * result is "a/b.jpg".
 */
val NetImage.bigUri get() = TextUtils.concat(urlPrefix(), bigPath(), bigSuffix()).toString()
val NetImage.smallUri get() = TextUtils.concat(urlPrefix(), smallPath(), smallSuffix()).toString()
/**
 * SD uses absolutePath only when the uri is null, so the path is a fallback rather than a second
 * field. NET builds the source from the cache file.
 */
fun MediaItem.toImageSource(): ImageSource? {
    return when (type) {
        ImageSourceType.SD -> {
            mediaFile?.let {
                var source: ImageSource? = null
                it.uri?.let { uri -> source = ImageSource.Builder.create(uri) }
                source ?: ImageSource.Builder.create(it.absolutePath)
            }
        }
        ImageSourceType.NET -> {
            netImage?.let {
                ImageSource.Builder.create(it.cacheFile())
            }
        }
        ImageSourceType.RES -> {
            var source: ImageSource? = null
            resId?.let {
                // color is tried whenever no source came from resId. That happens when resId is
                // null, or when create yields null for its bitmap.
                source = ImageSource.Builder.create(ColorCacheUtils.getInstance().getBitmapByColorRes(it.toInt()))
            }
            source ?: color?.let {
                ImageSource.Builder.create(ColorCacheUtils.getInstance().getBitmapByColor(it.toInt()))
            }
        }
        ImageSourceType.EMPTY -> null
    }
}
