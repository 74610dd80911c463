/*
 * Lets the user enter a custom photo width, height and dpi, either in millimetres or in pixels,
 * and keeps the shared idType in step with both units. Every text edit ends in afterTextChanged,
 * which calls updateUI to copy the fields into idType and work out the other unit. canUpdateUI is
 * switched off around programmatic setText calls, so a batch of writes causes one update at most.
 * Values are clamped to unit-dependent ranges when a field loses focus and again on confirm. An
 * optional aspect-ratio lock mirrors width and height edits, and the result goes to
 * onCustomSizeListener.
 */
package com.melbeno.idphoto.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.DialogCustomSizeBinding
import com.melbeno.idphoto.utils.IDPhotoUtil
import com.melbeno.idphoto.utils.IDType
import com.ralsato.common_ui.dialog.base.BaseDialog

/**
 * Registers itself as the focus and text listener of all three boxes, so one set of callbacks
 * serves width, height and dpi.
 */
class CustomSizeDialog(context: Context) : BaseDialog<DialogCustomSizeBinding>(context),
    View.OnFocusChangeListener, TextWatcher {

    /**
     * Working size, seeded from the default type; updateUI writes into it, and confirm hands out a
     * separate object filled from it.
     */
    private val idType = IDPhotoUtil.getDefaultIDType()
    /**
     * When false, updateUI returns at once; each writer sets it false before several setText calls
     * and true afterwards, then calls updateUI itself where a refresh is wanted.
     */
    private var canUpdateUI = true
    /**
     * Chooses which fields of idType the width and height boxes stand for, and which clamping
     * range applies.
     */
    private var isPx = false
    /**
     * Width divided by height, captured when the lock is switched on; it stays 1 until then, and
     * keeps its previous value if a box was empty at that moment.
     */
    private var aspectRatio = 1f
    /**
     * Set on any focus change: true after one on the width box, false after one on the height box,
     * unchanged by the dpi box. It decides which side the lock drives.
     */
    private var isWidthEditing = false
    private var lockAspectRatio = false
    /**
     * Only notifies the listener; this method does not dismiss the dialog itself.
     */
    fun cancel(view: View) {
        if (onCustomSizeListener != null) {
            onCustomSizeListener!!.cancel(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_custom_size
    }
    var onCustomSizeListener: OnCustomSizeListener? = null
    interface OnCustomSizeListener {
        fun confirm(dialog: CustomSizeDialog, type: IDType)
        fun cancel(dialog: CustomSizeDialog)
    }
    /**
     * Without suppression, the first setText would run updateUI with empty width and height and
     * overwrite idType.millimeterW and millimeterH with 0 before they are read back. Spinner index
     * 0 selects millimetres and index 1 selects pixels.
     */
    override fun initUI() {
        binding.setDialog(this)
        binding.edWidth.onFocusChangeListener = this
        binding.edHeight.onFocusChangeListener = this
        binding.edDpi.onFocusChangeListener = this
        binding.edWidth.addTextChangedListener(this)
        binding.edHeight.addTextChangedListener(this)
        binding.edDpi.addTextChangedListener(this)
        canUpdateUI = false
        setValues(binding.edDpi, idType.dpi)
        setValues(binding.edWidth, idType.millimeterW)
        setValues(binding.edHeight, idType.millimeterH)
        canUpdateUI = true
        binding.planetsSpinner.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
          when(newIndex as Int) {
            0 -> mmMode()
            1 -> pxMode()
          }
        }
    }

    /**
     * Restyling and clamping come before the width/height flag is updated.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        setFocusView(view, hasFocus)
        when (view.id) {
            R.id.ed_width -> isWidthEditing = true
            R.id.ed_height -> isWidthEditing = false
        }
    }

    private fun setFocusView(view: View, hasFocus: Boolean) {
        if (view is EditText) {
            if (hasFocus) {
                view.setBackgroundResource(R.drawable.id_photo_edit_select_bg)
                view.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_icon_text_common_color
                    )
                )
            } else {
                // Clamps on focus loss; the resulting setText passes through afterTextChanged, so
                // the clamped value reaches idType when updates are on. Example: 20 typed in mm
                // mode becomes 25.
                checkValues(view)
                view.setBackgroundResource(R.drawable.id_photo_edit_bg)
                view.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_icon_text_fade_color
                    )
                )
            }
        }
    }

    /**
     * All three boxes become 0, which is below every minimum; they stay 0 until focus loss or
     * confirm clamps them, and updateUI meanwhile stores zeros in idType.
     */
    fun reset(view: View){
        canUpdateUI = false
        setValues(binding.edWidth, 0)
        setValues(binding.edHeight, 0)
        setValues(binding.edDpi, 0)
        canUpdateUI = true
        updateUI()
    }

    fun confirm(view: View){
        // Updates stay off while focus is cleared and values are clamped, then a single updateUI
        // stores the final values.
        canUpdateUI = false
        // Clearing focus clamps only the box that had it, through onFocusChange; the explicit
        // checkValues calls below cover the other two.
        binding.edWidth.clearFocus()
        binding.edHeight.clearFocus()
        binding.edDpi.clearFocus()
        checkValues(binding.edWidth)
        checkValues(binding.edHeight)
        checkValues(binding.edDpi)
        canUpdateUI = true
        updateUI()
        // The listener receives a separate IDType filled by setIDType from idType, not idType
        // itself, which this dialog keeps editing.
        val type = IDPhotoUtil.getDefaultIDType()
        type.setIDType(idType)
        if (onCustomSizeListener != null) {
            onCustomSizeListener!!.confirm(this@CustomSizeDialog, type)
        }
    }

    /**
     * isPx is set first so that updateUI stores the boxes into pixelW and pixelH and derives
     * millimetres from them; the boxes are filled from the pixel values idType already holds.
     */
    fun pxMode() {
        isPx = true
        canUpdateUI = false
        binding.edWidth.setText(idType.pixelW.toString())
        binding.edHeight.setText(idType.pixelH.toString())
        canUpdateUI = true
        updateUI()
    }

    /**
     * Same steps as pxMode, for millimetres.
     */
    fun mmMode() {
        isPx = false
        canUpdateUI = false
        binding.edWidth.setText(idType.millimeterW.toString())
        binding.edHeight.setText(idType.millimeterH.toString())
        canUpdateUI = true
        updateUI()
    }

    /**
     * Example: with 30 and 40 in the boxes, locking sets aspectRatio to 0.75, and typing 60 in
     * width then sets height to 80. Unlocking keeps the ratio but stops the mirroring.
     */
    fun changeAspectRatioLockStatus(view: View) {
        lockAspectRatio = !lockAspectRatio
        if (lockAspectRatio) {
            if (binding.edWidth.text.toString().isNotEmpty() && binding.edHeight.text.toString()
                    .isNotEmpty()
            ) {
                aspectRatio = binding.edWidth.text.toString()
                    .toFloat() / binding.edHeight.text.toString().toFloat()
            }
            (view as ImageView).setImageResource(R.drawable.id_custom_lock)
        } else {
            (view as ImageView).setImageResource(R.drawable.id_custom_unlock)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        if (!canUpdateUI) {
            return
        }
        // dpi is stored first because both conversions read type.dpi.
        idType.dpi = dpi
        // In px mode the pixels come from the boxes and millimetres are derived; otherwise it
        // works the other way round.
        if (isPx) {
            binding.unitW.text = "px"
            binding.unitH.text = "px"
            idType.pixelW = width
            idType.pixelH = height
            pxToMm(idType)
        } else {
            binding.unitW.text = "mm"
            binding.unitH.text = "mm"
            idType.millimeterW = width
            idType.millimeterH = height
            mmToPx(idType)
        }
        // Summary labels show idType after conversion.
        binding.aftPx.text = idType.pixelStr
        binding.aftMm.text = idType.millimeterStr
        binding.aftDpi.text = dpiString
    }

    private fun pxToMm(type: IDType) {
        type.millimeterW = IDPhotoUtil.PXTOMM(type.pixelW, type.dpi)
        type.millimeterH = IDPhotoUtil.PXTOMM(type.pixelH, type.dpi)
    }

    private fun mmToPx(type: IDType) {
        type.pixelW = IDPhotoUtil.MMTOPX(type.millimeterW, type.dpi)
        type.pixelH = IDPhotoUtil.MMTOPX(type.millimeterH, type.dpi)
    }

    /**
     * Each read parses the box again; empty or non-numeric text yields 0.
     */
    private val width: Int
        get() = getValues(binding.edWidth)
    private val height: Int
        get() = getValues(binding.edHeight)
    private val dpi: Int
        get() = getValues(binding.edDpi)
    private val dpiString: String
        get() = context.getString(R.string.id_photo_dpi_type, dpi)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Empty text is ignored, so clearing a box never drives the other one. The dpi box is
     * recognised by identity with its own Editable.
     */
    override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
        if (input.toString().isEmpty()) {
            return
        }
        if (lockAspectRatio && input !== binding.edDpi.text) { // 锁定宽高比例
            // Height follows width as width / aspectRatio, and width follows height as height ×
            // aspectRatio, truncated to an Int.
            if (isWidthEditing) {
                // The listener is detached around the mirrored setText; otherwise that write would
                // come back here and recurse. afterTextChanged for the mirrored box is skipped
                // too, and updateUI runs from the edited box.
                binding.edHeight.removeTextChangedListener(this)
                val heightValue = input.toString().toFloat() / aspectRatio
                binding.edHeight.setText(heightValue.toInt().toString())
                binding.edHeight.addTextChangedListener(this)
            } else {
                binding.edWidth.removeTextChangedListener(this)
                val widthValue = input.toString().toFloat() * aspectRatio
                binding.edWidth.setText(widthValue.toInt().toString())
                binding.edWidth.addTextChangedListener(this)
            }
        }
    }

    /**
     * Every edit of any box ends here; updateUI checks canUpdateUI before acting.
     */
    override fun afterTextChanged(editable: Editable?) {
        updateUI()
    }

    /**
     * Below the minimum it sets the minimum and stops; above the maximum it sets the maximum.
     * setValues then fires the text listeners.
     */
    private fun checkValues(et: EditText) {
        if (getValues(et) < getMin(et)) {
            setValues(et, getMin(et))
            return
        }
        if (getValues(et) > getMax(et)) {
            setValues(et, getMax(et))
        }
    }

    /**
     * Any parse failure, including empty text or a number too large for Int, gives 0.
     */
    private fun getValues(et: EditText): Int {
        try {
            return et.text.toString().toInt()
        } catch (e: Exception) {
        }
        return 0
    }

    private fun setValues(et: EditText, amount: Int) {
        et.setText(amount.toString())
    }

    /**
     * Width and height: 100 in px mode or 25 in mm mode; dpi 100; any other view 0.
     */
    private fun getMin(et: EditText): Int {
        val tempIsPx = isPx
        when (et.id) {
            binding.edWidth.id,
            binding.edHeight.id -> if (tempIsPx) {
            return 100
        } else {
            return 25
        }
            binding.edDpi.id -> return 100
        }
        return 0
    }

    /**
     * Width and height: 1500 in px mode or 87 in mm mode; dpi 600; any other view 0.
     */
    private fun getMax(et: EditText): Int {

        val tempIsPx = isPx
        when (et.id) {
            binding.edWidth.id,
            binding.edHeight.id -> if (tempIsPx) {
            return 1500
        } else {
            return 87
        }
            binding.edDpi.id -> return 600
        }
        return 0
    }
}
