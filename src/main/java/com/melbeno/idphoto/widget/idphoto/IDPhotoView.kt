/*
 * Displays an ID photo built from a decoded image, a matting mask and an optional clothing
 * sticker, and renders the framed photo into a new bitmap. setImageSource decodes the picture
 * once, keeps a copy shrunk to at most 800 pixels per side as the working source, and records
 * whether the full image is larger. setIDPhotoData must come after it: it installs that copy and
 * the mask, then places the face inside idRectF by writing drawMatrix. Gestures and the post*
 * methods change drawMatrix and stickerMatrix, and the scale and rotate getters read those
 * matrices back. getResult maps idRectF onto the output bitmap, and the high-definition path
 * re-decodes the full image and fits it to the mask's pixel grid.
 */
package com.melbeno.idphoto.widget.idphoto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.util.Log

import androidx.core.content.ContextCompat

import com.melbeno.idphoto.R
import com.melbeno.idphoto.utils.Size
import com.ralsato.common_utils.CanvasUtils
import com.ralsato.common_utils.ImageUtils
import com.ralsato.common_utils.ScaleLogic
import com.ralsato.common_utils.face.FaceBean
import com.ralsato.common_utils.source.ImageSource

import kotlin.jvm.JvmOverloads
import kotlin.math.pow

import org.opencv.core.Rect2d

class IDPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : StickersView(context, attrs, defStyle) {
    /**
     * Kept so the high-definition result can decode the full-resolution image again.
     */
    private var imageSource: ImageSource? = null
    /**
     * The shrunk working copy of the source, at most SCALE_SIZE per side; reset() and the
     * copy-on-write getters compare against this instance.
     */
    private var originalSrc: Bitmap? = null
    private var originalMask: Bitmap? = null

    /**
     * Identifies the current mask; the maskBitmap setter clears it, so only setMaskAndKey leaves a
     * key paired with a new mask.
     */
    var maskKey: String? = null

    private var onIDPhotoViewListener: OnIDPhotoViewListener? = null
    private var faceBean: FaceBean? = null

    //支持高清的尺寸(大于 800)
    private var supportHq = false
    /**
     * Assigned only when supportHq becomes true, so it must be read only after supportHq has been
     * checked, as hqSize does.
     */
    private lateinit var hqBitmapSize: Size

    /**
     * Holds the last face-based placement computed by calculatedPosition, which copies it into
     * drawMatrix.
     */
    val faceMatrix: Matrix = Matrix()

    // region getter and setter

    fun getOriginalSrc(): Bitmap? {
        return originalSrc
    }

    fun setOriginalSrc(originalSrc: Bitmap?) {
        this.originalSrc = originalSrc
    }

    fun getOriginalMask(): Bitmap? {
        return originalMask
    }

    fun setOriginalMask(originalMask: Bitmap?) {
        this.originalMask = originalMask
    }

    fun getOnIDPhotoViewListener(): OnIDPhotoViewListener? {
        return onIDPhotoViewListener
    }

    fun setOnIDPhotoViewListener(onIDPhotoViewListener: OnIDPhotoViewListener?) {
        this.onIDPhotoViewListener = onIDPhotoViewListener
        // The same listener is also registered as the erase touch listener, which the interface
        // allows because it extends EraseView.OnEraseTouchListener.
        setOnEraseTouchListener(onIDPhotoViewListener)
    }


    // endregion

    fun setImageSource(source: ImageSource) {
        try {
            val bitmap = source.decode()
            imageSource = source
            // An empty or zero-sized decode leaves originalSrc and supportHq unchanged, but
            // imageSource has already been replaced.
            if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                // 是否超过缩放尺寸
                val b: Boolean = bitmap.width > SCALE_SIZE || bitmap.height > SCALE_SIZE
                supportHq = b
                if (b) {
                    hqBitmapSize = Size(bitmap.width, bitmap.height)
                }
                // FIT shrinks the image to fit inside 800 by 800, so a 3200x2400 image would yield
                // an 800x600 working copy.
                val temp =
                    ImageUtils.shrinkImage(bitmap, SCALE_SIZE, SCALE_SIZE, ScaleLogic.FIT)
                if (temp == null || temp.width == 0 || temp.height == 0) {
                    return
                }
                originalSrc = temp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setIDPhotoData(mask: Bitmap, faceBean: FaceBean) {
        // The source must be installed before calculatedPosition, which returns early when src is
        // null.
        setSrc(originalSrc)
        originalMask = mask
        setMask(mask)
        this.faceBean = faceBean
        calculatedPosition()
        invalidate()
    }

    /**
     * 根据人脸计算裁剪区域：
     * w = 5e，h = (4/3)w，再按证件照宽高比调整
     * y1 = y - 0.4h
     */
    private fun calculatedPosition() {
        val faceBean = faceBean ?: return
        // The ratio is height over width; a 600x900 ID type gives 1.5.
        val ratio = idType.pixelH * 1.0f / idType.pixelW
        val src = src ?: return
        faceMatrix.reset()
        // The first crop estimate comes from the face: for eyeInstance 40 this gives w = 200 and h
        // ≈ 266.7. It then grows to the ID ratio: at ratio 1.5, h1 = 300 replaces h; at ratio 1.2,
        // h1 = 240 is smaller, so w becomes 266.7 / 1.2 ≈ 222.2.
        var w = faceBean.eyeInstance.toFloat() * 5
        var h = 4 * w / 3
        val h1 = w * ratio
        if (h1 < h) {
            w = h / ratio
        } else {
            h = h1
        }
        val rect = Rect2d()
        // The crop is centred horizontally on the face, and its top edge sits 0.4 of the crop
        // height above the face centre.
        rect.x = faceBean.centerPoint.x - w / 2.0
        rect.width = w.toDouble()
        rect.y = faceBean.centerPoint.y - h * 0.4
        val cutY = rect.y
        rect.height = h.toDouble()
        // Clamping moves x and y to 0 without shrinking width or height; the following checks then
        // trim any part of the crop that runs past the right or bottom edge of src.
        if (rect.x < 0) {
            rect.x = 0.0
        }
        if (cutY < 0) {
            rect.y = 0.0
        }
        if (rect.x + rect.width > src.width) {
            rect.width = src.width - rect.x
        }

        if (rect.y + rect.height > src.height) {
            rect.height = src.height - rect.y
        }

        val height = rect.height
        val width = rect.width
        var left = 0f
        var top = 0f
        // 求出原图中剪切区域的宽高比，如果剪切区域的宽高比小于照片宽高比，则增加剪切区域的宽度；反之增加剪切区域的高度
        if (height / width < ratio) {
            rect.width = height / ratio
            left = ((rect.width - width.toFloat()) / 2).toFloat()
        } else {
            rect.height = width * ratio
            top = ((rect.height - height.toFloat()) / 2).toFloat()
        }
        val cutF = RectF(
            rect.x.toFloat() - left,
            rect.y.toFloat() - top,
            rect.x.toFloat() - left + rect.width.toFloat(),
            rect.y.toFloat() - top + rect.height.toFloat()
        )
        faceMatrix.reset()
        // The scale maps the crop height to canvasH, and dx and dy move the crop's top-left corner
        // onto idRectF's top-left corner.
        val scale: Float = idType.canvasH * 1.0f / cutF.height()
        val dx: Float = -cutF.left * scale + idRectF.left
        val dy: Float = -cutF.top * scale + idRectF.top
        faceMatrix.postScale(scale, scale, 0f, 0f)
        faceMatrix.postTranslate(dx, dy)
        drawMatrix.set(faceMatrix)

    }


    fun reset() {
        // A listener that returns true takes over the reset, and nothing here runs.
        if (onIDPhotoViewListener?.reset() == true) {
            return
        }
        // Restoring the original mask and source drops any mutable copies made by maskBitmap or
        // srcBitmap, so erased edits are discarded.
        setMask(originalMask)
        setSrc(originalSrc)
        setColorFilter(null)
        bgColor = ContextCompat.getColor(context, R.color.id_photo_blue1)
        sticker = null
        stickerMatrix.reset()
        transformMatrix?.reset()
        calculatedPosition()
        invalidate()
    }

    override fun invalidate() {
        // Off the main thread, postInvalidate is used instead, so the view can be redrawn from
        // background work.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            super.invalidate()
        } else {
            postInvalidate()
        }
    }

    fun newMask(): Bitmap? {
        // ALPHA_8 at the source's size keeps a new mask on the same pixel grid as src; the result
        // is null when there is no source.
        return src?.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ALPHA_8) }
    }

    var maskBitmap: Bitmap?
        get() {
        // Copy-on-write: a missing mask is replaced by a blank one, and the original mask is
        // swapped for a mutable copy, so edits never touch the bitmap that reset() restores.
        var mask = getMask()
        if (mask == null) {
            mask = newMask()
            setMask(mask)
            return mask
        } else if (mask == originalMask) {
            mask = mask.copy(mask.config ?: Bitmap.Config.ARGB_8888, true)
            setMask(mask)
        }
        return mask
        }
        set(maskBitmap) {
        setMask(maskBitmap)
        this.maskKey = null
        invalidate()
        }

    val srcBitmap: Bitmap?
        get() {
        var src = getSrc() ?: return null
        if (src == originalSrc) {
            // Same copy-on-write rule as maskBitmap, protecting originalSrc.
            src = src.copy(src.config ?: Bitmap.Config.ARGB_8888, true)
            setSrc(src)
        }
        return src
    }


    fun setMaskAndKey(maskBitmap: Bitmap?, maskKey: String?) {
        // The setter clears maskKey, so the key must be assigned after the bitmap.
        this.maskBitmap = maskBitmap
        this.maskKey = maskKey
    }

    /**
     * For a matrix that only scales uniformly and rotates, MSCALE_X is s·cosθ and MSKEW_Y is
     * s·sinθ, so their hypotenuse is s at any angle. For example, scale 2 rotated by 90° reads 0
     * and 2 and gives 2.
     */
    val idPhotoScale: Float
        get() =
            Math.sqrt(
                (getMatrixValue(drawMatrix, Matrix.MSCALE_X)).toDouble().pow(2.0) + (getMatrixValue(
                    drawMatrix, Matrix.MSKEW_Y
                )).toDouble().pow(2.0)
            ).toFloat()

    fun postRotate(degrees: Float) {
        // Pivoting on the frame centre keeps the photo centred in the frame while it turns or
        // zooms.
        drawMatrix.postRotate(degrees, idRectF.centerX(), idRectF.centerY())
        invalidate()
    }

    fun postScale(scale: Float) {
        drawMatrix.postScale(
            scale, scale, idRectF.centerX(), idRectF.centerY()
        )
        invalidate()
    }

    fun postScaleCloth(scale: Float) {
        stickerMatrix.postScale(
            scale, scale, idRectF.centerX(), idRectF.centerY()
        )
        invalidate()
    }

    fun postRotateCloth(degrees: Float) {
        stickerMatrix.postRotate(degrees, idRectF.centerX(), idRectF.centerY())
        invalidate()
    }

    val rotate: Float
        get() {
            val values = drawMatrix

            // MSKEW_X is −s·sinθ and MSCALE_X is s·cosθ, so the negated atan2 returns θ in
            // degrees, in the range (−180, 180].
            return (-(Math.atan2(
                getMatrixValue(values, Matrix.MSKEW_X).toDouble(),
                getMatrixValue(values, Matrix.MSCALE_X).toDouble()
            ) * (180 / Math.PI))).toFloat()
        }


    val scale: Float
        get() {
            val values = drawMatrix
            return Math.sqrt(
                (getMatrixValue(values, Matrix.MSCALE_X)).toDouble().pow(2.0) + (getMatrixValue(
                    values, Matrix.MSKEW_Y
                )).toDouble().pow(2.0)
            ).toFloat()
        }

    val clothRotate: Float
        get() {
            val values = stickerMatrix

            return (-(Math.atan2(
                getMatrixValue(values, Matrix.MSKEW_X).toDouble(),
                getMatrixValue(values, Matrix.MSCALE_X).toDouble()
            ) * (180 / Math.PI))).toFloat()
        }

    val clothScale: Float
        get() {
            val values = stickerMatrix
            return Math.sqrt(
                (getMatrixValue(values, Matrix.MSCALE_X)).toDouble().pow(2.0) + (getMatrixValue(
                    values, Matrix.MSKEW_Y
                )).toDouble().pow(2.0)
            ).toFloat()
        }

    fun getResultByType(type: Int, isCloth: Boolean = true): Bitmap? {
        // Int.MAX_VALUE means the output size is never capped.
        return getResult(Int.MAX_VALUE, type, isCloth)
    }

    override fun isTouch(x: Float, y: Float): Matrix? {
        val canDrag = super.isTouch(x, y)
        // A touch that no sticker handles falls back to drawMatrix, so dragging anywhere else
        // moves the photo.
        return canDrag ?: drawMatrix
    }

    override fun onTwoFingersTouch(twoFingers: Boolean) {
        onIDPhotoViewListener?.onTwoFingersTouch(twoFingers)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The face placement is recomputed after every layout pass, which overwrites any gesture
        // changes made to drawMatrix.
        calculatedPosition()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onIDPhotoViewListener?.onDraw(canvas)
    }

    val result: Bitmap?
        get() = getResult(Int.MAX_VALUE)

    fun getResult(maxBorderSize: Int): Bitmap? {
        val src = src ?: return null
        val mask = mask
        // A border limit below 10 pixels, a missing mask or a missing source all produce null.
        if (mask == null || maxBorderSize < 10) {
            return null
        }
        var destWidth = idType.pixelW
        var destHeight = idType.pixelH
        // The ID size is capped while keeping its aspect ratio: 600x900 with a limit of 300 gives
        // a scale of min(0.5, 0.333), so the output is 200x300.
        if (destWidth > maxBorderSize || destHeight > maxBorderSize) {
            val scale = (maxBorderSize.toFloat() / (destWidth.toFloat()))
                .coerceAtMost(maxBorderSize.toFloat() / (destHeight.toFloat()))
            destWidth = (destWidth.toFloat() * scale).toInt()
            destHeight = (destHeight.toFloat() * scale).toInt()
        }
        val scale = destWidth.toFloat()
        val result = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)
        val scaleSrcToDest = Matrix()
        // This moves idRectF's top-left corner to the origin and scales the frame's width to the
        // output width, so on-screen frame coordinates become output pixels.
        val scaleXY = (scale / idRectF.width())
        scaleSrcToDest.postTranslate(-idRectF.left, -idRectF.top)
        scaleSrcToDest.postScale(scaleXY, scaleXY, 0f, 0f)
        val newMatrix = Matrix(drawMatrix)
        newMatrix.postConcat(scaleSrcToDest)
        val canvas = CanvasUtils.getCanvas()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        canvas.setBitmap(result)
        canvas.drawFilter = paintFlagsDrawFilter
        // The mask is drawn first; the source is then composited onto it through eraseMode, so the
        // mask shapes what remains of the photo.
        canvas.drawBitmap(mask, newMatrix, paint)
        paint.xfermode = eraseMode
        canvas.drawBitmap(src, newMatrix, paint)
        paint.xfermode = null
        sticker?.let {
            newMatrix.set(stickerMatrix)
            newMatrix.postConcat(scaleSrcToDest)
            canvas.drawBitmap(it, newMatrix, paint)
        }
        if (bgColor != 0) {
            // DST_OVER paints the background only behind pixels that are already drawn.
            canvas.drawColor(bgColor, PorterDuff.Mode.DST_OVER)
        }
        return result
    }

    /**
     * 获取结果：
     *
     * @param maxBorderSize 最大边长
     * @param type          普通结果还是高清结果
     * @param withCloth     是否带服装 true是，false否
     */
    private fun getResult(maxBorderSize: Int, type: Int = 0, withCloth: Boolean = true): Bitmap? {
        var src: Bitmap = src ?: return null
        val mask = mask
        if (mask == null || maxBorderSize < 10) {
            return null
        }
        // 获取最终结果的宽高
        val size: Size = when (type) {
            // Types 0/11 use the ID's nominal pixels, 1/22 use ordinarySize, and 2/33 use hqSize;
            // any other type returns null.
            0, 11 -> Size(idType.pixelW, idType.pixelH)
            1, 22 -> ordinarySize
            2, 33 -> {
                val hq = hqSize
                // 高清结果使用原图
                if (!hq.isEmpty()) {
                    val imageSource = imageSource ?: return null
                    src = imageSource.decode() ?: return null
                }
                hq
            }
            else -> return null
        }

        if (size.isEmpty()) return null
        var destWidth = size.width
        var destHeight = size.height
        if (destWidth > maxBorderSize || destHeight > maxBorderSize) {
            val scale = (maxBorderSize.toFloat() / (destWidth.toFloat()))
                .coerceAtMost(maxBorderSize.toFloat() / (destHeight.toFloat()))
            destWidth = (destWidth.toFloat() * scale).toInt()
            destHeight = (destHeight.toFloat() * scale).toInt()
        }
        val scale = destWidth.toFloat()
        val result = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)
        val scaleSrcToDest = Matrix()
        val scaleXY = (scale / idRectF.width())
        scaleSrcToDest.postTranslate(-idRectF.left, -idRectF.top)
        scaleSrcToDest.postScale(scaleXY, scaleXY, 0f, 0f)
        val newMatrix = Matrix(drawMatrix)
        newMatrix.postConcat(scaleSrcToDest)
        val canvas = CanvasUtils.getCanvas()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        canvas.setBitmap(result)
        canvas.drawFilter = paintFlagsDrawFilter
        canvas.drawBitmap(mask, newMatrix, paint)
        paint.xfermode = eraseMode
        // The mask matches the working copy's grid, so a re-decoded full image is pre-scaled down
        // to it. For example, a 3200-wide image with an 800-wide mask uses a factor of 0.25.
        val newMatrix2 = if (src.width == mask.width) newMatrix else {
            val newMatrix2 = Matrix(newMatrix)
            val scaleXY2 = (mask.width.toFloat()) / (src.width.toFloat())
            newMatrix2.preScale(scaleXY2, scaleXY2, 0f, 0f)
            newMatrix2
        }
        canvas.drawBitmap(src, newMatrix2, paint)
        paint.xfermode = null
        // 服装
        if (withCloth) {
            sticker?.let {
                newMatrix.set(stickerMatrix)
                newMatrix.postConcat(scaleSrcToDest)
                canvas.drawBitmap(it, newMatrix, paint)
            }
        }
        if (bgColor != 0) {
            canvas.drawColor(bgColor, PorterDuff.Mode.DST_OVER)
        }
        Log.e("IDPhotoView", "result" + false)
        return result
    }

    // region ordinarySize
    private val emptySize: Size by lazy {
        // One shared empty Size is returned wherever no size applies; callers test it with
        // isEmpty.
        Size(0, 0)
    }

    /**
     * A single Size is reused: every read of idDefaultSize overwrites it with the current ID pixel
     * dimensions.
     */
    private val defaultSize = Size()

    private val idDefaultSize: Size
        get() {
            defaultSize.width = idType.pixelW
            defaultSize.height = idType.pixelH
            return defaultSize
        }

    /** 获取高清结果的尺寸 */
    val hqSize: Size
        get() {
            val src = src ?: return emptySize
            // The supportHq check also protects the lateinit hqBitmapSize, which is unset for
            // images of 800 pixels or less.
            if (!supportHq) return emptySize
            val size = getOrdinarySize(true)
            // The size is converted from working-copy pixels to full-image pixels by the ratio of
            // the full width to the working width.
            size.scale(hqBitmapSize.width.toFloat() / src.width)

            // 高清尺寸如果小于规定尺寸，直接返回空尺寸
            if (size < idDefaultSize) return emptySize

            // The longest side is capped at 3000 while the aspect ratio is kept: 3600x4800 gives a
            // scale of min(0.833, 0.625), so the size becomes 2250x3000.
            return if (size.width >= 3000 || size.height >= 3000) {
                val o = 3000
                val scale = (o.toFloat() / (size.width.toFloat()))
                    .coerceAtMost(o.toFloat() / (size.height.toFloat()))
                size.width = (size.width.toFloat() * scale).toInt()
                size.height = (size.height.toFloat() * scale).toInt()
                size
            } else size
        }

    /** 获取普通结果的尺寸 */
    val ordinarySize: Size
        get() {
            val size = getOrdinarySize(true)
            // The same aspect-preserving cap applies here, with 1500 as the limit.
            return if (size.width >= 1500 || size.height >= 1500) {
                val o = 1500
                val scale = (o.toFloat() / (size.width.toFloat()))
                    .coerceAtMost(o.toFloat() / (size.height.toFloat()))
                size.width = (size.width.toFloat() * scale).toInt()
                size.height = (size.height.toFloat() * scale).toInt()
                size
            } else size
        }

    private fun getOrdinarySize(ignoreSizeLimit: Boolean): Size {
        val scale = idPhotoScale
        // Dividing the frame size by the photo's current scale gives how many source pixels the
        // frame covers: a 300x400 frame at scale 0.5 covers 600x800. Each call builds a new Size,
        // so callers may change it freely; emptySize is returned only when ignoreSizeLimit is
        // false.
        val size = Size(idRectF.width().toInt(), idRectF.height().toInt())
        size.scale(1 / scale)
        if (size < idDefaultSize) {
            if (!ignoreSizeLimit) return emptySize
        }
        return size
    }
    // endregion

    interface OnIDPhotoViewListener : EraseView.OnEraseTouchListener {
        /**
         * onDraw runs after the view's own drawing, and a true result from reset() skips the
         * built-in reset.
         */
        fun onDraw(canvas: Canvas)
        fun reset(): Boolean
        fun onTwoFingersTouch(twoFinger: Boolean)
    }

    companion object {
        /**
         * This is the largest side, in pixels, of the working copy kept in originalSrc; any image
         * larger than this supports high-definition output.
         */
        const val SCALE_SIZE = 800
    }
}
