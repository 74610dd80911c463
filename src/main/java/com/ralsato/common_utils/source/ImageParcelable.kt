/*
 * Holds one image reference, as a resource id, Uri, path or colour, that can be passed in a
 * Parcel.
 */
package com.ralsato.common_utils.source

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageParcelable(val resId: Int? = null, val uri: Uri? = null, val path: String? = null, val color: Int? = null) : Parcelable {
    fun fromFileSystem(): Boolean {
        return this.uri != null || this.path != null
    }

    fun isEmpty(): Boolean {
        if (fromFileSystem()) {
            return false
        }
        val num = this.resId
        // A resId of 0 counts as absent, the same as null.
        return (num == null || num == 0) && this.color == null
    }
}
