/*
 * Shows a drawable or bitmap in a debug dialog over the top activity, after logging its details.
 * The Bitmap extension wraps the bitmap in a BitmapDrawable and hands it to the Drawable
 * extension. That extension logs, then on the main thread builds a dialog with a red caption above
 * an ImageView on a chessboard background. Bitmaps wider or taller than 80% of the window width
 * are shrunk through getScaleSize first. The returned Deferred completes with true when the dialog
 * is cancelled.
 */
package com.ralbenex.utils.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ralbenex.utils.getCurrentWindowSize
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Passes a stack offset of 3 rather than the default 1, so the logged caller frame lies outside
 * this extra wrapper.
 */
fun Bitmap?.showImageAsync(name: String? = null): Deferred<Boolean> {
    return if (this != null) {
        BitmapDrawable(this).showImageAsync(name,3)
    } else {
        null.showImageAsync(name,3)
    }
}

fun Drawable?.showImageAsync(name: String? = null, stackOffset: Int = 1): Deferred<Boolean> {
    val result = CompletableDeferred<Boolean>()
    val intrinsicWidth = this?.intrinsicWidth
    val intrinsicHeight = this?.intrinsicHeight
    // The offset is global logging config, so it is set only around this one log call and reset to
    // 0 right after.
    LogUtils.getConfig().setStackOffset(stackOffset)
    LogUtils.e(
        "test_",
        name,
        this,
        intrinsicWidth,
        intrinsicHeight,
        (this as? BitmapDrawable)?.bitmap
    )
    LogUtils.getConfig().setStackOffset(0)
    // Dialog work needs the main thread; the function returns the Deferred at once without waiting
    // for the dialog to appear.
    GlobalScope.launch(Dispatchers.Main) {
        val activity = ActivityUtils.getTopActivity() ?: return@launch
        val builder = AppCompatDialog(activity)
        // 棋盘格背景，便于查看透明区域
        val drawable = object : Drawable() {
            // The 10dp squares in two grays show through any transparent pixels of the image drawn
            // on top.
            private val paint = createChessBoardPaint(
                SizeUtils.dp2px(10f),
                Color.parseColor("#E5E5E5"),
                Color.parseColor("#A8A8A8")
            )

            override fun draw(canvas: Canvas) {
                canvas.drawRect(bounds, paint)
            }

            override fun setAlpha(alpha: Int) {
                paint.alpha = alpha
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
                paint.colorFilter = colorFilter
            }

            @Deprecated(
                "Deprecated in Java",
                ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
            )
            override fun getOpacity(): Int {
                return PixelFormat.TRANSLUCENT
            }
        }
        val imageView = ImageView(activity).apply {
            background = drawable
        }
        var realWidth = 0
        var realHeight = 0
        if (this@showImageAsync is BitmapDrawable) {
            val realBitmap = this@showImageAsync.bitmap
            realWidth = realBitmap.width
            realHeight = realBitmap.height
            // The limit comes from the window width and applies to both sides. For example, a
            // width of 1080 gives 864, so a 2000x1000 bitmap is shown at 864x432 while the caption
            // still reports 2000*1000.
            val limitSize = 0.8f * getCurrentWindowSize(activity).x
            val maxSide = realBitmap.width > limitSize || realBitmap.height > limitSize
            if (maxSide) {
                val size = getScaleSize(realBitmap.width, realBitmap.height, limitSize.toInt())
                val targetBitmap =
                    Bitmap.createScaledBitmap(realBitmap, size.width, size.height, true)
                imageView.setImageBitmap(targetBitmap)
            } else {
                imageView.setImageBitmap(realBitmap)
            }
        }
        // Non-bitmap drawables, and null, reach this point and are set unscaled.
        if (imageView.drawable == null) {
            imageView.setImageDrawable(this@showImageAsync)
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val textView = AppCompatTextView(activity).apply {
            // Shows 0*0 for non-bitmap drawables, and the literal null when no name was given.
            text = String.format("%s(%s)", name, "${realWidth}*${realHeight}")
            setTextColor(Color.RED)
            textSize = 24f
            gravity = Gravity.CENTER
        }
        builder.setContentView(LinearLayoutCompat(activity).apply {
            orientation = LinearLayoutCompat.VERTICAL
            // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
            addView(textView, LinearLayoutCompat.LayoutParams(-1, -2))
            addView(imageView)
        })
        // Only the cancel path completes the result with true.
        builder.setOnCancelListener {
            result.complete(true)
        }
        builder.show()
    }
    return result
}

/**
 * Draws one 2x2 tile of size-pixel squares, with color1 at top-left and bottom-right and color2 at
 * the other two corners. It returns a new paint whose REPEAT shader tiles that pattern across any
 * drawn area; the first paint only fills the tile.
 */
fun createChessBoardPaint(size: Int, color1: Int, color2: Int): Paint {
    val bitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    paint.color = color1
    val canvas = Canvas(bitmap)
    val rect = Rect(0, 0, size, size)
    canvas.drawRect(rect, paint)
    // The rect walks the tile: offset(size, size) reaches bottom-right, then (0, -size) top-right,
    // then (-size, size) bottom-left.
    rect.offset(size, size)
    canvas.drawRect(rect, paint)
    paint.color = color2
    rect.offset(0, -size)
    canvas.drawRect(rect, paint)
    rect.offset(-size, size)
    canvas.drawRect(rect, paint)
    return Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
}

/**
 * Fits the longer side to limitSize and scales the other side by the same factor, with rounding.
 * For example, 500x1000 with limit 864 gives a scale of 0.864 and 432x864. Sizes already within
 * the limit come back unchanged, and a square uses the height branch.
 */
fun getScaleSize(
    realWidth: Int,
    realHeight: Int,
    limitSize: Int,
): Size {
    if (realWidth > limitSize || realHeight > limitSize) {
        // 缩放
        val scale: Float
        val size: Size
        if (realWidth > realHeight) {
            scale = limitSize.toFloat() / realWidth
            size = Size(limitSize, (realHeight.toFloat() * scale).roundToInt())
        } else {
            scale = limitSize.toFloat() / realHeight
            size = Size((realWidth.toFloat() * scale).roundToInt(), limitSize)
        }
        return size
    } else {
        return Size(realWidth, realHeight)
    }
}
