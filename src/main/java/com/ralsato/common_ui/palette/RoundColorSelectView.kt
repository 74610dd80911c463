/*
 * Draws a hue ring with a round draggable thumb and turns the thumb's position into an HSV colour.
 * The angle about the ring centre gives hue, and the distance from the view centre divided by the
 * ring's centre radius gives value; saturation is set only through the API. Touch moves the thumb
 * rectangle first and then reads hue and value back from it. Setters go the other way: they
 * quantize the fields and then place the thumb from them. onSizeChanged must run before the thumb
 * has a position, and every change reaches the listener with a flag that is true only for touch.
 */
package com.ralsato.common_ui.palette

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.annotation.Size
import com.ralsato.common_ui.R
import com.ralsato.common_ui.palette.listener.OnColorChangeListener
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class RoundColorSelectView : View {
	private var onColorChangeListener: OnColorChangeListener? = null
	private var sweepGradient: SweepGradient? = null
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
	/**
	 * Also used as half the side of the square thumb rectangle, so the drawn thumb has radius
	 * ringWidth.
	 */
	private var ringWidth = DEFAULT_RING_WIDTH
	/**
	 * Quantization steps for hue and value; a step of zero or less turns quantizing off.
	 */
	private var hueStep = 1.0
	private var valueStep = 0.01
	private var strokeColor = Color.BLACK
	private val ring = Ring()
	private val downRectF = RectF()
	/**
	 * When true, a drag starts only on a press inside the thumb; when false, any press jumps the
	 * thumb to the touch point.
	 */
	private var isCheckDownThumb = true
	private var isDown = false

	/**
	 * The hue must be [0, 360].
	 */
	@FloatRange(from = 0.0, to = 360.0)
	private var hue = 270.0

	/**
	 * The saturation must be [0, 1].
	 */
	@FloatRange(from = 0.0, to = 1.0)
	private var saturation = 1.0

	/**
	 * The value must be [0, 1].
	 */
	@FloatRange(from = 0.0, to = 1.0)
	private var value = 1.0

	/**
	 * The color alpha must be [0, 255].
	 */
	@IntRange(from = 0, to = 255)
	private var colorAlpha = 255

	@ColorInt
	private var downPointColor = Color.rgb(127, 0, 254)
	/**
	 * The thumb outline is drawn only when this is greater than zero, and its half-width is taken
	 * off the outer radius so the outline fits inside the view.
	 */
	private var strokeWidth = 0f

	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(
		context: Context,
		attrs: AttributeSet?,
		defStyleAttr: Int
	) : super(context, attrs, defStyleAttr) {
		// Attributes are read only when inflated from XML; the array is recycled once all values
		// are copied into the fields.
		if (attrs != null) {
			val array = context.obtainStyledAttributes(attrs, R.styleable.RoundColorSelectView)
			ringWidth =
				array.getDimension(R.styleable.RoundColorSelectView_rcsv_ring_width, DEFAULT_RING_WIDTH)
			strokeWidth = array.getDimension(R.styleable.RoundColorSelectView_rcsv_stroke_width, strokeWidth)
			strokeColor = array.getColor(R.styleable.RoundColorSelectView_rcsv_stroke_color, strokeColor)

			hueStep = array.getFloat(R.styleable.RoundColorSelectView_rcsv_hue_step, hueStep.toFloat()).toDouble()
			valueStep =
				array.getFloat(R.styleable.RoundColorSelectView_rcsv_value_step, valueStep.toFloat()).toDouble()
			isCheckDownThumb =
				array.getBoolean(R.styleable.RoundColorSelectView_rcsv_check_down_thumb, isCheckDownThumb)
			array.recycle()
		}
	}

	/**
	 * Index i holds the fully saturated colour for hue i, so the sweep gradient, which spaces
	 * colours evenly when given null positions, maps angle to hue one degree per entry.
	 */
	private fun buildHueColorArray(): IntArray {
		val colors = IntArray(360)
		for (i in colors.indices) {
			colors[i] = Color.HSVToColor(floatArrayOf(i.toFloat(), 1f, 1f))
		}
		return colors
	}

	/**
	 * Truncates toward zero onto the step grid, then folds negative results from atan2 into range;
	 * for example −45.7 with step 1 becomes −45 and then 315, and 123.7 with step 5 becomes 120.
	 */
	private fun checkHue(@FloatRange(from = 0.0, to = 360.0) newHue: Double) {
		hue = newHue
		if (hueStep > 0) {
			hue = hue.div(hueStep).toInt() * hueStep
		}
		if (hue < 0) {
			hue += 360f
			return
		}
		if (hue > 360) {
			hue -= 360f
		}
	}

	/**
	 * Moves the thumb centre to the touch point and derives hue from it. If the point is outside
	 * the centre circle, the thumb is snapped back onto the centre radius and value is re-derived
	 * from that spot. Returns true only when hue or value changed; otherwise the thumb is restored
	 * to its previous centre, so a no-op move does not shift it.
	 */
	private fun checkRang(x: Float, y: Float): Boolean {
		val oldHue = hue
		val oldValue = value

		val oldRectFCenterX = downRectF.centerX()
		val oldRectFCenterY = downRectF.centerY()
		downRectF.offsetTo(x - ringWidth, y - ringWidth)
		updateHue()

		if (ring.centerCircleContain(x, y)) {
			value = 1.0
			updateDownPointColor()
		} else {
			val angle = Math.toRadians(hue)
			val pointX = ring.circleCenterX + ring.centerRadius * sin(angle).toFloat()
			val pointY = ring.circleCenterY + ring.centerRadius * cos(angle).toFloat()

			// The sine and cosine terms are passed in swapped order, so the horizontal offset is
			// the cosine term and the vertical offset is the sine term, matching the atan2(y, x)
			// that produced hue.
			downRectF.offsetTo(pointY - ringWidth, pointX - ringWidth)
			updateDownPointColor(false, true)
		}

		if (hue != oldHue || value != oldValue) {
			return true
		}
		// Reset position
		downRectF.offsetTo(oldRectFCenterX - ringWidth, oldRectFCenterY - ringWidth)
		return false
	}

	@ColorInt
	private fun getPointColor(withHue: Boolean = false, withValue: Boolean = false): Int {
		if (withHue) {
			updateHue()
		}
		if (withValue) {
			updateValue()
		}
		return Color.HSVToColor(colorAlpha, floatArrayOf(hue.toFloat(), saturation.toFloat(), value.toFloat()))
	}

	private fun updateDownPointColor(withHue: Boolean = false, withValue: Boolean = false) {
		downPointColor = getPointColor(withHue, withValue)
	}

	private fun updateDownPointPosition() {
		val angle = Math.toRadians(hue)
		// Places the thumb at value × centerRadius along the hue angle, with the same swapped sine
		// and cosine order as checkRang.
		val pointX = ring.centerRadius * sin(angle).toFloat() * value + ring.circleCenterX
		val pointY = ring.centerRadius * cos(angle).toFloat() * value + ring.circleCenterY
		downRectF.offsetTo((pointY - ringWidth).toFloat(), (pointX - ringWidth).toFloat())
	}

	private fun updateHue() {
		val circleCenterX = ring.circleCenterX
		val circleCenterY = ring.circleCenterY
		val x = (downRectF.centerX() - circleCenterX)
		val y = (downRectF.centerY() - circleCenterY)
		// atan2 returns degrees in [−180, 180], so checkHue is what maps the upper half of the
		// circle into [180, 360).
		checkHue(Math.toDegrees(atan2(y.toDouble(), x.toDouble())))
	}

	private fun updateUI() {
		updateDownPointColor()
		updateDownPointPosition()
		invalidate()
	}

	private fun updateValue() {
		// Distance is measured from the view centre, not from the ring centre fields, and divided
		// by centerRadius, so a thumb on the centre radius gives value 1.
		val x = downRectF.centerX() - width / 2
		val y = downRectF.centerY() - height / 2
		val a = sqrt(x.toDouble().pow(2.0) + y.toDouble().pow(2.0))
		checkValue(a / ring.centerRadius)
	}

	fun checkValue(@FloatRange(from = 0.0, to = 1.0) newValue: Double) {
		value = newValue
		if (valueStep > 0) {
			// For example, 0.537 with step 0.01 becomes 0.53; the clamp afterwards keeps inputs
			// outside [0, 1] in range.
			value = value.div(valueStep).toInt() * valueStep
		}
		if (value > 1) {
			value = 1.0
		} else if (value < 0) {
			value = 0.0
		}
	}

	/**
	 * The color alpha must be [0, 255].
	 */
	fun getColorAlpha(): Int {
		return colorAlpha
	}

	@ColorInt
	fun getColor(): Int {
		return downPointColor
	}

	/**
	 * The hue must be [0, 360].
	 * The saturation must be [0, 1].
	 * The value must be [0, 1].
	 */
	@Size(value = 3)
	fun getHSV(): FloatArray {
		// A new array is built on each call, so callers may modify it.
		return floatArrayOf(hue.toFloat(), saturation.toFloat(), value.toFloat())
	}

	/**
	 * The hue must be [0, 360].
	 */
	fun getHue(): Double {
		return hue
	}

	fun getHueStep(): Double {
		return hueStep
	}

	fun getOnColorChangeListener(): OnColorChangeListener? {
		return onColorChangeListener
	}

	fun getRingWidth(): Float {
		return ringWidth
	}

	/**
	 * The saturation must be [0, 1].
	 */
	fun getSaturation(): Double {
		return saturation
	}

	@ColorInt
	fun getStrokeColor(): Int {
		return strokeColor
	}

	fun getStrokeWidth(): Float {
		return strokeWidth
	}

	fun getValue(): Double {
		return value
	}

	fun getValueStep(): Double {
		return valueStep
	}

	fun isCheckDownThumb(): Boolean {
		return isCheckDownThumb
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// Draw ring
		paint.style = Paint.Style.FILL
		paint.shader = sweepGradient
		ring.draw(canvas, paint)
		// The shader is cleared so the thumb fills with its solid colour rather than the gradient.
		paint.shader = null

		// Draw thumb
		paint.color = downPointColor
		// A full 360° arc with useCenter fills the oval inscribed in downRectF, which is a circle
		// because the rect is square.
		canvas.drawArc(downRectF, 0f, 360f, true, paint)

		// Draw thumb stroke
		if (strokeWidth > 0) {
			paint.style = Paint.Style.STROKE
			paint.color = strokeColor
			paint.strokeWidth = strokeWidth
			canvas.drawArc(downRectF, 0f, 360f, true, paint)
		}
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// For example, w = 400, h = 300, stroke 4 and ring width 40 give radius 148, so the ring
		// gets radii 128 and 88.
		val radius = min(w, h) / 2f - strokeWidth / 2
		val centerX = w / 2f
		val centerY = h / 2f
		sweepGradient = SweepGradient(centerX, centerY, buildHueColorArray(), null)
		paint.shader = sweepGradient
		val halfRingWidth = ringWidth / 2f
		ring.set(centerX, centerY, radius - halfRingWidth, radius - halfRingWidth * 3)

		// Only the first layout seeds the thumb, directly above the centre on the top edge of the
		// centre rect; there atan2 gives −90°, which checkHue wraps to 270, the default hue.
		if (downRectF.isEmpty) {
			val circleCenterX = ring.circleCenterX
			val top = ring.getCenterRectF().top
			downRectF.set(
				circleCenterX - ringWidth,
				top - ringWidth,
				circleCenterX + ringWidth,
				top + ringWidth,
			)
		}

		// Recomputes hue and value from the thumb position, so they match the new geometry.
		updateDownPointColor(true, true)
		invalidate()
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent): Boolean {
		// Always returning true keeps MOVE and UP events coming even when no drag has started.
		super.onTouchEvent(event)
		when (event.actionMasked) {
			MotionEvent.ACTION_DOWN -> {
				if (isCheckDownThumb) {
					if (downRectF.contains(event.x, event.y)) {
						isDown = true
						onColorChangeListener?.onStartTrackingTouch(this)
					}
				} else {
					isDown = true
					onColorChangeListener?.onStartTrackingTouch(this)
					if (checkRang(event.x, event.y)) {
						invalidate()
						onColorChangeListener?.onColorChanged(this, downPointColor, true)
					}
				}
			}

			// MOVE events are ignored unless the DOWN started tracking, so stray moves never
			// change the colour.
			MotionEvent.ACTION_MOVE -> if (isDown) {
				val eventX = event.x
				val eventY = event.y
				if (checkRang(eventX, eventY)) {
					invalidate()
					onColorChangeListener?.onColorChanged(this, downPointColor, true)
				}
			}

			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				if (isDown) {
					isDown = false
					onColorChangeListener?.onStopTrackingTouch(this)
				}
			}
		}
		return true
	}

	fun setCheckDownThumb(checkDownThumb: Boolean) {
		isCheckDownThumb = checkDownThumb
	}

	fun setColor(@ColorInt color: Int) {
		// The RGB is converted to HSV and applied through setHSV, so the step rounding can make
		// the resulting colour differ from the argument.
		if (downPointColor != color) {
			val colorAlpha = Color.alpha(color)
			val r = Color.red(color)
			val g = Color.green(color)
			val b = Color.blue(color)

			val hsv = FloatArray(3)
			Color.RGBToHSV(r, g, b, hsv)

			this.colorAlpha = colorAlpha
			setHSV(hsv[0].toDouble(), hsv[1].toDouble(), hsv[2].toDouble())
			// Catches a change of alpha alone, which setHSV does not detect because the HSV values
			// are unchanged.
			if (downPointColor != getPointColor()) {
				updateDownPointColor()
				invalidate()
				onColorChangeListener?.onColorChanged(this, downPointColor, false)
			}
		}
	}

	fun setColorAlpha(@IntRange(from = 0, to = 255) colorAlpha: Int) {
		if (this.colorAlpha != colorAlpha) {
			this.colorAlpha = colorAlpha
			updateDownPointColor()
			invalidate()
			onColorChangeListener?.onColorChanged(this, downPointColor, false)
		}
	}

	/**
	 * The hue must be [0, 360].
	 * The saturation must be [0, 1].
	 * The value must be [0, 1].
	 */
	fun setHSV(hue: Double, saturation: Double, value: Double) {
		val oldHue = this.hue
		// The first check compares raw inputs to skip work early; the second compares after
		// quantizing, since rounding may leave hue and value unchanged. Saturation is stored as
		// given, without any step.
		if (this.hue != hue || this.saturation != saturation || this.value != value) {
			val oldValue = this.value
			checkHue(hue)
			checkValue(value)
			if (this.hue != oldHue || this.saturation != saturation || this.value != oldValue) {
				this.saturation = saturation
				updateUI()
				onColorChangeListener?.onColorChanged(
					this@RoundColorSelectView,
					downPointColor,
					false
				)
			}
		}
	}

	/**
	 * The hue must be [0, 360].
	 */
	fun setHue(@FloatRange(from = 0.0, to = 360.0) hue: Double) {
		val oldHue = this.hue
		checkHue(hue)
		if (this.hue != oldHue) {
			updateUI()
			onColorChangeListener?.onColorChanged(this@RoundColorSelectView, downPointColor, false)
		}
	}

	/**
	 * Re-applies both quantizations to the current hue and value; the listener hears about it only
	 * if rounding changed one of them.
	 */
	fun setHueStep(hueStep: Double) {
		this.hueStep = hueStep
		setHue(hue)
		setValue(value)
	}

	fun setOnColorChangeListener(onColorChangeListener: OnColorChangeListener?) {
		this.onColorChangeListener = onColorChangeListener
	}

	fun setRingWidth(ringWidth: Float) {
		this.ringWidth = ringWidth
		// Uses the same radius formula as onSizeChanged but keeps the existing ring centre.
		val radius = min(getWidth(), getHeight()) / 2f - strokeWidth / 2
		val circleCenterX = ring.circleCenterX
		val circleCenterY = ring.circleCenterY
		val halfRingWidth = ringWidth / 2f
		ring.set(circleCenterX, circleCenterY, radius - halfRingWidth, radius - halfRingWidth * 3)
		invalidate()
	}

	/**
	 * The saturation must be [0, 1].
	 */
	fun setSaturation(@FloatRange(from = 0.0, to = 1.0) saturation: Double) {
		if (this.saturation != saturation) {
			this.saturation = saturation
			updateUI()
			onColorChangeListener?.onColorChanged(this, downPointColor, false)
		}
	}

	fun setStrokeColor(@ColorInt strokeColor: Int) {
		this.strokeColor = strokeColor
		invalidate()
	}

	/**
	 * The ring radii depend on the stroke width, so the ring is rebuilt here and not just redrawn.
	 */
	fun setStrokeWidth(strokeWidth: Float) {
		this.strokeWidth = strokeWidth
		val radius = min(getWidth(), getHeight()) / 2f - strokeWidth / 2
		val circleCenterX = ring.circleCenterX
		val circleCenterY = ring.circleCenterY
		val halfRingWidth = ringWidth / 2f
		ring.set(circleCenterX, circleCenterY, radius - halfRingWidth, radius - halfRingWidth * 3)
		invalidate()
	}

	/**
	 * The value must be [0, 1].
	 */
	fun setValue(@FloatRange(from = 0.0, to = 1.0) value: Double) {
		val oldValue = this.value
		checkValue(value)
		if (this.value != oldValue) {
			updateUI()
			onColorChangeListener?.onColorChanged(this, downPointColor, false)
		}
	}

	/**
	 * Like setHueStep, this snaps the current values to the grid and notifies only if one of them
	 * moved.
	 */
	fun setValueStep(valueStep: Double) {
		this.valueStep = valueStep
		setHue(hue)
		setValue(value)
	}

	companion object {
		const val DEFAULT_RING_WIDTH = 40f
	}
}
