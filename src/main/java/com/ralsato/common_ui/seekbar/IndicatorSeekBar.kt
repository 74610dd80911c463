/*
 * A horizontal seek bar drawn by hand: a rounded track, a filled segment, a ring-shaped thumb,
 * optional value text to the right of the track and a bubble that shows the value while it is
 * being dragged. Position is stored as a fraction from 0 to 1 in `progress`, and it is mapped to
 * `minValue..maxValue` for `getProgress`, the listener and both texts. `onSizeChanged` lays out
 * the track and sets the paints, and each `onDraw` then recomputes the filled segment and the
 * thumb from `progress`. Touch events set `isMove`, whose setter runs grow and shrink animators on
 * the main thread. These animators feed `animValue`, which scales the bubble. `setProgress` either
 * jumps straight to the new value or animates `progress`, and it reports the new value through
 * `onProgressRefresh`.
 */
package com.ralsato.common_ui.seekbar

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.databinding.BindingAdapter

import com.ralsato.common_ui.TextSeekbar

import java.text.DecimalFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 带指示器（气泡）的SeekBar
 */
class IndicatorSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 进度条高度
     */
    var progressHeight = 5F


    /**
     * 游标高
     */
    var progressBarHeight = 50F

    /**
     * 游标宽
     */
    var progressBarWidth = 25F

    /**
     * 默认的进度条颜色，未完成的进度条颜色
     */
    var progressDefaultColor = Color.parseColor("#000011")

    /**
     * 已完成的进度条颜色
     */
    var progressColor = Color.YELLOW

    /**
     * 进度条文字的颜色
     */
    var progressTextColor: Int = Color.WHITE

    /**
     * 游标颜色
     */
    var progressBarColor: Int = Color.GREEN

    /**
     * 游标内部阴影颜色
     */
    var progressBarShadowColor: Int = Color.BLACK

    /**
     * 进度条百分比
     */
    private var progress = 0.5F

    /**
     * The animator started by `setProgress` is kept here so that a later animation or a touch can
     * cancel it; otherwise it would keep overwriting `progress`.
     */
    private var progressAnim: ValueAnimator? = null


    /**
     * 最大值
     */
    var maxValue = 100F

    /**
     * 最小值
     */
    var minValue = 0F

    /**
     * 是否显示进度条右侧文本
     */
    var isShowRightProgressText = false

    /**
     * 进度条文本大小
     */
    var progressTextSize = 0F

    /**
     * 指示器文本大小
     */
    var indicatorTextSize = 0F




    /**
     * Colours, text sizes and the shadow are given to these paints in `init()`, which runs from
     * `onSizeChanged`, so later changes to the colour fields reach the paints only when `init()`
     * runs again.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val progressTextPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val progressDefaultPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val progressBarPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    /**
     * Bounds of the filled segment, recomputed by `changeProgressPosition` on every draw.
     */
    private var progressLeft: Float = 0F//进度条的左边坐标
    private var progressTop: Float = 0F//进度条的上边坐标
    private var progressRight: Float = 0F//进度条的右边坐标
    private var progressBottom: Float = 0F//进度条的下边坐标

    /**
     * Bounds of the full track, set once per size change in `onSizeChanged`.
     */
    private var progressDefaultLeft: Float = 0F//进度条的左边坐标
    private var progressDefaultTop: Float = 0F//进度条的上边坐标
    private var progressDefaultRight: Float = 0F//进度条的右边坐标
    private var progressDefaultBottom: Float = 0F//进度条的下边坐标

    private var progressDefaultWidth: Float = 0F//进度条的总宽度进行计算
    /**
     * When this runs, `progressDefaultWidth` is still 0, so this starts at 10 and the right edge
     * at 10 + 25 = 35. `changeBarPosition` overwrites both before the thumb is drawn.
     */
    private var progressBarLeft: Float = 10F + progressDefaultLeft + progress * progressDefaultWidth//游标的左边坐标
    private var progressBarTop: Float = 0F//游标的上边坐标
    private var progressBarRight: Float = progressBarLeft + progressBarWidth//游标的右边坐标
    private var progressBarBottom: Float = 0F//游标的下边坐标




    /**
     * 指示器的中心坐标，会根据游标位置进行改变
     */
    private val progressPosition = PointF()

    /**
     * 指示器画笔
     */
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    /**
     * 指示器与游标之间的距离
     */

    var indicatorDistance = 20F

    /**
     * Set in `onSizeChanged` to half the thumb height times `scaleAnim`. For example, a 36 px
     * thumb gives 36 / 2 × 1.5 = 27 px, so the bubble sits clear of the track centre by at least
     * that much.
     */
    private var minIndicatorDistance = 0F

    /**
     * 指示器背景的路径
     */
    private val indicatorBgPath: Path = Path()

    /**
     * 指示器背景的宽度
     */
    var indicatorBgWidth: Float = 80F * 2

    /**
     * 指示器背景的高度
     */
    var indicatorBgHeight: Float = 80F * 2

    /**
     * 指示器背景的背景圆角
     */
    var indicatorBgRadius: Float = indicatorBgWidth / 2

    /**
     * 指示器文本的颜色
     */
    var indicatorTextColor: Int = Color.WHITE

    /**
     * 指示器背景的颜色
     */
    var indicatorBgColor: Int = Color.BLACK

    /**
     * Reused on every bubble draw to measure the value text without allocating.
     */
    private val textBounds = Rect()

    /**
     * 是否显示指示器
     */
    var isShowIndicator = false

    /**
     * 设置是否显示浮点数据
     */
    var isShowFloatIndicatorText = false

    var indicatorTextFormat: String = "#"//浮点小数点后类型
    /**
     * Built once from the initial pattern, so assigning `indicatorTextFormat` later does not
     * change it. The styled attribute pattern is applied to it in the `init` block through
     * `applyPattern`.
     */
    var decimalFormat: DecimalFormat = DecimalFormat(indicatorTextFormat)

    /**
     * 游标宽度是否随动画缩放
     */
    private var isSeekBarAnimator: Boolean = false



    private fun changeBarPosition() {
        // With `isSeekBarAnimator` false the scale stays 1, so the thumb width does not follow the
        // press animation.
        val scaleValue = if (isSeekBarAnimator) animValue else 1f
        //游标动画位置改变
        progressBarLeft = progress * progressDefaultWidth + progressDefaultLeft + 10F//游标的左边坐标
        progressBarRight = progressBarLeft + progressBarWidth * scaleValue//游标的右边坐标
        progressBarTop = (height.toFloat() - progressBarHeight) / 2//（控件高度 - 游标高度）/ 2
        progressBarBottom = progressBarHeight//游标的下边坐标 （不变）

    }

    /**
     * 刷新进度的位置
     */
    private fun changeProgressPosition() {
        // A balance point strictly inside the range makes the fill run between the balance and the
        // current value. Otherwise, including the default where the balance equals `minValue`, the
        // fill grows from the track's left edge. Being strictly inside also guarantees `range` > 0
        // for the divisions below.
        if (balanceProgress > minValue && balanceProgress < maxValue) {
            // 以平衡进度为起点绘制已完成的进度条
            val range = maxValue - minValue
            val currentValue = progress * range + minValue
            // For example, with min 0, max 100, balance 50 and progress 0.3, the current value is
            // 30. That takes the else branch: the fill spans from 30% to 50% of the track, and the
            // bubble anchors at the left end, the end that marks the current value.
            if (currentValue > balanceProgress) {
                progressLeft = (balanceProgress - minValue) / range * progressDefaultWidth + progressDefaultLeft
                progressRight = (currentValue - minValue) / range * progressDefaultWidth + progressDefaultLeft
                progressPosition.x = progressRight
            } else {
                progressLeft = (currentValue - minValue) / range * progressDefaultWidth + progressDefaultLeft
                progressRight = (balanceProgress - minValue) / range * progressDefaultWidth + progressDefaultLeft
                progressPosition.x = progressLeft
            }
        } else {
            progressLeft = progressDefaultLeft //进度条的左边坐标
            progressRight = progressLeft + progress * progressDefaultWidth//进度条的右边坐标
            progressPosition.x = progressRight  // 指示器位置
        }

        // The filled segment shares the track's vertical bounds, so `progressPosition.y` is the
        // track's centre line, which the bubble and the right-hand text both use.
        progressTop = progressDefaultTop
        progressBottom = progressDefaultBottom//进度条的下边坐标
        progressPosition.y =
            progressTop + (progressBottom - progressTop) / 2 // 替代（progressBottom + progressTop) / 2

    }

    private fun drawProgress(canvas: Canvas) {
        val progressText: String
        // 进度位置随游标同步改变
        changeProgressPosition()
        // 已完成的进度条
        canvas.drawRoundRect(
            progressLeft, progressTop, progressRight, progressBottom,
            progressHeight / 2, progressHeight / 2, progressPaint
        )
        // 进度条上显示的文字
        if (isShowRightProgressText) {
            // Shows the mapped value rather than the fraction, and does not use `decimalFormat`.
            // When not in float mode it is floored, so 42.7 becomes 42.0 and prints as "42.0".
            val getterValue =
                if (isShowFloatIndicatorText) getProgress() else Math.floor((getProgress()).toDouble())
                    .toFloat()
            progressText = getterValue.toString()
            val progressTextWidth = progressTextPaint.measureText(progressText)
            // progressRight: 进度条完成右侧位置
            // progressDefaultRight: 进度条总右侧位置
            val progressTextX =
                progressDefaultRight + (width - progressDefaultRight - progressTextWidth) / 2;
            val progressTextY =
                progressPosition.y + progressTextPaint.textSize / 3
            canvas.drawText(progressText, progressTextX, progressTextY, progressTextPaint)

        }


    }

    private fun drawProgressBar(canvas: Canvas) {
        changeBarPosition()

        // The centre x is the thumb's left edge plus half its width, for example 435 + 12.5, which
        // becomes 447 after `toInt`. The centre y reduces to height / 2 because `progressBarTop`
        // is (height − thumb height) / 2.
        val progressBar = CircleRing(((progressBarLeft + progressBarWidth / 2).toInt()), ((progressBarTop + progressBarHeight / 2).toInt()), 30, 5, progressBarColor)
        progressBar.drawCircleRing(canvas, 0)

    }

    // The track, its filled part, the thumb and (while touched) the bubble, in that order.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressDefault(canvas)
        // Must run before `drawProgressIndicator`, because it updates `progressPosition`, where
        // the bubble is anchored.
        drawProgress(canvas)
        drawProgressBar(canvas)
        drawProgressIndicator(canvas)
    }

    /**
     * 绘制整个进度条的背景
     */
    private fun drawProgressDefault(canvas: Canvas) {
        canvas.drawRoundRect(
            progressDefaultLeft, progressDefaultTop, progressDefaultRight, progressDefaultBottom,
            progressHeight / 2, progressHeight / 2, progressDefaultPaint
        )
    }


    /**
     * 绘制气泡指示器
     */
    private fun drawProgressIndicator(canvas: Canvas) {
        // The bubble appears only when enabled and either a touch is in progress or the shrink
        // animation is still running, so it shrinks away after release instead of vanishing.
        if (!isShowIndicator ||
            (!isMove && (upAnim == null || !upAnim!!.isRunning))
        ) return
        canvas.save()

        // Maps `animValue` from 1..1.5 onto 0..1, so the bubble has zero size at rest and full
        // size when fully grown. For example, an `animValue` of 1.25 gives 0.5.
        val scale = (animValue - 1f) / (scaleAnim - 1f)
        val draw_left = progressPosition.x - indicatorBgWidth / 2
        val draw_bottom = progressPosition.y - minIndicatorDistance - indicatorDistance
        // The box drawn is half of `indicatorBgHeight` tall. Its bottom sits above the track
        // centre by `minIndicatorDistance` plus `indicatorDistance`.
        val draw_top = draw_bottom - indicatorBgHeight / 2
        val draw_right = progressPosition.x + indicatorBgWidth / 2

        //改变指示器位置
        indicatorBgPath.reset()
        // Scales about the box centre so the bubble grows in place. `canvas.save`/`restore` keep
        // the scale from affecting anything drawn on this canvas afterwards.
        canvas.scale(
            scale, scale,
            (draw_left + draw_right) / 2, (draw_top + draw_bottom) / 2
        )

        indicatorBgPath.apply {
            this.addRoundRect(
                draw_left, draw_top, draw_right, draw_bottom,
                indicatorBgRadius, indicatorBgRadius, Path.Direction.CW
            )
        }
        //画背景
        indicatorPaint.color = indicatorBgColor
        canvas.drawPath(indicatorBgPath, indicatorPaint)

        //画文本
        val progressText =
            decimalFormat.format(progress * (maxValue - minValue) + minValue)
        indicatorPaint.color = indicatorTextColor
        indicatorPaint.getTextBounds(
            progressText, 0,
            progressText.length, textBounds
        )
        // The x position centres the measured text width in the box. The baseline sits (box height
        // − text height) / 2 above the box bottom, which centres the text vertically in the
        // half-height box.
        canvas.drawText(
            progressText,
            draw_left + (indicatorBgWidth - textBounds.width()) / 2,
            draw_bottom - (indicatorBgHeight / 2 - textBounds.height()) / 2, indicatorPaint
        )
        // 恢复画布
        canvas.restore()
    }

    /**
     * 平衡进度/起始进度
     *
     */
    var balanceProgress = 0F
        set(value) {
            // Held in value units, not as a fraction. The redraw lets `changeProgressPosition`
            // re-anchor the fill.
            field = value
            invalidate()
        }



    init {
        // `minValue` and `maxValue` must be read before the balance and the starting progress,
        // because those two default to `minValue` and to the midpoint of the range.
        val typedArray =
            context.obtainStyledAttributes(attrs, com.ralsato.common_ui.R.styleable.IndicatorSeekBar)
        progressDefaultColor = typedArray.getColor(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_progressDefaultColor,
            Color.parseColor("#e1e1e1")
        )
        progressColor = typedArray.getColor(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_progressColor,
            Color.LTGRAY
        )
        progressTextColor = typedArray.getColor(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_progressTextColor,
            Color.WHITE
        )
        progressTextSize = typedArray.getDimension(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_progressTextSize,
            progressTextSize
        )
        progressBarColor = typedArray.getColor(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_progressBarColor,
            Color.WHITE
        )
        progressBarShadowColor = typedArray.getColor(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_progressBarShadowColor,
            Color.BLACK
        )
        progressHeight = typedArray.getDimension(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_progressHeight,
            dp2px(context, 2F).toFloat()
        )
        progressBarWidth = typedArray.getDimension(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_progressBarWidth,
            progressBarWidth
        )
        progressBarHeight = typedArray.getDimension(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_progressBarHeight,
            dp2px(context, 18F).toFloat()
        )
        minValue = typedArray.getFloat(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_minValue,
            minValue
        )
        maxValue = typedArray.getFloat(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_maxValue,
            maxValue
        )
        balanceProgress = typedArray.getFloat(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_balance_progress,
            minValue
        )
        val defaultProgress =
            typedArray.getFloat(
                com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_progress,
                (minValue + maxValue) / 2
            )
        // Sets the fraction without animation. The listener property is still null during
        // construction, so this refresh reaches no listener.
        setProgress(defaultProgress, true)

        isShowRightProgressText = typedArray.getBoolean(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_show_right_progress_text,
            isShowRightProgressText
        )

        isShowIndicator = typedArray.getBoolean(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_show_indicator,
            isShowIndicator
        )
        indicatorBgWidth = typedArray.getDimension(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_indicator_width,
            indicatorBgWidth
        )
        indicatorBgHeight = typedArray.getDimension(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_indicator_height,
            indicatorBgHeight
        )
        indicatorBgRadius = typedArray.getDimension(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_indicator_radius,
            indicatorBgRadius
        )
        indicatorDistance = typedArray.getDimension(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_indicator_distance,
            indicatorDistance
        )
        indicatorTextSize = typedArray.getDimension(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_indicator_text_size,
            indicatorTextSize
        )
        indicatorTextColor = typedArray.getColor(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_indicator_text_color,
            indicatorTextColor
        )
        indicatorBgColor = typedArray.getColor(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_indicator_color,
            indicatorBgColor
        )
        // A pattern supplied in XML replaces the `DecimalFormat` pattern used for the bubble text.
        typedArray.getString(
            com.ralsato.common_ui.R.styleable.IndicatorSeekBar_isb_indicator_pattern
        )?.let {
            decimalFormat.applyPattern(it)
        }

        //针对过渡绘制以及圆形的阴影在android 9以上才支持
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, progressBarPaint)
        }
        // Recycled only after every attribute has been read; the typed array must not be used
        // afterwards.
        typedArray.recycle()
    }



    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //为了保留一定的空间给游标绘制
        minimumHeight = dp2px(context, 40F)

        val specModeHeight = MeasureSpec.getMode(heightMeasureSpec)
        // Only a wrap-content height (`AT_MOST`) is replaced with the 40 dp minimum; exact and
        // match-parent heights keep the size chosen by `super.onMeasure`.
        if (specModeHeight != MeasureSpec.AT_MOST)//match or exact
            return

        val specSizeHeight = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(specSizeHeight, minimumHeight)
    }

    private fun movePosition(motionEvent: MotionEvent) {
        // A touch cancels any running `setProgress` animation so it cannot pull the thumb away
        // from the finger.
        progressAnim?.cancel()
        val moveX = motionEvent.x
        var position = moveX - progressDefaultLeft
        if (position in 0f..progressDefaultWidth)
            progress = position / progressDefaultWidth
        else if (position < 0f)
            position = 0f
        else if (position > progressDefaultLeft)
            position = progressDefaultWidth

        // The touch x becomes a fraction of the track width; for example, x 20 with track left 25
        // gives a position of −5, which is clamped to 0. The listener gets the mapped value with
        // `fromUser` true.
        progress = position / progressDefaultWidth
        onProgressRefresh(true, progress * (maxValue - minValue) + minValue)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event is consumed, so the view keeps receiving MOVE and UP after DOWN. DOWN
        // notifies the start before the first move. UP and CANCEL clear `isMove`, which starts the
        // shrink, and then notify the stop. Each event redraws.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isMove = true//按下
                onSeekBarChangeListener?.onStartTrackingTouch(this)
                movePosition(event)

            }

            MotionEvent.ACTION_MOVE -> {
                isMove = true//按住
                movePosition(event) //移动

            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isMove = false//放开
                onSeekBarChangeListener?.onStopTrackingTouch(this)

            }

            else -> {}
        }

        invalidate()
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // For example, a 1000 px wide view gets a 600 px track when right-hand text is shown and
        // 800 px otherwise. Toggling `isShowRightProgressText` later does not resize the track
        // until the next size change.
        progressDefaultWidth =     //进度条的总宽度进行计算
            if (isShowRightProgressText) (width / 5F) * 3
            else (width / 10F) * 8

        // Insetting the track by the thumb width leaves room for the thumb at the 0 end.
        progressDefaultLeft = progressBarWidth
        progressDefaultRight = progressDefaultLeft + progressDefaultWidth.toFloat()
        progressDefaultTop = (height.toFloat() - progressHeight) / 2
        progressDefaultBottom = progressDefaultTop + progressHeight

        // Uses the thumb's full-grown scale, so the bubble keeps its distance from the thumb at
        // every size.
        minIndicatorDistance = progressBarHeight / 2 * scaleAnim


        // The paints are set up only here and in later explicit calls, because the text-size
        // fallbacks depend on the view height.
        init()
    }

    /**
     * Text sizes of 0 fall back to a third of the view height, so a 120 px tall view gets 40 px
     * text. Call this after changing colours or sizes so the paints pick them up.
     */
    fun init() {
        progressPaint.color = progressColor
        progressTextPaint.textSize =
            if (progressTextSize > 0F) progressTextSize
            else height / 3F
        progressTextPaint.color = progressTextColor
        progressDefaultPaint.color = progressDefaultColor
        progressBarPaint.color = progressBarColor
        progressBarPaint.setShadowLayer(1.0F, 0.0F, 0.0F, progressBarShadowColor)

        indicatorPaint.textSize =
            if (indicatorTextSize > 0) indicatorTextSize else height / 3F
    }


    /**
     * Both animators are created lazily on first use and reused afterwards, each with one update
     * listener.
     */
    private var upAnim: ValueAnimator? = null
    private var downAnim: ValueAnimator? = null

    /**
     * Shared by both animators: 1 at rest, `scaleAnim` (1.5) when fully pressed. The bubble scale
     * is derived from it.
     */
    private var animValue = 1F
    private val scaleAnim: Float = 1.5F
    var isMove = false
        set(value) {
            // `!isMove == value` is true only when the new value differs from the current one, so
            // repeated sets do nothing. The work is launched on the main dispatcher because
            // animators need a looper thread. Because the launch runs later, the branch reads
            // whatever `isMove` is at that moment.
            if (!isMove == value) {
                field = value
                GlobalScope.launch(Dispatchers.Main) {
                    if (isMove) {
                        if (downAnim == null) {
                            downAnim = ValueAnimator.ofFloat(1f, scaleAnim)
                            downAnim?.addUpdateListener {
                                //更新圆形游标大小
                                animValue = it.animatedValue as Float
                                invalidate()
                            }
                        }
                        downAnim?.start()
                    } else {
                        // The shrink starts only if a grow has ever been created. It cancels a
                        // grow still in progress and always runs from `scaleAnim` back to 1.
                        if (downAnim != null) {
                            if (upAnim == null) {
                                upAnim = ValueAnimator.ofFloat(scaleAnim, 1f)
                                upAnim?.addUpdateListener {
                                    //更新圆形游标大小
                                    animValue = it.animatedValue as Float
                                    invalidate()
                                }
                            }

                            if (downAnim!!.isRunning)
                                downAnim?.cancel()
                            upAnim?.start()

                        }
                    }
                }
            }
        }

    /**
     * Maps the fraction back to a value; for example, min 0, max 200 and fraction 0.25 give 50.
     */
    fun getProgress(): Float {
        return progress * (maxValue - minValue) + minValue
    }


    /**
     * 设置当前的进度值
     */
    fun setProgress(progress: Float) {
        // Takes the animated path.
        setProgress(progress, false)
    }

    fun setProgress(value: Float, noAnim: Boolean) {
        // Converts to a fraction: min 0, max 100 and value 30 give 0.3. Values above max become 1
        // and values below min become 0. If max ≤ min, the result is 1 for values above max and 0
        // otherwise.
        val progress =
            if (value <= maxValue && value >= minValue && maxValue > minValue) (value - minValue) / (maxValue - minValue)
            else if (value > maxValue) 1F
            else 0F

        // Redraws directly on the main thread and posts the redraw from other threads.
        if (noAnim) {
            this.progress = progress
            if (Looper.getMainLooper() == Looper.myLooper())
                invalidate()
            else postInvalidate()
        } else {
            // Animates from the current fraction to the target. Off the main thread the animator
            // is built here but started through a main-thread coroutine.
            val valueAnim = ValueAnimator.ofFloat(this.progress, progress)
            valueAnim.addUpdateListener {
                //更新进度
                this.progress = it.animatedValue as Float
                invalidate()
            }
            if (Looper.getMainLooper() == Looper.myLooper())
                startProgressAnim(valueAnim)
            else {
                GlobalScope.launch(Dispatchers.Main) {
                    startProgressAnim(valueAnim)
                }
            }
        }
        // Reports the target value right away with `fromUser` false, before any animation has
        // finished.
        onProgressRefresh(false, progress * (maxValue - minValue) + minValue)
    }

    private fun startProgressAnim(anim: ValueAnimator) {
        // Cancelling the previous animator leaves one animator writing `progress` at a time.
        progressAnim?.cancel()
        progressAnim = anim
        anim.start()
    }

    /**
     * Throws when min > max. The current fraction is re-read as a value in the new range and set
     * again through the animated path, which also notifies the listener. For example, fraction 0.5
     * with a new range of 0..10 sets 5.
     */
    fun setRange(min: Float, max: Float) {

        if (min > max)
            throw RuntimeException("min:$min > max:$max")
        minValue = min
        maxValue = max
        val progress = getProgress()
        if (progress < min)
            setProgress(min)
        else if (progress > max)
            setProgress(max)
        else setProgress(progress)
    }


    /**
     * Optional; set it after construction, since the starting progress is reported before any
     * listener exists.
     */
    public var onSeekBarChangeListener: OnSeekBarChangeListener? = null

    /**
     * Passes the mapped value, not the 0..1 fraction.
     */
    fun onProgressRefresh(fromUser: Boolean, progress: Float) {
        onSeekBarChangeListener?.onProgressChanged(this, progress, fromUser)
    }

    /**
     * SeekBar滑动改变监听事件
     */
    interface OnSeekBarChangeListener {
        /**
         * `progress` is in `minValue..maxValue`; `fromUser` is true only for touch-driven changes.
         */
        fun onProgressChanged(seekBar: IndicatorSeekBar, progress: Float, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: IndicatorSeekBar)
        fun onStopTrackingTouch(seekBar: IndicatorSeekBar)
    }


    /**
     * dp转px
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        // Rounds half up: 18 dp at density 1.5 gives 27 + 0.5, which becomes 27.
        val density = context.resources.displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }

    /**
     * px转dp
     */
    fun px2dp(context: Context, pxValue: Float): Int {
        // The inverse of `dp2px`, with the same round-half-up step.
        val density = context.resources.displayMetrics.density
        return (pxValue / density + 0.5f).toInt()
    }

    /**
     * Unlike `setRange`, this only replaces the bounds: it does not clamp, redraw or notify. The
     * stored fraction is kept, so the value reported by `getProgress` changes.
     */
    fun setMinAndMax(min: Float, max: Float) {
        minValue = min
        maxValue = max
    }
    companion object {
        /**
         * 设置0-100整数值
         */
        @BindingAdapter("isb_progress")
        @JvmStatic
        fun setIsbProgress(view: IndicatorSeekBar, value:Float) {
            // Goes through the animated `setProgress` path.
            view.setProgress(value)
        }
        /**
         * 设置0-100以255为和的小数值，如透明度
         */
        @BindingAdapter("isb_progress_alpha")
        @JvmStatic
        fun setIsbProgressAlpha(view: IndicatorSeekBar, value:Float) {
            // Rescales 0..255 to 0..100, so 128 becomes about 50.2. The result is then treated as
            // a value in `minValue..maxValue`, so it acts as a percentage only when the range is
            // 0..100.
            val progress = value/255*100
            view.setProgress(progress)
        }
        /**
         * 指示器带动画效果移动
         */
        @BindingAdapter("isb_progress_indicator")
        @JvmStatic
        fun setIsbProgressAnim(view: IndicatorSeekBar, value:Float) {
            // Marking the view as moving makes the bubble visible and grow while the value
            // changes; the release posted after the grow starts shrinks it away again.
            view.isMove = true
            view.setProgress(value)
            view.post { view.isMove = false }
        }
        @BindingAdapter("isb_progress_no_anim")
        @JvmStatic
        fun setIsbProgressNoAnim(view: IndicatorSeekBar, value:Float) {
            // Jumps straight to the value without animation.
            view.setProgress(value, true)
        }





        @BindingAdapter("tsb_isb_progress_alpha")
        @JvmStatic
        fun setTextIsbProgressAlpha(view: TextSeekbar, value:Float) {
            throw NullPointerException()
        }

    }
}
