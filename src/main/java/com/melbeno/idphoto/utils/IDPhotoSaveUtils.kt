/*
 * Builds a print sheet that tiles one ID photo as often as it fits, with cut guides, and stores
 * photos either in the album or in the app's files for the save screen. getPrintBitmap picks the
 * upright or rotated layout that gives more copies, and returns null when none fits. Both suspend
 * save variants write the sheet first, then an HD version taken from the screen when it asks for
 * HD, then the photo itself.
 */
package com.melbeno.idphoto.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.text.TextPaint
import com.melbeno.idphoto.R
import com.ralsato.common_utils.CanvasUtils
import com.melbeno.idphoto.ui.fragment.NewIDPhotoSaveFragment
import com.ralsato.common_utils.ShareUtil
import kotlin.math.floor

object IDPhotoSaveUtils {

    /**
     * The canvas is fixed at 1795 x 1205, and each copy takes the type's pixel size plus a 16 px
     * border on every side. Example with pixelW 295 and pixelH 413: upright cells of 327 x 445
     * give 5 x 2, and rotated cells of 445 x 327 give 4 x 3. The margin checks cut these to 4 x 2
     * and 3 x 3, making counts even gives 4 x 2 and 2 x 2, so the 8 upright copies win.
     */
    fun getPrintBitmap(context: Context, idPhotoBmp: Bitmap, type: IDType): Bitmap? {
        //宽1795  高1205

        val width = 1795
        val height = 1205
        val borderWidth = 16
        // RGB_565 has no alpha, so the sheet is filled white before anything is drawn.
        val resultBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = CanvasUtils.getCanvas()
        canvas.setBitmap(resultBmp)
        canvas.drawColor(Color.WHITE)

        // Minimum spare space: 150 px in height, kept for the hint text, and 200 px across.
        val subLenthLargeY = 150
        val subLenthLargeX = 200
        //裁切线与照片的间距
        val cutSize = 4


        val bmpWidth = type.pixelW
        val bmpHeight = type.pixelH


        //在竖向状况下
        var countX_v = floor(((width * 1.0f)) / (bmpWidth + 2 * borderWidth)).toInt()
        var countY_v = floor(((height * 1.0f)) / (bmpHeight + 2 * borderWidth)).toInt()

        //在横向状况下
        var countX_h = floor(((width * 1.0f)) / (bmpHeight + 2 * borderWidth)).toInt()
        var countY_h = floor(((height * 1.0f)) / (bmpWidth + 2 * borderWidth)).toInt()

        // Counts become even, except that 1 stays 1 so a single copy still prints; for example, 3
        // becomes 2.
        fun formatInt(a: Int): Int {
            //数量为大于1的奇数时转为偶数
            return if (a % 2 == 1 && a > 1) {
                a - 1
            } else {
                a
            }
        }

        //计算竖向排列时能剩下的空间大小
        val y_h = (height - countY_v * (bmpHeight + 2 * borderWidth))
        //剩余空间不足时则要少一个
        if (y_h < subLenthLargeY) {
            // At most one copy is dropped in each direction; in the example, 1205 - 2 * 445 = 315,
            // so both upright rows stay.
            countY_v -= 1
        }
        val y_w = (height - countY_h * (bmpWidth + 2 * borderWidth))
        if (y_w < subLenthLargeY) {
            countY_h -= 1
        }

        //计算水平方向能剩下的空间大小
        val x_w = (width - countX_v * (bmpWidth + 2 * borderWidth))
        if (x_w < subLenthLargeX) {
            countX_v -= 1
        }
        val x_h = (width - countX_h * (bmpHeight + 2 * borderWidth))
        if (x_h < subLenthLargeX) {
            countX_h -= 1
        }

        countY_h = formatInt(countY_h)
        countY_v = formatInt(countY_v)
        countX_v = formatInt(countX_v)
        countX_h = formatInt(countX_h)
        var countX = countX_v
        var countY = countY_v
        var bl = false

        //判断横向还是竖向更适合密铺
        if (countX_v * countY_v < countX_h * countY_h) {
            countX = countX_h
            countY = countY_h
            bl = true
        }

        // Zero in either direction means the photo with its border and margin does not fit, so
        // both save variants skip the print file.
        if (countX == 0 || countY == 0) return null

        val mPaint = TextPaint()
        mPaint.color = Color.BLACK
        mPaint.strokeWidth = 2f

        val matrix = Matrix()
        val tempMatrix = Matrix()
        matrix.postScale(1f * bmpWidth / idPhotoBmp.width, 1f * bmpHeight / idPhotoBmp.height, 0f, 0f)


        // 调整图片角度
        if (bl) {
            // Turns the photo a quarter turn about its centre, then shifts it by the half-size
            // difference so the rotated bounds start at the origin again. For 295 x 413 that shift
            // is (59, -59).
            tempMatrix.postRotate(
                -90f,
                idPhotoBmp.width / 2f,
                idPhotoBmp.height / 2f
            )
            tempMatrix.postTranslate(
                idPhotoBmp.height / 2f - idPhotoBmp.width / 2f,
                idPhotoBmp.width / 2f - idPhotoBmp.height / 2f
            )
            if (idPhotoBmp.width != type.pixelW) { //还原位置问题
                tempMatrix.postTranslate(0f, -bmpWidth.toFloat())
            }
        }

        var mWidth = bmpWidth
        var mHeight = bmpHeight
        if (bl) {
            mWidth = bmpHeight
            mHeight = bmpWidth
        }

        val startX: Float =
            (width - countX * 1f * (mWidth + 2 * borderWidth).toFloat()).let { x ->
                return@let (x / 2)
            }
        // Centres the grid; in the example, startX = (1795 - 4 * 327) / 2 = 243.5 and startY =
        // (1205 - 2 * 445) / 2 = 157.5.
        var startY: Float =
            (height - countY * 1f * (mHeight + 2 * borderWidth).toFloat()).let { y ->
                return@let (y / 2)
            }
        //如果剩下空间小于subLenthLargeY则修正起始位置
        if (startY < subLenthLargeY) {
            // When the spare height above the grid is under 150, the grid moves up so that a full
            // 150 px stays free at the bottom for the hint.
            startY = startY * 2 - subLenthLargeY
        }
        //提前计算缩放比例
        val filterDegree =
            type.pixelW.coerceAtLeast(type.pixelH) * 1f / idPhotoBmp.width.coerceAtLeast(idPhotoBmp.height)

        for (x in 0 until countX) {
            // There is one border before the first copy and two between copies; in the example,
            // the first copy sits at (259.5, 173.5).
            val pointX = (2 * x + 1) * borderWidth + mWidth * x + startX
            for (y in 0 until countY) {
                val pointY = (2 * y + 1) * borderWidth + mHeight * y + startY
                // Each copy starts again from the rotation and then moves to its cell; preScale
                // makes the size scale apply first, before rotation and translation.
                matrix.set(tempMatrix)
                matrix.postTranslate(pointX, pointY)
                matrix.preScale(filterDegree, filterDegree)
                canvas.drawBitmap(idPhotoBmp, matrix, null)

                // Guides are drawn only in the margins. The outer copies extend their edges out to
                // the sheet border and stop cutSize px short of the photo, so no line crosses a
                // photo.
                if (x == 0) {
                    canvas.drawLine(0f, pointY, pointX - cutSize, pointY, mPaint)
                    canvas.drawLine(
                        0f,
                        pointY + mHeight,
                        pointX - cutSize,
                        pointY + mHeight,
                        mPaint
                    )
                }
                if (y == 0) {
                    canvas.drawLine(pointX, 0f, pointX, pointY - cutSize, mPaint)
                    canvas.drawLine(
                        pointX + mWidth,
                        0f,
                        pointX + mWidth,
                        pointY - cutSize,
                        mPaint
                    )
                }

                if (x == countX - 1) {
                    canvas.drawLine(
                        pointX + mWidth + cutSize,
                        pointY,
                        width.toFloat(),
                        pointY,
                        mPaint
                    )
                    canvas.drawLine(
                        pointX + mWidth + cutSize,
                        pointY + mHeight,
                        width.toFloat(),
                        pointY + mHeight,
                        mPaint
                    )
                }
                if (y == countY - 1) {
                    canvas.drawLine(
                        pointX,
                        pointY + mHeight + cutSize,
                        pointX,
                        height.toFloat(),
                        mPaint
                    )
                    canvas.drawLine(
                        pointX + mWidth,
                        pointY + mHeight + cutSize,
                        pointX + mWidth,
                        height.toFloat(),
                        mPaint
                    )
                }
            }
        }

        mPaint.textSize = 40f
        val hints = context.resources.getString(R.string.label_printing_hints)
        // The text baseline sits 100 px into the bottom band of 150 px.
        canvas.drawText(hints, 100f, height - subLenthLargeY + 100f, mPaint)
        return resultBmp

    }

    /**
     * Saves one bitmap to the album; any exception becomes null, which both callers treat as not
     * saved.
     */
    fun save(saveBitmap: Bitmap): ShareUtil.SaveBean? {
        return try {
            val result = ShareUtil.saveToAlbum(
                saveBitmap,
                null,
                true,
                false,
                false
            )
            result
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Saves one finished photo of the save screen to the album: its print sheet (progress message
     * 1 to the screen's handler), the HD photo when the screen saves HD (message 3; the
     * with-sticker HD type 33 for the sticker types 11/22/33, else 2), then the photo itself
     * (message 2). The SaveBean is the photo's, empty when it could not be saved.
     */
    suspend fun save(type: Int, fragment: NewIDPhotoSaveFragment, bitmap: Bitmap): ShareUtil.SaveBean {
        getPrintBitmap(fragment.requireContext(), bitmap, fragment.saveIDType)?.let {
            // The progress message is sent only after a successful save; a null sheet or a failed
            // save skips it without notice.
            if (save(it) != null) fragment.mHandler.sendEmptyMessage(1)
        }
        if (fragment.ifHd) {
            fragment.getBitmap(if (type >= 11) 33 else 2, type >= 11)?.let {
                if (save(it) != null) fragment.mHandler.sendEmptyMessage(3)
            }
        }
        val saveBean = save(bitmap) ?: return ShareUtil.SaveBean()
        fragment.mHandler.sendEmptyMessage(2)
        return saveBean
    }

    /**
     * The order variant: the same files are kept in the app's files under names starting with
     * path (the order id): path + "_print", path + "_Hd", path + "_Beta", for the order screens
     * to export once the order is paid. Nothing goes to the album, so the SaveBean is empty.
     */
    suspend fun save(type: Int, fragment: NewIDPhotoSaveFragment, path: String, bitmap: Bitmap): ShareUtil.SaveBean {
        // This is the same sheet as in the album variant, and it is likewise skipped when the
        // photo does not fit.
        getPrintBitmap(fragment.requireContext(), bitmap, fragment.saveIDType)?.let {
            ShareUtil.saveBitmapStr(it, path + "_print")
        }
        if (fragment.ifHd) {
            fragment.getBitmap(if (type >= 11) 33 else 2, type >= 11)?.let {
                ShareUtil.saveBitmapStr(it, path + "_Hd")
            }
        }
        ShareUtil.saveBitmapStr(bitmap, path + "_Beta")
        return ShareUtil.SaveBean()
    }
}
