/*
 * Draws a vertical strip of 27 index characters, A to Z then #, and maps touches on it to one of
 * them. Rows share the view height equally, and the selected row is painted in R.color.main.
 * Through onLetterTouched, touches report (true, letter) while the finger is pressed or dragging,
 * and (false, last letter) on release. setCurrentLetter moves the highlight from outside.
 */
package com.melbeno.idphoto.widget.sidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.melbeno.idphoto.R
import com.ralsato.common_ui.magicindicator.buildins.UIUtil
import kotlin.jvm.JvmOverloads
import kotlin.ranges.coerceIn

class AlphabetSidebar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val TAG = "AlphabetSidebar"

    private var letters = arrayOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z",
        "#"
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedLetter: String = letters[0]
    private var selectedIndex = 0

    private var textSize = 15.0

    init {
        textSize = UIUtil.dip2px(context, textSize).toDouble()
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = textSize.toFloat()
    }

    var onLetterTouched: ((boolean: Boolean, letter: String?) -> Unit)? = null

    /**
     * Only an exact match moves the highlight; an unknown letter leaves selectedIndex unchanged.
     */
    fun setCurrentLetter(letter: String) {
        letters.indices.forEach {
            if (letters[it] == letter) {
                selectedIndex = it
                invalidate()
            }
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer division: with a height of 540 px each row is 20 px, and row i has its baseline
        // at 20 × (i + 1), so A sits at 20 and # at 540.
        val itemHeight = height / letters.size
        letters.indices.forEach {
            val x = (width / 2).toFloat()
            val y = itemHeight.toFloat() * (it + 1)
            if (it == selectedIndex) {
                paint.color = context.getColor(R.color.main)
            } else {
                paint.color = Color.BLACK
            }
            canvas.drawText(letters[it], x, y, paint)
        }
        selectedLetter?.let { Log.d(TAG, "selectedLetter=$selectedLetter") }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is fixed at 1.5 × the pixel text size whatever the width spec; the height from the
        // spec is kept.
        setMeasuredDimension((textSize * 1.5).toInt(), measuredHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touch y is scaled to a row index and clamped, so drags above or below the view pick the
        // first or last entry; y = 130 in a 540 px view gives 6.5, truncated to 6, which is G.
        val index =
            ((event.y.toInt().toFloat() / height) * letters.size).toInt()
                .coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                selectedLetter = letters[index]
                invalidate()
                onLetterTouched?.invoke(true, letters[index])
                selectedIndex = index
                return true
            }

            // Release reports false with the letter last chosen by DOWN or MOVE; other actions are
            // consumed without a callback.
            MotionEvent.ACTION_UP -> {
                onLetterTouched?.invoke(false, selectedLetter)
                invalidate()
                return true
            }
        }
        return true
    }

}
