/*
 * Decodes images from file paths or content Uris into downsampled bitmaps that are turned upright
 * by their EXIF orientation, and saves bitmaps, images and videos into DCIM/Camera. Decoding reads
 * the bounds first, then picks a sample size, decodes (doubling the sample size after
 * OutOfMemoryError), then rotates and optionally scales the result in rotateResult. Saving wraps
 * the input in a source, creates an output target (a MediaStore row on Android Q and later, a
 * plain file in CAMERA before that), and streams the bytes through copyOrDelete. Rows that cannot
 * be filled are deleted again, and file targets are announced with a media-scanner broadcast.
 */
package com.ralbenex.utils.album.util

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.ralbenex.utils.album.source.BaseMediaSource
import com.ralbenex.utils.album.source.FileSource
import com.ralbenex.utils.album.source.UriSource
import com.ralbenex.utils.album.source.sink
import com.ralbenex.utils.album.source.source
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.Source
import okio.buffer
import okio.sink

/**
 * 媒体工具
 */
object MediaUtils {

    /**
     * Absolute path of the shared public DCIM directory, read once when the object is first used.
     */
    val DCIM: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath

    /**
     * Destination folder for saved media below Android Q, where output is written as a plain file.
     */
    val CAMERA: String = "$DCIM${File.separator}Camera"

    /**
     * Default display-name prefix with spaces removed; the save methods append
     * System.currentTimeMillis() to it when no name is given.
     */
    private val appName by lazy { AppUtils.getAppName().replace(" ", "") }

    /**
     * 读取图像生成下采样位图，根据需要进行调整以使
     * 图像为请求的大小。
     *
     * @param path 读取位图文件的路径。
     * @param maxSize 生成的位图的最大大小（宽度和高度）。
     * @param forcedMinSize 位图的最小（宽度和高度）。`0`：不生效。
     * @param isMutable 解码图片是否可修改，默认`是`。
     */
    @JvmStatic
    @JvmOverloads
    fun path2Bitmap(path: String?, maxSize: Int = Int.MIN_VALUE, forcedMinSize: Int = 0, isMutable: Boolean = true): Bitmap? {
        // A null path yields null without touching the file system; the default forcedMinSize of 0
        // here differs from the Int.MIN_VALUE default in uri2Bitmap.
        path ?: return null
        return source2Bitmap(FileSource(path, 1), maxSize, forcedMinSize, isMutable)
    }

    /**
     * 从给定的Uri读取Bitmap
     *
     * @see path2Bitmap
     */
    @JvmStatic
    @JvmOverloads
    fun uri2Bitmap(uri: Uri?, maxSize: Int = Int.MIN_VALUE, forcedMinSize: Int = Int.MIN_VALUE, isMutable: Boolean = true): Bitmap? {
        uri ?: return null
        return source2Bitmap(UriSource(uri, 1), maxSize, forcedMinSize, isMutable)
    }

    /**
     * Catches every Exception and returns null, but an OutOfMemoryError rethrown by getBitmap is
     * an Error and propagates to the caller.
     */
    fun source2Bitmap(inputSource: BaseMediaSource, maxSize: Int, forcedMinSize: Int, isMutable: Boolean): Bitmap? {
        try {
            // 得到图像的宽度和高度
            val outFileDescriptor = inputSource.getFileDescriptor("r") ?: return null
            val options = BitmapFactory.Options().also {
                it.inJustDecodeBounds = true
                it.inSampleSize = 1
            }
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
            // memory is allocated.
            BitmapFactory.decodeFileDescriptor(outFileDescriptor, null, options)
            // 计算最大的inSampleSize值,它是2的幂
            // 并保持两个维度的长度不小于maxSize
            val outWidth = options.outWidth.takeIf { it > 0 } ?: return null
            val outHeight = options.outHeight.takeIf { it > 0 } ?: return null
            // If maxSize is positive and neither side exceeds it, inSampleSize stays 1 and the
            // image decodes at full size.
            when {
                maxSize <= 0 -> {
                    // 如果不指定maxSize，将检索并设置原图像的大小比例
                    options.inSampleSize = computeSize(outWidth, outHeight)
                }

                // Each side gets its own sample size and the larger one wins, so the side needing
                // more reduction sets the factor.
                outWidth > maxSize || outHeight > maxSize -> {
                    options.inSampleSize = getMinSampleSize(outWidth, maxSize)
                        .coerceAtLeast(getMinSampleSize(options.outHeight, maxSize))
                }
            }
            // Reuses the same options for the real decode, so outWidth and outHeight still hold
            // the bounds when getBitmap checks them.
            options.inJustDecodeBounds = false
            options.inMutable = isMutable
            // maxSize is also handed to rotateResult, because sampling only gets near the limit
            // and the exact fit is done by scaling there.
            val outBitmap = getBitmap(inputSource, options, forcedMinSize) ?: return null
            // 读取EXIF的旋转标记，按旋转的角度旋转得到的图像
            return rotateResult(outBitmap, getOrientation(inputSource.getFileDescriptor("r")), maxSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 图片翻转信息
     */
    fun getOrientation(fileDescriptor: FileDescriptor?): Int {
        // A null descriptor or an IOException from ExifInterface both fall back to
        // ORIENTATION_NORMAL, so the image is drawn unrotated.
        if (fileDescriptor != null) {
            try {
                val exifInterface = ExifInterface(fileDescriptor)
                return exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return ExifInterface.ORIENTATION_NORMAL
    }

    /**
     * Moves the bitmap centre to the origin, applies the EXIF rotation or flip, then moves it back
     * by half of the new size. Afterwards it scales so the longer side equals maxSize. It always
     * draws into a new ARGB_8888 bitmap.
     */
    private fun rotateResult(source: Bitmap, rotate: Int, maxSize: Int): Bitmap {
        val m = Matrix()
        m.postTranslate(-source.width / 2f, -source.height / 2f)
        when (rotate) {
            ExifInterface.ORIENTATION_ROTATE_180 -> m.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_90 -> m.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_270 -> m.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> m.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> m.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                m.postRotate(90f)
                m.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                m.postRotate(270f)
                m.postScale(-1f, 1f)
            }
        }
        // 转置及旋转90/270度时宽高互换
        val degree = if (ExifInterface.ORIENTATION_TRANSPOSE > rotate) source.width else source.height
        val degree2 = if (ExifInterface.ORIENTATION_TRANSPOSE > rotate) source.height else source.width
        val x = degree.toFloat()
        val y = degree2.toFloat()
        m.postTranslate(x / 2, y / 2)
        var width = degree
        var height = degree2
        // Example: a rotated 1250x900 image with maxSize 1000 has width > height, so scale = 0.8
        // and the output is 1000x720; at equal sides the else branch gives the same result.
        if (maxSize > 0 && (width > maxSize || height > maxSize)) {
            val scale: Float
            if (width > height) {
                scale = maxSize / x
                width = maxSize
                height = (y * scale).roundToInt()
            } else {
                scale = maxSize / y
                width = (x * scale).roundToInt()
                height = maxSize
            }
            // Scales about the origin because the earlier translation already placed the image at
            // the top-left corner.
            m.postScale(scale, scale, 0f, 0f)
        }
        return try {
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.setBitmap(result)
            // Adds anti-aliasing and bitmap filtering while drawing, which smooths the edges after
            // rotation or scaling.
            val paintFlagsDrawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            canvas.drawFilter = paintFlagsDrawFilter
            canvas.drawBitmap(source, m, null)
            // The input bitmap is recycled only after a successful draw; callers must not use it
            // afterwards.
            source.recycle()
            result
        } catch (e: OutOfMemoryError) {
            // Without memory for the new bitmap, the original is returned unrotated and unscaled.
            source
        }
    }

    /**
     * Decodes with the given options. After an OutOfMemoryError it doubles inSampleSize and calls
     * itself again, e.g. 2, 4, 8, until a decode succeeds.
     */
    private fun getBitmap(inputSource: BaseMediaSource, options: BitmapFactory.Options, forcedMinSize: Int): Bitmap? {
        return try {
            val outFileDescriptor = inputSource.getFileDescriptor("r") ?: return null
            BitmapFactory.decodeFileDescriptor(outFileDescriptor, null, options)
        } catch (e: OutOfMemoryError) {
            // The check compares the dimensions last recorded in options against forcedMinSize,
            // and rethrows once they are smaller. With forcedMinSize at 0 or below, non-negative
            // dimensions never stop the retry.
            if (options.outWidth < forcedMinSize || options.outHeight < forcedMinSize) {
                throw e
            }
            options.inSampleSize *= 2
            getBitmap(inputSource, options, forcedMinSize)
        }
    }

    /**
     * Returns the largest power of two that still leaves length / size above maxSize. Example:
     * length 5000, maxSize 1000 loops 2→4→8 (5000/8 = 625 stops it), then halves to 4, giving a
     * 1250 side. With length 1500 it returns 1.
     */
    private fun getMinSampleSize(length: Int, maxSize: Int): Int {
        var roundedSize = 2
        while (length / roundedSize > maxSize) roundedSize *= 2
        // Keeps the doubled value only when length * roundedSize equals maxSize; otherwise it
        // steps back one power so the side stays larger than maxSize.
        roundedSize = if (length * roundedSize == maxSize) roundedSize else roundedSize / 2
        return roundedSize
    }

    /**
     * 根据图像的宽高及宽高比计算采样率。
     */
    private fun computeSize(width: Int, height: Int): Int {
        // Odd sides are rounded up to even before comparing, so maxSize here is always even.
        var scaledWidth = width
        var scaledHeight = height
        if (scaledWidth % 2 == 1) scaledWidth++
        if (scaledHeight % 2 == 1) scaledHeight++
        val maxSize = max(scaledWidth, scaledHeight)
        val minSide = min(scaledWidth, scaledHeight)
        val ratio = minSide / maxSize.toFloat()
        // ratio is the short side divided by the long side, so it lies in (0, 1].
        return when {
            // Near-square images (ratio above 9/16) use fixed thresholds. Example: 3000x4000 gives
            // ratio 0.75 and maxSize 4000, which falls in 1664..4989, so 2. An even 4990 lies in
            // neither range and goes to the else branch: 4990/1920 = 2.
            ratio <= 1.0f && ratio > 9.0f / 16.0f -> when {
                maxSize < 1664 -> 1
                maxSize in 1664..4989 -> 2
                maxSize in 4991..10239 -> 4
                else -> max(1, maxSize / 1920)
            }

            // Between 1:2 and 9:16 the sample size is the long side divided by 1920, at least 1.
            // Narrower images use ceil(minSide / 1920). Example: 1000x4000 gives ratio 0.25 and
            // ceil(4000/7680) = 1.
            ratio <= 9.0f / 16.0f && ratio > 0.5f -> max(1, maxSize / 1920)
            else -> ceil(maxSize / (1920 / ratio)).toInt()
        }
    }

    /**
     * PNG at quality 100; the two-argument overload only supplies these defaults.
     */
    @Throws(IOException::class)
    fun bitmap2Bytes(bitmap: Bitmap?): ByteArray? {
        return bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100)
    }

    /**
     * @param bitmap        要转换的位图。
     * @param format        图像格式。
     * @param quality       图像压缩质量。
     * @return 位图的字节数组，位图为空时返回null。
     */
    @Throws(IOException::class)
    fun bitmap2Bytes(bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int): ByteArray? {
        // A null bitmap gives null; the Boolean returned by compress is not checked, so a failed
        // compression can yield an empty array.
        return if (bitmap == null) null else ByteArrayOutputStream().use {
            bitmap.compress(format, quality, it)
            it.flush()
            it.toByteArray()
        }
    }

    /**
     * Notes：
     *
     * 将位图保存到磁盘。
     *
     * @param bitmap        要保存到磁盘的位图。
     * @param format        The format of the image.
     * @param quality       图像压缩质量。
     * @param file        文件路径。
     * @return 将位图保存到磁盘的结果：成功或失败。
     */
    @JvmStatic
    fun bitmap2File(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, file: File): Boolean {
        // The result reflects only whether an exception was thrown; the use block closes the
        // okio-backed stream and file.
        return try {
            file.sink().buffer().outputStream().use { out ->
                bitmap.compress(format, quality, out)
                out.flush()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Maps the extension to a MIME type; any extension other than .mp4 or .mov is treated as a GIF
     * and saved through the image path.
     */
    private fun createVideoOutputSource(displayName: String, fileExtension: String): BaseMediaSource? {
        val mimeType = when (fileExtension) {
            ".mp4" -> "video/mp4"
            ".mov" -> "video/mov"
            else -> "image/gif"
        }
        if (mimeType.contains("gif")) {
            return createImageOutputSource(displayName, fileExtension, mimeType)
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            // mov文件只设置带后缀的显示名，不设置MIME类型
            if (mimeType.contains("mov")) values.put(MediaStore.Video.Media.DISPLAY_NAME, "$displayName.mov") else {
                values.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
                values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
            }
            values.put(MediaStore.Video.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/Camera")
            // insert returns null when the row cannot be created, and then no output source is
            // made and the caller gets null.
            Utils.getApp().contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)?.let { UriSource(it, 2) }
        } else FileSource(File(CAMERA, displayName + fileExtension).absolutePath, 2)
    }

    private fun createImageOutputSource(displayName: String, fileExtension: String, mimeType: String = "image/jpeg"): BaseMediaSource? {
        // Below Q, the file path is built from CAMERA, displayName and fileExtension; on Q and
        // later the row goes to DCIM/Camera through RELATIVE_PATH.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/Camera")
            Utils.getApp().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { UriSource(it, 1) }
        } else FileSource(File(CAMERA, displayName + fileExtension).absolutePath, 1)
    }

    /**
     * Notes：
     *
     * 保存图片到相册
     *
     * @param inputSource 图片源
     * @param displayName 保存名称（默认：应用名 + 时间）
     * @param fileExtension 保存后缀（默认：.jpg）
     */
    /**
     * Save image to album
     * @param inputSource file inputSource
     * @param displayName save display name
     * @param fileExtension save file extension
     */
    private fun saveImageToAlbum(
        inputSource: BaseMediaSource,
        displayName: String? = null,
        fileExtension: String = ".jpg",
        mimeType: String
    ): Uri? {
        try {
            // A null source from the input aborts before any output row is created; exceptions are
            // logged and turned into null.
            return saveImageToAlbum(inputSource.source() ?: return null, displayName, fileExtension, mimeType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Notes：
     *
     * 保存图片到相册
     *
     * @param inputSource 图片源
     * @param displayName 保存名称（默认：应用名 + 时间）
     * @param fileExtension 保存后缀（默认：.jpg）
     */
    private fun saveImageToAlbum(
        inputSource: Source,
        displayName: String? = null,
        fileExtension: String = ".jpg",
        mimeType: String
    ): Uri? {
        try {
            // The output target is created first; its name falls back to appName plus the current
            // time in milliseconds.
            val outputSource = createImageOutputSource(displayName ?: "$appName${System.currentTimeMillis()}", fileExtension, mimeType)
                ?: return null
            // A false result means no sink was available and the row was already deleted; a thrown
            // failure also deletes it and is caught below.
            if (!copyOrDelete(inputSource, outputSource)) return null
            return when (outputSource) {
                is FileSource -> Uri.fromFile(File(outputSource.path)).also {
                    Utils.getApp().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, it))
                }

                is UriSource -> outputSource.uri
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Notes：
     *
     * 保存图片到相册
     *
     * @param image         图片
     * @param displayName   保存名（默认：应用名 + 时间）
     * @param fileExtension 保存后缀（默认：.jpg）
     * @param quality 生成图片质量（Range：0 ~ 100）
     */
    suspend fun saveBitmapToAlbum(
        image: Bitmap?,
        displayName: String? = null,
        fileExtension: String = ".jpg",
        quality: Int = 100
    ): Uri? {
        if (image == null) return null
        // Compression and writing run on the IO dispatcher, so the suspend caller's thread is not
        // blocked.
        return withContext(Dispatchers.IO) {
            // The bytes are PNG for .png and JPEG otherwise. fileExtension also chooses the declared
            // MIME type and the name suffix, and anything other than .jpg or .png is labelled image/heic.
            val compressFormat = if (fileExtension == ".png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            val mimeType =  when (fileExtension) {
                ".jpg" -> "image/jpeg"
                ".png" -> "image/png"
                else -> "image/heic"
            }
            // The whole compressed image is kept in an in-memory okio Buffer, which then serves as
            // the Source for the copy.
            val media = Buffer().also {
                image.compress(compressFormat, quality, it.outputStream())
                it.flush()
            }
            saveImageToAlbum(media, displayName, fileExtension, mimeType)
        }
    }

    /**
     * Notes：
     *
     * 保存Uri到相册
     *
     * @param uri     图片Uri
     * @param displayName   保存名（默认：应用名 + 时间）
     * @param fileExtension 保存后缀（默认：.jpg）
     */
    suspend fun saveImageToAlbum(uri: Uri, displayName: String? = null, fileExtension: String = ".jpg"): Uri? {
        return withContext(Dispatchers.IO) {
            // Extensions other than .jpg and .png are labelled image/heic without the bytes being
            // converted.
            val mimeType =  when (fileExtension) {
                ".jpg" -> "image/jpeg"
                ".png" -> "image/png"
                else -> "image/heic"
            }
            // The Uri is read through a UriSource, and the bytes are copied unchanged.
            saveImageToAlbum(UriSource(uri, 1), displayName, fileExtension, mimeType)
        }
    }

    /**
     * Notes：
     *
     * 保存文件路径到相册
     *
     * @param path     图片路径
     * @param displayName 保存名（默认：应用名 + 时间）
     * @param fileExtension 保存后缀（默认：.jpg）
     */
    suspend fun saveImageToAlbum(path: String, displayName: String? = null, fileExtension: String = ".jpg"): Uri? {
        return withContext(Dispatchers.IO) {
            val mimeType =  when (fileExtension) {
                ".jpg" -> "image/jpeg"
                ".png" -> "image/png"
                else -> "image/heic"
            }
            // The file is copied as is; only the MIME type and the name follow fileExtension.
            saveImageToAlbum(FileSource(path, 2), displayName, fileExtension, mimeType)
        }
    }

    suspend fun saveVideoToAlbum(inputUri: Uri, displayName: String? = null, fileExtension: String = ".mp4"): Uri? {
        return withContext(Dispatchers.IO) {
            // The suspend wrappers only move the work to the IO dispatcher and choose the source
            // type.
            saveVideoToAlbum(UriSource(inputUri, 2), displayName, fileExtension)
        }
    }

    suspend fun saveVideoToAlbum(inputPath: String, displayName: String? = null, fileExtension: String = ".mp4"): Uri? {
        return withContext(Dispatchers.IO) {
            saveVideoToAlbum(FileSource(inputPath, 2), displayName, fileExtension)
        }
    }

    private fun saveVideoToAlbum(
        inputSource: BaseMediaSource,
        displayName: String? = null,
        fileExtension: String = ".mp4"
    ): Uri? {
        try {
            // The output row is created before the input is opened, so a missing input must remove
            // that row, as on the next line.
            val outputSource =
                createVideoOutputSource(displayName ?: "$appName${System.currentTimeMillis()}", fileExtension)
                    ?: return null
            val input = inputSource.source() ?: run { deleteInserted(outputSource); return null }
            if (!copyOrDelete(input, outputSource)) return null
            return when (outputSource) {
                is FileSource -> UriUtils.file2Uri(File(outputSource.path)).also {
                    Utils.getApp().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, it))
                }

                is UriSource -> outputSource.uri
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Copies input into outputSource and closes both. False when outputSource has no sink; then,
     * as on a failure (rethrown), the row inserted for it is deleted.
     */
    private fun copyOrDelete(input: Source, outputSource: BaseMediaSource): Boolean {
        try {
            // The use blocks close the input even when the early return for a missing sink leaves
            // them.
            input.buffer().use { buffered ->
                (outputSource.sink() ?: run { deleteInserted(outputSource); return false }).buffer().use { output ->
                    output.writeAll(buffered)
                    output.flush()
                }
            }
            return true
        } catch (e: Exception) {
            // Removes a half-written MediaStore row before rethrowing, so callers never get a Uri
            // to partial content.
            deleteInserted(outputSource)
            throw e
        }
    }

    private fun deleteInserted(outputSource: BaseMediaSource) {
        // Only MediaStore rows are deleted; a FileSource target is left on disk as it is.
        if (outputSource is UriSource) Utils.getApp().contentResolver.delete(outputSource.uri, null, null)
    }

}
