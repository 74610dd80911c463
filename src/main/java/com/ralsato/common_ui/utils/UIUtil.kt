package com.ralsato.common_ui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Sizes, colours and paints shared by the views of common_ui.
 */
object UIUtil {

    /** dp to px with the system's display metrics. */
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    /** A paint whose shader tiles a chessboard of 8dp squares in white and light grey. */
    @JvmStatic
    fun createChessBoardPaint(): Paint =
        createChessBoardPaint(dpToPx(8f).toInt(), Color.WHITE, Color.parseColor("#FFCCCCCC"))

    /** A paint whose shader tiles a chessboard of [size] px squares in the two colours. */
    @JvmStatic
    fun createChessBoardPaint(size: Int, @ColorInt colorOne: Int, @ColorInt colorTwo: Int): Paint {
        val cell = size.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(cell * 2, cell * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = colorOne
        canvas.drawRect(0f, 0f, cell * 2f, cell * 2f, paint)
        paint.color = colorTwo
        canvas.drawRect(cell.toFloat(), 0f, cell * 2f, cell.toFloat(), paint)
        canvas.drawRect(0f, cell.toFloat(), cell.toFloat(), cell * 2f, paint)
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }

    @JvmStatic
    fun setDrawableTint(drawable: Drawable, @ColorInt color: Int) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), color)
    }
}
