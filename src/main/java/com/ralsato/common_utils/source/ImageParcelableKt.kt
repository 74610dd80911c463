/*
 * Adds a Glide load overload for ImageParcelable that either hands Glide the raw file source or
 * gives it a Bitmap decoded in advance.
 */
@file:JvmName("ImageParcelableKt")

package com.ralsato.common_utils.source

import android.graphics.drawable.Drawable

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.ralsato.common_utils.AppConfig

fun RequestManager.load(imageParcelable: ImageParcelable): RequestBuilder<Drawable> {
    // In sandbox mode, file-system sources are handed to Glide directly
    if (imageParcelable.fromFileSystem() && AppConfig.isSandboxMode) {
        val uri = imageParcelable.uri
        if (uri != null) {
            return load(uri)
        }
        val path = imageParcelable.path
        if (path != null) {
            return load(path)
        }
    }
    // Colour and resource images, and every source outside sandbox mode, are decoded here; create
    // throws for a parcelable with no field set.
    return load(ImageSource.Builder.create(imageParcelable).decode())
}
