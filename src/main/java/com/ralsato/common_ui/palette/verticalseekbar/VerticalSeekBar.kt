/*
 * A vertical slider view: a track runs down the middle of the view, with the minimum value at the
 * bottom and the maximum at the top. A thumb drawable marks the current value, and touches move
 * it. The constructor reads XML attributes and loads the thumb drawables. Each size change then
 * runs initProgress, which lays out the track rectangle, its clip path and the thumb bounds, and
 * after it initProgressColor, which applies the gradient colors. Touch handling and the public
 * setters change progress, snap it to the step, move thumbRectF and notify the listener. onDraw
 * reads the shared rectangles to paint the track, the filled part below the thumb, the thumb and,
 * while dragging, a value bubble.
 */
package com.ralsato.common_ui.palette.verticalseekbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ralsato.common_ui.R
import com.ralsato.common_ui.palette.listener.OnVerticalSeekBarChangeListener
import com.ralsato.common_ui.utils.LinearGradientBean
import com.ralsato.common_ui.utils.UIUtil
import java.text.DecimalFormat

/**
 * Values run from min to max. Vertical position is measured on progressRectF, so any layout change
 * must be followed by updateThumbPosition to keep thumbRectF in sync.
 */
class VerticalSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Receives start and stop of tracking from touches, and progress changes from touches
     * (fromUser true) and from setProgress.
     */
    var onVerticalSeekBarChangeListener: OnVerticalSeekBarChangeListener? = null

    /**
     * 棋盘格画笔
     */
    private var paintChessboard: Paint? = null

    /**
     * Thumb 对应的 Drawable
     */
    private var thumb: Drawable? = null

    /**
     * Only built by initThumb when a select tint is set, or supplied through setSelectThumb; while
     * it is null, pressing keeps the normal thumb.
     */
    private var selectThumb: Drawable? = null

    /**
     * The drawable that onDraw actually paints; switchThumbTint points it at thumb or selectThumb.
     */
    private var drawThumb: Drawable? = null

    /**
     * 默认的 Thumb 资源 id
     */
    private val defaultThumbResId = R.drawable.vertical_seek_bar_default_thumb
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The code paths that write this clamp it to min..max before use, then snap it to step when
     * step is positive.
     */
    private var progress = 50f

    var max = 100f
        private set

    /**
     * A negative value means derive it in initProgress as half the thumb width.
     */
    private var progressWidth = -1f

    @ColorInt
    private var progressColor = Color.WHITE

    @ColorInt
    private var progressSelectColor = Color.BLUE

    @DrawableRes
    private var thumbRes = -1

    @DrawableRes
    private var selectThumbRes = -1

    /**
     * -1 means derive it in initProgress: the width becomes the view width minus horizontal
     * padding, and the height copies the width.
     */
    private var thumbWidth = -1f
    private var thumbHeight = -1f

    /**
     * Gradient holders: initProgress sets their endpoints from the bottom of the track to its top,
     * and setProgressColor/setProgressSelectColor set their colors.
     */
    var progressGradient = LinearGradientBean()
    var progressSelectGradient = LinearGradientBean()
    /**
     * Rounded or plain clip shape of the track; when it is empty, onDraw skips the track entirely.
     */
    private var progressPath = Path()
    private val progressRectF = RectF()
    /**
     * Current thumb bounds; its centerY is the vertical position of the current value and the top
     * edge of the filled part.
     */
    private val thumbRectF = RectF()

    /**
     * 是否需要点击在 thumb 上才开始滑动的标识符
     */
    var isCheckDownThumb = true

    /**
     * 监听 Down 事件
     */
    private var isDown = false

    /**
     * 监听 Move 事件
     */
    private var isMove = false

    /**
     * True places the value bubble to the right of the thumb, false to its left.
     */
    var isRightShowIndicator = true

    /**
     * Its text size is assigned in initProgress, so text bounds measured before the first layout
     * use the paint default.
     */
    private val indicatorPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    }

    /**
     * 绘制 Indicator 的背景
     */
    private val indicatorBgPath by lazy { Path() }

    /**
     * indicator 和 thumb 的间距
     */
    var indicatorDistance = 20f

    /**
     * 圆角半径
     */
    var indicatorBgRadius = 80f

    @ColorInt
    var indicatorTextColor = Color.WHITE

    @ColorInt
    var indicatorBgColor = Color.BLACK
    /**
     * Reused on every indicator draw to measure the formatted text without allocating.
     */
    private val textBounds by lazy { Rect() }

    /**
     * 方便切换格式化
     */
    private val decimalFormat: DecimalFormat by lazy { DecimalFormat("#") }

    /**
     * 进度条的最小值
     */
    var min = 0f
        private set

    /**
     * 步进值
     */
    private var step = 0f

    /**
     * 是否显示进度指示器
     */
    var isShowIndicator = false

    /**
     * 指示器背景的宽度
     */
    var indicatorBgWidth = 0f

    /**
     * 指示器背景的高度
     */
    var indicatorBgHeight = 0f

    /**
     * 指示器的字体大小
     */
    var indicatorTextSize = 0f

    /**
     * When both colors of a pair are transparent, that pair's gradient is cleared instead of
     * built.
     */
    @ColorInt
    private var progressStartColor = Color.TRANSPARENT

    @ColorInt
    private var progressEndColor = Color.TRANSPARENT

    @ColorInt
    private var progressSelectStartColor = Color.TRANSPARENT

    @ColorInt
    private var progressSelectEndColor = Color.TRANSPARENT
    /**
     * initProgress caps this at half of min(height, progressWidth) and replaces negative values
     * with that cap.
     */
    private var progressRadius = 0f

    /**
     * Transparent means the drawable keeps its own colors.
     */
    @ColorInt
    private var thumbTint = Color.TRANSPARENT

    @ColorInt
    private var selectThumbTint = Color.TRANSPARENT

    /**
     * 指示器的内边距
     */
    private val indicatorPadding = RectF()

    /**
     * min and max are read and checked first, because the progress default and its clamping depend
     * on them.
     */
    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar)
            min = typedArray.getFloat(R.styleable.VerticalSeekBar_vsb_min, min)
            max = typedArray.getFloat(R.styleable.VerticalSeekBar_vsb_max, max)
            if (min > max) {
                throw RuntimeException("min > max")
            }

            step = typedArray.getFloat(R.styleable.VerticalSeekBar_vsb_step, step)

            // 根据最大最小值得到进度条进度
            progress =
                typedArray.getFloat(R.styleable.VerticalSeekBar_vsb_progress, (min + max) / 2)
            // 如果初始化的进度超过最大最小值的临界点
            if (progress < min) {
                progress = min
            } else if (progress > max) {
                progress = max
            }

            // Snaps down to a step multiple, e.g. min 0, step 15, progress 50: 50/15 = 3.33
            // truncates to 3, giving 45.
            if (step > 0f) {
                progress = min + ((progress - min) / step).toInt() * step
                if (progress > max) {
                    progress -= step
                }
            }

            progressWidth =
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_progress_width, progressWidth)
            progressColor = typedArray.getColor(R.styleable.VerticalSeekBar_vsb_progress_color, progressColor)

            //渐变色
            progressStartColor = typedArray.getColor(
                R.styleable.VerticalSeekBar_vsb_progress_start_color,
                progressStartColor
            )
            progressEndColor = typedArray.getColor(
                R.styleable.VerticalSeekBar_vsb_progress_end_color,
                progressEndColor
            )

            progressSelectColor =
                typedArray.getColor(R.styleable.VerticalSeekBar_vsb_progress_select_color, progressSelectColor)

            //渐变色
            progressSelectStartColor = typedArray.getColor(
                R.styleable.VerticalSeekBar_vsb_progress_select_start_color,
                progressSelectStartColor
            )
            progressSelectEndColor = typedArray.getColor(
                R.styleable.VerticalSeekBar_vsb_progress_select_end_color,
                progressSelectEndColor
            )

            //圆角半径
            progressRadius = typedArray.getLayoutDimension(
                R.styleable.VerticalSeekBar_vsb_progress_radius, progressRadius.toInt()
            ).toFloat()

            thumbWidth = typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_thumb_width, thumbWidth)
            thumbHeight =
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_thumb_height, thumbHeight)

            thumbTint = typedArray.getColor(R.styleable.VerticalSeekBar_vsb_thumb_tint, thumbTint)
            selectThumbTint =
                typedArray.getColor(R.styleable.VerticalSeekBar_vsb_select_thumb_tint, selectThumbTint)

            // The normal thumb falls back to the bundled drawable; -1 for the select thumb tells
            // initThumb to reuse the normal thumb's resource.
            thumbRes = typedArray.getResourceId(R.styleable.VerticalSeekBar_vsb_thumb, defaultThumbResId)
            selectThumbRes = typedArray.getResourceId(R.styleable.VerticalSeekBar_vsb_select_thumb, -1)

            // A checkerboard backdrop is only created when the size is positive and at least one
            // color is nonzero (see setChessBoardColor).
            val chessBoardSize = typedArray.getDimensionPixelSize(R.styleable.VerticalSeekBar_vsb_chess_board_size, 0)
            val chessBoardColorOne = typedArray.getColor(R.styleable.VerticalSeekBar_vsb_chess_board_color_one, 0)
            val chessBoardColorTwo = typedArray.getColor(R.styleable.VerticalSeekBar_vsb_chess_board_color_two, 0)

            isCheckDownThumb =
                typedArray.getBoolean(R.styleable.VerticalSeekBar_vsb_check_down_thumb, isCheckDownThumb)

            isShowIndicator =
                typedArray.getBoolean(R.styleable.VerticalSeekBar_vsb_show_indicator, isShowIndicator)
            indicatorBgWidth =
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_indicator_width, indicatorBgWidth)
            indicatorBgHeight =
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_indicator_height, indicatorBgHeight)

            indicatorBgRadius =
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_indicator_radius, indicatorBgRadius)
            indicatorDistance =
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_indicator_distance, indicatorDistance)

            indicatorTextSize =
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_indicator_text_size, indicatorTextSize)
            indicatorTextColor =
                typedArray.getColor(R.styleable.VerticalSeekBar_vsb_indicator_text_color, indicatorTextColor)

            indicatorBgColor = typedArray.getColor(R.styleable.VerticalSeekBar_vsb_indicator_color, indicatorBgColor)
            isRightShowIndicator =
                typedArray.getBoolean(R.styleable.VerticalSeekBar_vsb_indicator_is_right_show, isRightShowIndicator)

            // An XML pattern replaces the default "#" format for the indicator text.
            typedArray.getString(R.styleable.VerticalSeekBar_vsb_indicator_pattern)?.let {
                decimalFormat.applyPattern(it)
            }

            indicatorPadding.set(
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_indicator_padding_left, 0f),
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_indicator_padding_top, 0f),
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_indicator_padding_right, 0f),
                typedArray.getDimension(R.styleable.VerticalSeekBar_vsb_indicator_padding_bottom, 0f)
            )

            setChessBoardColor(chessBoardSize, chessBoardColorOne, chessBoardColorTwo)

            typedArray.recycle()
        }

        // Loads the drawables from the resource ids gathered above; their bounds stay unset until
        // the first size change.
        initThumb()
    }

    /**
     * Draws only while a drag has produced at least one move event. Height: without a fixed height
     * the bubble is the text height plus top and bottom padding, centered on the thumb. With a
     * fixed height it is centered on the thumb, and bottom padding becomes (height − text height)
     * / 2, e.g. 60 and 20 give 20. The text baseline then sits that far above the bubble's bottom.
     */
    private fun drawProgressIndicator(canvas: Canvas) {
        if (isShowIndicator) {
            if (isMove) {
                indicatorPaint.color = indicatorBgColor
                val text = decimalFormat.format(progress)
                indicatorPaint.getTextBounds(text, 0, text.length, textBounds)
                val top: Float
                val bottom: Float
                // Changes to indicatorPadding here persist, so later draws use the recomputed
                // values.
                if (indicatorBgHeight <= 0f) {
                    top = thumbRectF.centerY() - textBounds.height() / 2f - indicatorPadding.top
                    bottom = thumbRectF.centerY() + textBounds.height() / 2f + indicatorPadding.bottom
                } else {
                    top = thumbRectF.centerY() - indicatorBgHeight / 2
                    bottom = top + indicatorBgHeight
                    indicatorPadding.bottom = (indicatorBgHeight - textBounds.height()) / 2
                }
                val left: Float
                val right: Float
                // On the right side the bubble starts indicatorDistance past the thumb's right
                // edge; on the left it ends indicatorDistance before the thumb's left edge.
                if (indicatorBgWidth <= 0f) {
                    left = if (isRightShowIndicator) {
                        thumbRectF.right + indicatorDistance
                    } else {
                        thumbRectF.left - indicatorDistance - textBounds.width() - indicatorPadding.left - indicatorPadding.right
                    }
                    right = left + textBounds.width() + indicatorPadding.left + indicatorPadding.right
                } else {
                    left = if (isRightShowIndicator) {
                        thumbRectF.right + indicatorDistance
                    } else {
                        thumbRectF.left - indicatorDistance - indicatorBgWidth
                    }
                    right = left + indicatorBgWidth
                    indicatorPadding.left = (indicatorBgWidth - textBounds.width()) / 2
                }
                indicatorBgPath.reset()
                indicatorBgPath.addRoundRect(
                    left,
                    top,
                    right,
                    bottom,
                    indicatorBgRadius,
                    indicatorBgRadius,
                    Path.Direction.CW
                )
                canvas.drawPath(indicatorBgPath, indicatorPaint)

                indicatorPaint.color = indicatorTextColor
                // The text starts at the left padding and uses bottom minus bottom padding as its
                // baseline.
                canvas.drawText(
                    text, left + indicatorPadding.left, bottom - indicatorPadding.bottom, indicatorPaint
                )
            }
        }
    }

    private fun getDrawable(@DrawableRes drawableResId: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableResId)
    }

    /**
     * Does nothing until the view has a size. Defaults are derived only while a value is negative,
     * so derived sizes are kept across later resizes. Example: width 100 with padding 10 on each
     * side gives thumb 80×80, track width 40 and radius capped at 20 when height ≥ 40.
     */
    private fun initProgress() {
        if (width == 0 || height == 0) {
            return
        }
        if (thumbWidth < 0) {
            thumbWidth = width - paddingStart - paddingEnd.toFloat()
        }

        if (thumbHeight < 0) {
            thumbHeight = thumbWidth
        }

        if (progressWidth < 0) {
            progressWidth = thumbWidth / 2
        }

        val progressRadius = height.toFloat().coerceAtMost(progressWidth)
        if (this.progressRadius > progressRadius / 2 || this.progressRadius < 0) {
            this.progressRadius = progressRadius / 2
        }

        progressPath.reset()

        // A zero-width track leaves the path empty so onDraw draws no track.
        if (progressWidth <= 0) {
            invalidate()
            return
        }

        // The track is centered on the full view width, ignoring horizontal padding.
        val left = width / 2 - progressWidth / 2
        val right = width / 2 + progressWidth / 2
        // Insetting by half the thumb height keeps the thumb inside the vertical padding at both
        // ends of the range.
        val top = paddingTop + thumbHeight / 2
        val bottom = height - paddingBottom - thumbHeight / 2
        val progressHeight = height - paddingTop - paddingBottom
        progressRectF.set(left, top, right, bottom)
        progressGradient.set(
            progressRectF.centerX(),
            progressRectF.bottom,
            progressRectF.centerX(),
            progressRectF.top
        )
        progressSelectGradient.set(
            progressRectF.centerX(),
            progressRectF.bottom,
            progressRectF.centerX(),
            progressRectF.top
        )

        // The thumb is positioned before the height check, so it still gets bounds when the track
        // is not drawn.
        updateThumbPosition()

        if (progressHeight <= 0) {
            invalidate()
            return
        }

        if (this.progressRadius > 0) {
            progressPath.addRoundRect(progressRectF, this.progressRadius, this.progressRadius, Path.Direction.CW)
        } else {
            progressPath.addRect(progressRectF, Path.Direction.CW)
        }

        // Without an explicit size, indicator text is a third of the view height.
        indicatorPaint.textSize = if (indicatorTextSize > 0f) {
            indicatorTextSize
        } else {
            height / 3f
        }

        invalidate()
    }

    /**
     * Runs on each size change and applies the colors held in the fields read from XML.
     */
    private fun initProgressColor() {
        setProgressColor(progressStartColor, progressEndColor)
        setProgressSelectColor(progressSelectStartColor, progressSelectEndColor)
    }

    /**
     * mutate() gives each drawable its own state, so tinting it does not change other drawables
     * loaded from the same resource.
     */
    private fun initThumb() {
        thumb = getDrawable(thumbRes)

        if (thumbTint != Color.TRANSPARENT) {
            thumb?.let {
                it.mutate()
                DrawableCompat.setTint(it, thumbTint)
            }
        }

        drawThumb = thumb


        // A pressed-state drawable exists only when a select tint is set; it uses the select
        // resource if given, else the normal thumb's.
        if (selectThumbTint != Color.TRANSPARENT) {
            selectThumb = getDrawable(if (selectThumbRes != -1) selectThumbRes else thumbRes)

            selectThumb?.let {
                it.mutate()
                DrawableCompat.setTint(it, selectThumbTint)
            }
        }
    }

    /**
     * On press it switches only if a select thumb exists; on release it always returns to the
     * normal thumb.
     */
    private fun switchThumbTint(isDown: Boolean) {
        if (isDown) {
            selectThumb?.let {
                drawThumb = selectThumb
            }
        } else {
            drawThumb = thumb
        }
    }

    private fun updateDrawable(drawable: Drawable?, @ColorInt tint: Int) {
        if (drawable != null && tint != Color.TRANSPARENT) {
            drawable.mutate()
            DrawableCompat.setTint(drawable, tint)
        }
    }

    /**
     * Maps a touch y onto the range. Above the track gives max and below gives min. Otherwise
     * value = min + (max − min) · (bottom − y) / height, e.g. top 40, bottom 440, y 140, range
     * 0..100 gives 75. Returns true only when progress changed, which gates the listener and
     * redraw in onTouchEvent.
     */
    private fun updateProgress(y: Float): Boolean {
        var top = y
        val oldProgress = progress

        if (top < progressRectF.top) {
            progress = max
            top = progressRectF.top
        } else if (top > progressRectF.bottom) {
            progress = min
            top = progressRectF.bottom
        } else {
            progress = min + (max - min) * (progressRectF.bottom - top) / progressRectF.height()
        }

        // With a step, progress snaps down (step 10: 75 becomes 70) and the thumb jumps to the
        // snapped value rather than following the finger.
        if (step > 0) {
            // This local step is the step index and shadows the field, so the field is reached as
            // this.step.
            val step = ((progress - min) / step).toInt()
            if (step > 0) {
                progress = min + step * this.step
                if (progress > max) {
                    progress -= this.step
                }
                if (progress == oldProgress) {
                    return false
                }
                updateThumbPosition()
                return true
            }
            // Index 0 means the value is below the first step, so it snaps to min.
            progress = min
            if (progress == oldProgress) {
                return false
            }
            updateThumbPosition()
            return true
        }

        if (oldProgress == progress) {
            return false
        }
        // Without a step the thumb follows the clamped finger position directly.
        updateThumbPosition(top)
        return true
    }

    /**
     * Inverse of updateProgress: min maps to the track bottom, max to the top; an empty range
     * places the thumb at the top and avoids dividing by zero.
     */
    private fun updateThumbPosition() {
        val top: Float = if (max == min) {
            progressRectF.top
        } else {
            progressRectF.bottom - progressRectF.height() * ((progress - min) / (max - min))
        }
        updateThumbPosition(top)
    }

    /**
     * Centers the thumb horizontally on the track and vertically on y.
     */
    private fun updateThumbPosition(y: Float) {
        thumbRectF.set(
            progressRectF.centerX() - thumbWidth / 2,
            y - thumbHeight / 2,
            progressRectF.centerX() + thumbWidth / 2,
            y + thumbHeight / 2
        )

        updateThumbSize()
    }

    /**
     * Both drawables get the same bounds, so switching drawThumb needs no relayout.
     */
    private fun updateThumbSize() {
        thumb?.setBounds(
            thumbRectF.left.toInt(), thumbRectF.top.toInt(), thumbRectF.right.toInt(), thumbRectF.bottom.toInt()
        )

        selectThumb?.setBounds(
            thumbRectF.left.toInt(), thumbRectF.top.toInt(), thumbRectF.right.toInt(), thumbRectF.bottom.toInt()
        )
    }

    fun getProgress(): Float {
        return progress
    }

    fun getProgressWidth(): Float {
        return progressWidth
    }

    fun getProgressRadius(): Float {
        return progressRadius
    }

    fun getStep(): Float {
        return step
    }

    fun getThumb(): Drawable? {
        return thumb
    }

    fun getSelectThumb(): Drawable? {
        return selectThumb
    }

    @ColorInt
    fun getThumbTint(): Int {
        return thumbTint
    }

    @ColorInt
    fun getSelectThumbTint(): Int {
        return selectThumbTint
    }

    /**
     * The float size is truncated to Int.
     */
    fun getThumbHeight(): Int {
        return thumbHeight.toInt()
    }

    fun getThumbWidth(): Int {
        return thumbWidth.toInt()
    }

    /**
     * Clipping to progressPath gives the rectangles below rounded ends. The checkerboard fills the
     * clip first as a backdrop behind translucent colors. The base color covers the whole track,
     * then the selected color fills from the thumb center down to the bottom.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!progressPath.isEmpty) {
            canvas.save()
            canvas.clipPath(progressPath)

            paintChessboard?.let {
                canvas.drawPaint(it)
            }

            paint.shader = progressGradient.linearGradient

            paint.color = progressColor

            canvas.drawRect(
                progressRectF, paint
            )
            // The filled part is skipped only when its color is transparent and progress is at
            // min.
            if (progressSelectColor != Color.TRANSPARENT || progress != min) {
                paint.shader = progressSelectGradient.linearGradient
                paint.color = progressSelectColor
                canvas.drawRect(progressRectF.left, thumbRectF.centerY(), progressRectF.right, progressRectF.bottom, paint)
            }

            canvas.restore()
        }

        // Thumb and bubble are drawn after restore, so they are not clipped to the track.
        drawThumb?.draw(canvas)

        drawProgressIndicator(canvas)
    }

    /**
     * Lays out the track first, then reapplies the XML gradient colors.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initProgress()
        initProgressColor()
    }

    /**
     * Always returns true, so the view receives the whole gesture. With isCheckDownThumb, a down
     * outside the thumb leaves isDown false, so the rest of that gesture is ignored. Otherwise a
     * down jumps progress to the finger. isMove becomes true only on the first move, which makes
     * the indicator appear; up or cancel hides it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isCheckDownThumb) {
                    if (thumbRectF.contains(event.x, event.y)) {
                        isDown = true
                        switchThumbTint(true)
                        onVerticalSeekBarChangeListener?.onStartTrackingTouch(this)
                        invalidate()
                    }
                } else {
                    isDown = true
                    switchThumbTint(true)
                    onVerticalSeekBarChangeListener?.onStartTrackingTouch(this)
                    if (updateProgress(event.y)) {
                        onVerticalSeekBarChangeListener?.onProgressChanged(this, progress, true)
                    }
                    invalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDown) {
                    isMove = true
                    if (updateProgress(event.y)) {
                        onVerticalSeekBarChangeListener?.onProgressChanged(this, progress, true)
                        invalidate()
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDown) {
                    isMove = false
                    isDown = false
                    switchThumbTint(false)
                    onVerticalSeekBarChangeListener?.onStopTrackingTouch(this)
                    invalidate()
                }
            }

            else -> {

            }
        }
        return true
    }


    /**
     * A null paint disables the checkerboard; no redraw is requested here.
     */
    fun setChessBoardColor(size: Int, @ColorInt colorOne: Int, @ColorInt colorTwo: Int) {
        paintChessboard = if ((colorOne == 0 && colorTwo == 0) || size <= 0) {
            null
        } else {
            UIUtil.createChessBoardPaint(size, colorOne, colorTwo)
        }
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    fun setPattern(pattern: String) {
        decimalFormat.applyPattern(pattern)
    }

    /**
     * Programmatic changes report fromUser false.
     */
    fun setProgress(progress: Float) {
        setProgress(progress, false)
    }

    /**
     * Does not update the fields that initProgressColor reads, so the next size change reapplies
     * the XML colors; no redraw is requested here.
     */
    fun setProgressColor(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        if (startColor == Color.TRANSPARENT && endColor == Color.TRANSPARENT) {
            progressGradient.setLinearGradient(null)
        } else {
            progressGradient.set(
                intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * initProgress caps the radius and rebuilds the path.
     */
    fun setProgressRadius(progressRadius: Float) {
        this.progressRadius = progressRadius
        initProgress()
    }

    fun setProgressSelectColor(@ColorInt selectStartColor: Int, @ColorInt selectEndColor: Int) {
        if (selectStartColor == Color.TRANSPARENT && selectEndColor == Color.TRANSPARENT) {
            progressSelectGradient.setLinearGradient(null)
        } else {
            progressSelectGradient.set(
                intArrayOf(selectStartColor, selectEndColor), null, Shader.TileMode.CLAMP
            )
        }
    }

    fun setProgressWidth(progressWidth: Float) {
        this.progressWidth = progressWidth
        initProgress()
    }

    /**
     * Swapped bounds are reordered: setRange(10, 5) gives min 5, max 10. An out-of-range progress
     * resets to the midpoint without step snapping or a listener call.
     */
    fun setRange(min: Float, max: Float) {
        this.min = min.coerceAtMost(max)
        this.max = max.coerceAtLeast(min)
        if (progress < this.min || progress > this.max) {
            progress = (min + max) / 2
        }
        updateThumbPosition()
        invalidate()
    }

    fun setSelectThumb(drawable: Drawable) {
        setSelectThumb(drawable, Color.TRANSPARENT)
    }

    fun setSelectThumbTint(@ColorInt tint: Int) {
        setSelectThumb(selectThumb, tint)
    }

    /**
     * Re-snaps the current progress through setProgress, which notifies the listener if the value
     * moves.
     */
    fun setStep(step: Float) {
        this.step = step
        setProgress(progress)
    }

    /**
     * A resource that yields no drawable leaves the current thumb in place.
     */
    fun setThumb(@DrawableRes thumbResId: Int) {
        getDrawable(thumbResId)?.let {
            setThumb(it)
        }
    }

    /**
     * initProgress recomputes the track inset and thumb bounds for the new size.
     */
    fun setThumbSize(width: Int, height: Int) {
        this.thumbWidth = width.toFloat()
        this.thumbHeight = height.toFloat()
        initProgress()
        invalidate()
    }

    /**
     * Does nothing while no thumb is loaded; a transparent tint leaves the drawable unchanged.
     */
    fun setThumbTint(@ColorInt tint: Int) {
        thumb?.let {
            setThumb(it, tint)
        }
    }

    /**
     * Clamps, then snaps down, e.g. range 0..100, step 30, value 95: 95/30 truncates to 3, giving
     * 90. The listener fires only when the stored value actually changes.
     */
    fun setProgress(progress: Float, fromUser: Boolean) {
        val oldProgress = this.progress
        this.progress = progress.coerceIn(min, max)

        if (step > 0) {
            val step = ((this.progress - min) / step).toInt()
            this.progress = min + step * this.step
            if (this.progress > max) {
                this.progress -= this.step
            }
        }

        if (this.progress != oldProgress) {
            updateThumbPosition()
            invalidate()
            onVerticalSeekBarChangeListener?.onProgressChanged(this, this.progress, fromUser)
        }
    }

    /**
     * A null drawable removes the pressed-state thumb. drawThumb is reset to the normal thumb even
     * during a press.
     */
    fun setSelectThumb(drawable: Drawable?, @ColorInt tint: Int) {
        updateDrawable(drawable, tint)
        selectThumb = drawable
        updateThumbSize()
        updateThumbPosition()
        switchThumbTint(false)
        invalidate()
    }

    fun setThumb(drawable: Drawable) {
        setThumb(drawable, Color.TRANSPARENT)
    }

    /**
     * Bounds are applied immediately, so a thumb set after layout shows at the current value.
     */
    fun setThumb(drawable: Drawable, @ColorInt tint: Int) {
        updateDrawable(drawable, tint)
        thumb = drawable
        updateThumbSize()
        updateThumbPosition()
        switchThumbTint(false)
        invalidate()
    }

    /**
     * Same -1 value that marks an unset thumb resource.
     */
    companion object {
        const val NO_RES_ID = -1
    }
}
