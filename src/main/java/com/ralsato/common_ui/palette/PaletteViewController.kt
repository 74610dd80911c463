/*
 * Binds a palette layout and keeps its color in the widgets. The round color wheel holds hue and
 * value, one vertical seek bar holds saturation and another holds alpha. Four numeric fields
 * mirror the ARGB channels, and a ColorView shows a preview. The wheel, bars and fields all feed
 * setSelectColor, which rewrites the fields, repaints the preview and reports to
 * onPaletteListener. isNoFilter is raised during drags and setColor so the field filters let
 * programmatic text through instead of treating it as typing.
 */
package com.ralsato.common_ui.palette

import android.content.Context
import android.graphics.Color
import android.graphics.Shader
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntDef
import com.ralsato.common_ui.databinding.PaletteViewBinding
import com.ralsato.common_ui.palette.listener.OnColorChangeListener
import com.ralsato.common_ui.palette.listener.OnPaletteListener
import com.ralsato.common_ui.palette.listener.OnTrackingTouchListener
import com.ralsato.common_ui.palette.listener.OnVerticalSeekBarChangeListener
import com.ralsato.common_ui.palette.verticalseekbar.VerticalSeekBar

class PaletteViewController(private val binding: PaletteViewBinding) : OnColorChangeListener, OnVerticalSeekBarChangeListener, View.OnClickListener, View.OnFocusChangeListener {
    companion object {
        /**
         * Upper bound for each channel field; the filter drops edits whose result exceeds it.
         */
        const val MAX_NUM = 255

        @IntDef(ALPHA, RED, GREEN, BLUR, NONE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class InputType
        const val ALPHA = 0
        const val RED = 1
        const val GREEN = 2
        const val BLUR = 3
        const val NONE = -1
    }

    /**
     * Set when a field that lost focus is rewritten to "0", so the filter accepts that one change
     * unconditionally and then clears it.
     */
    private var isAllowZero = false
    private var isNoFilter = false

    var onTrackingTouchListener: OnTrackingTouchListener? = null
    var onPaletteListener: OnPaletteListener? = null
    @InputType
    private var inputType = NONE
    // region init
    constructor(context: Context) : this(LayoutInflater.from(context))
    constructor(layoutInflater: LayoutInflater) : this(PaletteViewBinding.inflate(layoutInflater))
    constructor(view: View) : this(PaletteViewBinding.bind(view))
    constructor(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        isRoot: Boolean
    ) : this(PaletteViewBinding.inflate(layoutInflater, viewGroup, isRoot))

    /**
     * initView runs before the filters and listeners are attached, so writing the starting channel
     * values into the fields does not go through the input filters.
     */
    init {
        initView()
        initListener()
    }

    private fun initListener() {
        binding.apply {
            roundColorSelectView.setOnColorChangeListener(this@PaletteViewController)
            alphaSelect.onVerticalSeekBarChangeListener = this@PaletteViewController
            saturationSelect.onVerticalSeekBarChangeListener = this@PaletteViewController
            paletteCross.setOnClickListener(this@PaletteViewController)
            paletteHook.setOnClickListener(this@PaletteViewController)
            colorSelect.setOnClickListener(this@PaletteViewController)
            alphaInput.onFocusChangeListener = this@PaletteViewController
            redInput.onFocusChangeListener = this@PaletteViewController
            greenInput.onFocusChangeListener = this@PaletteViewController
            blurInput.onFocusChangeListener = this@PaletteViewController
            setInputFilter(alphaInput)
            setInputFilter(redInput)
            setInputFilter(greenInput)
            setInputFilter(blurInput)
        }
    }

    private fun setInputFilter(text: EditText) {
        var lastNum = -1 // 上次输入保存的值，防止重复处理
        val filter = object : InputFilter.LengthFilter(3) {}
        val textFilter = object : InputFilter {
            // Runs before the edit is committed: returning null keeps the change, "" drops the
            // inserted text and source accepts it.
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                if (isNoFilter) {
                    isAllowZero = false
                    lastNum = -1
                    return null
                }
                // Rebuilds the text the field would hold after the edit, e.g. dest "25" with "3"
                // typed at the end gives 253 and is accepted, while "6" gives 256, over MAX_NUM,
                // and is dropped.
                val beforeStr = dest.substring(0, dstart)
                val afterStr = dest.substring(dend, dest.length)
                val afterStrNew = beforeStr + source + afterStr
                val num = if (afterStrNew.isEmpty()) {
                    0
                } else {
                    try {
                        afterStrNew.toInt()
                    } catch (e: Exception) {
                        return ""
                    }
                }
                if (num > MAX_NUM) {
                    return ""
                }
                if (isAllowZero) {
                    isAllowZero = false
                    return source
                }
                // A typed "0" into an empty or zero field is let through without updating the
                // palette.
                if ("0" == source && num == 0 && (dest.isEmpty() || dest.toString().toInt() == 0)) {
                    return source
                }
                // Any other edit that leaves an empty or zero field at 0 is refused.
                if (num == 0 && (dest.isEmpty() || dest.toString().toInt() == 0)) {
                    return ""
                }
                // The palette is updated only when the number changes, so refiltering the same
                // value does not repeat onInputChange.
                if (num != lastNum) {
                    onInputChange(text, num)
                    lastNum = num
                }
                // When the field held 0, its text is rewritten to num's digits so the leading zero
                // does not remain.
                if (dest.isNotEmpty() && dest.toString().toInt() == 0) {
                    text.setText(num.toString())
                    text.setSelection(text.text.length)
                }
                return source
            }
        }
        text.filters = arrayOf<InputFilter>(filter, textFilter)
    }

    /**
     * Called from the filter before the edit lands, so the edited field still shows its old text;
     * newValue replaces what getValues read for that channel, and blurInput feeds the blue
     * channel.
     */
    private fun onInputChange(it: EditText, newValue: Int) {
        var a = getValues(binding.alphaInput)
        var r = getValues(binding.redInput)
        var g = getValues(binding.greenInput)
        var b = getValues(binding.blurInput)

        when (it.id) {
            binding.alphaInput.id -> {
                binding.alphaSelect.setProgress(newValue.toFloat())
                a = newValue
            }
            binding.redInput.id -> {
                r = newValue
            }
            binding.greenInput.id -> {
                g = newValue
            }
            binding.blurInput.id -> {
                b = newValue
            }
        }
        // An RGB edit moves the wheel to the new hue and value at full saturation, because
        // saturation lives on its own bar, then rebuilds both gradients; an alpha edit only moves
        // the alpha bar.
        if (it.id != binding.alphaInput.id) {
            val rgbColor = Color.rgb(r, g, b)
            val hsvColor = FloatArray(3)
            Color.RGBToHSV(r, g, b, hsvColor)
            binding.roundColorSelectView.setHSV(hsvColor[0].toDouble(), 1.0, hsvColor[2].toDouble())
            binding.saturationSelect.setProgress(hsvColor[1])
            updateSaturationView(hsvColor[0], hsvColor[2])
            updateAlphaView(rgbColor)
        }
        // setTextColor is false so the fields are not rewritten while the user types in one of
        // them.
        setSelectColor(Color.argb(a, r, g, b), false)
    }

    private fun getValues(text: EditText): Int {
        requireNotNull(text.text)
        return if (text.text.isEmpty()) {
            0
        } else {
            text.text.toString().toInt()
        }
    }

    private fun initView() {
        setSelectColor(binding.roundColorSelectView.getColor())
        updateColorView()
    }
    // endregion

    val alpha: Int
        get() = binding.alphaSelect.getProgress().toInt()

    @ColorInt
    fun getColor(): Int {
        // Alpha is the alpha bar's progress (0 to 255), saturation the other bar's progress (0 to
        // 1), hue and value come from the wheel.
        return Color.HSVToColor(alpha, floatArrayOf(hue.toFloat(), saturation, value.toFloat()))
    }

    /**
     * Ignored during a wheel or bar drag. The focused field loses focus first, then the widgets
     * and gradients are updated. The fields are rewritten with isNoFilter raised so the filters
     * pass the text untouched, and the listener gets isFromUser false.
     */
    fun setColor(@ColorInt color: Int) {
        if (!isNoFilter) {
            getEditTextByInputType(inputType)?.clearFocus()
            val hsvColor = FloatArray(3)
            Color.colorToHSV(color, hsvColor)
            binding.roundColorSelectView.setHSV(hsvColor[0].toDouble(), 1.0, hsvColor[2].toDouble())
            binding.saturationSelect.setProgress(hsvColor[1])
            binding.alphaSelect.setProgress(Color.alpha(color).toFloat())
            updateColorView()
            isNoFilter = true
            setSelectColor(color, true, false)
            isNoFilter = false
        }
    }

    @ColorInt
    fun getColorNotAlpha(): Int {
        return Color.HSVToColor(floatArrayOf(hue.toFloat(), saturation, value.toFloat()))
    }

    val hue: Double
        get() = binding.roundColorSelectView.getHue()
    val saturation: Float
        get() = binding.saturationSelect.getProgress()
    val value: Double
        get() = binding.roundColorSelectView.getValue()

    private fun setSelectColor(@ColorInt color: Int) {
        setSelectColor(color, true)
    }

    private fun setSelectColor(@ColorInt color: Int, setTextColor: Boolean) {
        setSelectColor(color, setTextColor, true)
    }

    private fun updateColorView() {
        updateSaturationView()
        updateAlphaView()
    }

    private fun updateSaturationView() {
        updateSaturationView(hue.toFloat(), value.toFloat())
    }

    private fun updateSaturationView(h: Float, v: Float) {
        val colors = buildSaturationColorArray(h, v)
        binding.saturationSelect.progressGradient.set(colors, null, Shader.TileMode.CLAMP)
        binding.saturationSelect.invalidate()
    }

    private fun updateAlphaView() {
        updateAlphaView(getColorNotAlpha())
    }

    private fun updateAlphaView(color: Int) {
        binding.alphaSelect.progressGradient[0, color] = Shader.TileMode.CLAMP
        binding.alphaSelect.invalidate()
    }

    private fun setColorText(a: Int, r: Int, g: Int, b: Int) {
        binding.alphaInput.setText(a.toString())
        binding.redInput.setText(r.toString())
        binding.greenInput.setText(g.toString())
        binding.blurInput.setText(b.toString())
    }

    /**
     * Clearing focus and raising isNoFilter lets each drag step rewrite the fields without the
     * filters reacting, until onStopTrackingTouch lowers the flag.
     */
    override fun onStartTrackingTouch(roundColorSelectView: RoundColorSelectView) {
        isNoFilter = true
        getEditTextByInputType(inputType)?.clearFocus()
        onTrackingTouchListener?.onStartTrackingTouch()
    }

    override fun onColorChanged(roundColorSelectView: RoundColorSelectView, color: Int, isFromUser: Boolean) {
        if (isFromUser) {
            updateColorView()
            setSelectColor(getColor())
        }
    }

    override fun onStopTrackingTouch(roundColorSelectView: RoundColorSelectView) {
        isNoFilter = false
        onTrackingTouchListener?.onStopTrackingTouch()
    }

    /**
     * A saturation change alters the opaque color shown by the alpha gradient, so only then is
     * that gradient rebuilt; the saturation gradient depends only on hue and value.
     */
    override fun onProgressChanged(verticalSeekBar: VerticalSeekBar, progress: Float, isFromUser: Boolean) {
        if (isFromUser) {
            if (verticalSeekBar.id == binding.saturationSelect.id) {
                updateAlphaView()
            }
            setSelectColor(getColor())
        }
    }

    override fun onStopTrackingTouch(verticalSeekBar: VerticalSeekBar) {
        isNoFilter = false
        onTrackingTouchListener?.onStopTrackingTouch()
    }

    override fun onStartTrackingTouch(verticalSeekBar: VerticalSeekBar) {
        isNoFilter = true
        getEditTextByInputType(inputType)?.clearFocus()
        onTrackingTouchListener?.onStartTrackingTouch()
    }

    /**
     * 100 stops with saturation x / 100, from 0 up to 0.99, e.g. stop 50 has saturation 0.5.
     */
    private fun buildSaturationColorArray(@FloatRange(from = 0.0, to = 1.0) h: Float, @FloatRange(from = 0.0, to = 1.0) v: Float): IntArray {
        val color = IntArray(100)
        for (x in color.indices) {
            color[x] = Color.HSVToColor(floatArrayOf(h, x / 100f, v))
        }
        return color
    }

    /**
     * Focus is cleared first so an empty field is normalized; the hook and the preview both
     * confirm with the preview's color, the cross cancels, and nothing is reported without
     * onPaletteListener.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        getEditTextByInputType(inputType)?.clearFocus()
        onPaletteListener?.apply {
            when (v.id) {
                binding.paletteCross.id -> {
                    onNegative()
                }
                binding.paletteHook.id -> {
                    onPositive(binding.colorSelect.getColor())
                }
                binding.colorSelect.id -> {
                    onPositive(binding.colorSelect.getColor())
                }
            }
        }
    }

    /**
     * On losing focus, inputType returns to NONE and an empty or zero field is rewritten as "0"
     * with isAllowZero set so the filter accepts it; on gaining focus the text is selected so
     * typing replaces it.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v is EditText) {
            inputType = when (v.id) {
                binding.alphaInput.id -> {
                    ALPHA
                }
                binding.redInput.id -> {
                    RED
                }
                binding.greenInput.id -> {
                    GREEN
                }
                binding.blurInput.id -> {
                    BLUR
                }
                else -> {
                    inputType = NONE
                    return
                }
            }
            if (!hasFocus) {
                inputType = NONE
                if (getValues(v) == 0) {
                    isAllowZero = true
                    v.setText("0")
                }
            } else {
                v.selectAll()
            }
        } else {
            inputType = NONE
        }
    }

    /**
     * Order is fields, then preview, then listener, so the listener sees the preview already
     * updated.
     */
    private fun setSelectColor(@ColorInt color: Int, setTextColor: Boolean, isFromUser: Boolean) {
        if (setTextColor) {
            setColorText(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color))
        }
        binding.colorSelect.setColor(color)
        onPaletteListener?.onColorChange(color, isFromUser)
    }

    private fun getEditTextByInputType(@InputType inputType: Int): EditText? {
        return when (inputType) {
            ALPHA -> {
                binding.alphaInput
            }
            RED -> {
                binding.redInput
            }
            GREEN -> {
                binding.greenInput
            }
            BLUR -> {
                binding.blurInput
            }
            else -> {
                null
            }
        }
    }

    val paletteViewBinding: PaletteViewBinding
        get() = binding
}
