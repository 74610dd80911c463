/*
 * Converts a Bitmap to Base64 text, optionally prefixed as a data URL, and decodes Base64 text
 * back into a Bitmap.
 */
package com.melbeno.idphoto.utils

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.IOException

object Base64Util {
    
    /**
     * Being declared inside the object, this extension needs Base64Util in scope, for example via
     * with(Base64Util). With urlFormat, PNG gives "data:image/png;base64," followed by the data;
     * JPEG gets the jpeg header, and any other format throws IllegalArgumentException.
     */
    @Throws(IOException::class)
    fun Bitmap.toBase64(
        format: CompressFormat = CompressFormat.PNG, // 输出格式
        urlFormat: Boolean = false // 是否添加 data:image/jpeg;base64 头
    ) : String = ByteArrayOutputStream().use {
        // 质量压缩为 100%
        compress(format, 100, it)
        it.flush() // 刷新缓冲区
        val base64: String = Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
        if (!urlFormat) base64
        else when(format) {
            CompressFormat.JPEG -> "data:image/jpeg;base64"
            CompressFormat.PNG -> "data:image/png;base64"
            else -> throw IllegalArgumentException() // 两种类型之外的不支持
        } + "," + base64
    }
    
    /**
     * Expects bare Base64, without the data URL header that toBase64 can add.
     */
    fun base64ToBitmap(base64: String): Bitmap {
        val decodeBytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.size)
    }
}
