/*
 * Runs the eraser step of ID-photo editing. Brush strokes either cut holes in the photo's mask
 * bitmap or paint it back in. onBegin attaches this controller as the view's touch listener and
 * records the starting mask. touchDown takes a snapshot of the current mask and starts a path.
 * Each touchMove redraws the snapshot plus the whole path into a ToggleBitmap buffer and sets that
 * buffer as the view's mask. onDraw shows a brush preview while the finger moves or a slider is
 * dragged. onClose puts the recorded mask back, and onEnd detaches the listener.
 */
package com.melbeno.idphoto.controller

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log
import android.view.View

import androidx.annotation.IntDef
import androidx.appcompat.app.AppCompatActivity

import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ControllerEraserBinding
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.melbeno.idphoto.utils.LinePathHelper
import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralsato.common_ui.seekbar.IndicatorSeekBar
import com.ralsato.common_utils.CanvasUtils
import com.ralsato.common_utils.operate.ToggleBitmap

/**
 * 证件照橡皮擦处理
 */
@SuppressLint("NonConstantResourceId")

class IDPhotoEraserController(
    activity: AppCompatActivity,
    binding: FragmentNewIdPhotoBinding,
    widgetLayoutId: Int
) : IDPhotoBaseController<ControllerEraserBinding>(
    activity,
    binding,
    widgetLayoutId,
), IDPhotoView.OnIDPhotoViewListener, IndicatorSeekBar.OnSeekBarChangeListener {
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(Mode.NON, Mode.ERASE, Mode.RESTORE, Mode.MOVE_SCALE)
    annotation class Mode {
        companion object {
            const val NON = -1
            const val ERASE = 0
            const val RESTORE = 1
            const val MOVE_SCALE = 2
        }
    }

    companion object {
        /**
         * 系数
         */
        const val TOUCH_TOLERANCE = 0.0f
        /**
         * Floor for every blur radius. Zero, negative and non-finite radii are replaced by it, and
         * so are scaled radii that drop below it.
         */
        const val MIN_BLUR_RADIUS = 0.5f
    }

    /**
     * 发生触摸后，最新的坐标
     */
    private var fingerX = 0f
    /**
     * Holds the touch y minus deviation, so it marks where the brush draws, not where the finger
     * is. onDraw adds deviation back to mark the finger.
     */
    private var fingerY = 0f

    /**
     * 一根手指偏差值，必要的偏差值，用于帮助用户查看位置
     */
    private var deviation = 200

    /**
     * 证件照区域Rect
     */
    private val idRect = idPhotoView.idRectF

    /**
     * 调整大小的时候
     */
    private var isAdjustmentSize = false

    /**
     * 当前触摸事件的指针宽度（像素）
     */
    private var fingerStroke = 40

    /**
     * 画笔填充色
     */
    private val fingerColor: Int = Color.BLUE

    /**
     * 画笔填充透明度
     */
    private var paintAlpha = 255

    /**
     * 画笔
     */
    private val fingerPath = Path()
    /**
     * Used both to copy mask snapshots and to draw the stroke. touchMask puts back alpha, xfermode
     * and mask filter after each stroke, so the next copy is a plain opaque draw.
     */
    private val fingerPaint = Paint()
    /**
     * Paint for the on-screen preview only. onDraw changes its width, colour and filter during a
     * frame and restores the gray, alpha-applied state at the end.
     */
    private var adjustmentPaint = Paint()

    /**
     * 模糊半径
     */
    private var softRadius = 1f
    /**
     * 是否正在进行双指操作
     */
    private var isOnTwoFingersTouch = false
    /**
     * Cached preview blur. It is rebuilt lazily by getBlurMaskFilter after the soft slider sets it
     * back to null.
     */
    private var blurMaskFilter: BlurMaskFilter? = null
    private var touchSoftRadius = 1f
    /**
     * Cached stroke blur, rebuilt only when the scaled radius differs from touchSoftRadius.
     */
    private var touchBlurMaskFilter: BlurMaskFilter? = null
    /**
     * The same instance is shared with linePathHelper as conversionMatrix. touchDown refills it
     * through idPhotoView.invert before each stroke starts.
     */
    private val matrix = Matrix()

    /**
     * DST_OUT removes destination pixels wherever the source is drawn. Because this uses the
     * source's alpha, a blurred or translucent stroke erases only partly.
     */
    private val eraseMode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    /**
     * Builds its points into fingerPath, which touchMask draws on every move.
     */
    private val linePathHelper = LinePathHelper(fingerPath).apply {
        conversionMatrix = matrix
    }

    /**
     * Created on first access from a fresh view mask. If newMask returns null, the controller has
     * no buffers and touchMask returns null.
     */
    private val toggleBitmapLazy: ToggleBitmap? by lazy {
        idPhotoView.newMask()?.let {
            ToggleBitmap(it)
        }
    }

    /**
     * Builds the filter once per softRadius value. For example, softRadius 0 gives a radius of
     * 0.5.
     */
    private fun getBlurMaskFilter(): BlurMaskFilter? {
        if (blurMaskFilter == null) {
            val r = if (softRadius > 0 && softRadius.isFinite()) softRadius else MIN_BLUR_RADIUS
            blurMaskFilter = BlurMaskFilter(r, BlurMaskFilter.Blur.NORMAL)
        }
        return blurMaskFilter
    }

    private val mToggleBitmap: ToggleBitmap? get() = toggleBitmapLazy

    /**
     * Wires the bottom-bar and slider listeners, then reads the starting brush size and softness
     * from the sliders before the paints are set up.
     */
    override fun init() {
        //初始化画笔
        ctlDataBind?.let{
            DB.bottomControllerLayout.stvEraser.setOnClickListener(this::erase)
            DB.bottomControllerLayout.stvRecovery.setOnClickListener(this::restore)
            it.stvMove.setOnClickListener(this::moveScale)
            it.isbSize.onSeekBarChangeListener = this
            it.isbOffset.onSeekBarChangeListener = this
            it.isbSoft.onSeekBarChangeListener = this
            it.isbAlpha.onSeekBarChangeListener = this
            it.sivPrevious.setOnClickListener(this::undo)
            it.sivNext.setOnClickListener(this::redo)

            fingerStroke = it.isbSize.getProgress().toInt()
            softRadius = it.isbSoft.getProgress()
        }
        fingerPaint.run {
            isAntiAlias = true
            isDither = true
            color = fingerColor
            style = Paint.Style.STROKE //空心画笔
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            // The stroke core is the size minus the blur radius. For example, size 40 and soft 10
            // give a 30 px wide stroke.
            strokeWidth = (fingerStroke - softRadius)
        }
        adjustmentPaint.run {
            isAntiAlias = true
            isDither = true
            color = Color.GRAY
            style = Paint.Style.STROKE //空心画笔
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = (fingerStroke - softRadius)
        }
    }

    /**
     * 开始编辑时的蒙版及其key
     */
    private var beginMask: Bitmap? = null
    private var beginKey: String? = null
    private var mCurrentKey: String? = null
    /**
     * Reused buffer holding the mask as it was when the current stroke started. Every move redraws
     * it underneath the path.
     */
    private var mCurrentMask: Bitmap? = null
    /**
     * Takes a reference to the starting mask for onClose. If that mask is one of the toggle
     * buffers, the buffer is swapped for a fresh one so strokes never draw into the bitmap that
     * onClose restores.
     */
    override fun onBegin() {
        DB.bottomControllerLayout.llErase.visibility = View.VISIBLE
        currentMode = Mode.ERASE
        idPhotoView.setOnIDPhotoViewListener(this)
        isOnTwoFingersTouch = false
        updateStackUI()
        beginMask = idPhotoView.maskBitmap
        beginKey = idPhotoView.maskKey
        setEnableMode(currentMode, true)
        mToggleBitmap?.let {
            val isCurrent = beginMask == it.current
            if (!isCurrent && beginMask != it.last) {
                return
            }
            idPhotoView.newMask()?.let { bitmap ->
                if (isCurrent) {
                    it.changeCurrent(bitmap)
                } else {
                    it.changeLast(bitmap)
                }
            }
        }
    }

    /**
     * Clears every tool selection, gives touches back to view transforms and stops receiving touch
     * callbacks.
     */
    override fun onEnd() {
        DB.bottomControllerLayout.llErase.visibility = View.GONE
        currentMode = Mode.NON
        DB.bottomControllerLayout.stvEraser?.isSelected = false
        DB.bottomControllerLayout.stvRecovery?.isSelected = false
        ctlDataBind?.let { it.stvMove.isSelected = false }
        idPhotoView.isTransform = true
        idPhotoView.setOnIDPhotoViewListener(null)
        idPhotoView.invalidate()
    }

    //点击橡皮
    private fun erase(view: View) {
        setMode(Mode.ERASE)
    }

    //点击恢复
    private fun restore(view: View) {
        setMode(Mode.RESTORE)
    }

    private fun moveScale(view: View) {
        setMode(Mode.MOVE_SCALE)
    }

    /**
     * Does nothing when the mode is already active. Otherwise it turns off the old mode's
     * selection before turning on the new one, because setEnableMode only sets isTransform when
     * enabling.
     */
    private fun setMode(@Mode mode: Int) {
        if (mode == currentMode) return
        setEnableMode(currentMode, false)
        setEnableMode(mode, true)
        currentMode = mode
    }

    /**
     * ERASE and RESTORE turn isTransform off so touches go to the brush. MOVE_SCALE turns it on.
     * Disabling only clears the button's selection.
     */
    private fun setEnableMode(@Mode mode: Int, enable: Boolean) {
        ctlDataBind?.let{
            when (mode) {
                Mode.NON -> {}
                Mode.ERASE -> {
                    if (enable) {
                        idPhotoView.isTransform = false
                    }
                    DB.bottomControllerLayout.stvEraser.isSelected = enable
                }
                Mode.RESTORE -> {
                    if (enable) {
                        idPhotoView.isTransform = false
                    }
                    DB.bottomControllerLayout.stvRecovery.isSelected = enable
                }
                Mode.MOVE_SCALE -> {
                    if (enable) {
                        idPhotoView.isTransform = true
                    }
                    it.stvMove.isSelected = enable
                }
            }
        }
    }

    @Mode
    private var currentMode = Mode.NON

    /**
     * Returns the view's isMove flag, and refreshes the stack UI only when isMove is false.
     */
    override fun reset(): Boolean {
        val isMove = idPhotoView.isMove
        if (!isMove) {
            updateStackUI()
        }
        return isMove
    }

    /**
     * Draws the preview during a single-finger move or while a slider is held. During slider drags
     * the preview sits deviation px above the photo rect's centre, so it stays visible without any
     * touch.
     */
    override fun onDraw(canvas: Canvas) {
        if ((idPhotoView.isMove && !isOnTwoFingersTouch) || isAdjustmentSize) {
            if (isAdjustmentSize) {
                fingerX = idRect.centerX()
                fingerY = idRect.centerY() - deviation
            }
            adjustmentPaint.maskFilter = getBlurMaskFilter()
            // With a round cap, a point is drawn as a blurred disc as wide as the paint's stroke
            // width, which shows the brush's softness.
            canvas.drawPoint(fingerX, fingerY, adjustmentPaint)
            adjustmentPaint.maskFilter = null
            adjustmentPaint.strokeWidth = 10f
            adjustmentPaint.color = Color.BLUE
            // A small blue dot marks the finger itself, deviation px below the brush.
            canvas.drawPoint(fingerX, fingerY + deviation, adjustmentPaint)
            adjustmentPaint.style = Paint.Style.STROKE
            adjustmentPaint.color = Color.WHITE
            adjustmentPaint.strokeWidth = 4f
            // The outline has a diameter of fingerStroke, so it shows the full brush size.
            canvas.drawCircle(fingerX, fingerY, fingerStroke / 2f, adjustmentPaint)
            adjustmentPaint.strokeWidth = (fingerStroke - softRadius)
            adjustmentPaint.maskFilter = null
            adjustmentPaint.color = Color.GRAY
            // Alpha is set after the colour because setting GRAY resets alpha to opaque.
            adjustmentPaint.alpha = paintAlpha
        }
    }

    /**
     * Clearing isMove hides the preview while two fingers are down.
     */
    override fun onTwoFingersTouch(on: Boolean) {
        isOnTwoFingersTouch = on
        idPhotoView.isMove = false
    }

    /**
     * Starts a stroke. It fills matrix, then begins the path at the offset point, then copies the
     * view's current mask into mCurrentMask.
     */
    override fun touchDown(x: Float, y: Float) {
        idPhotoView.invert(matrix)
        fingerX = x
        // For example, a touch at y 800 with deviation 200 starts the stroke at y 600.
        fingerY = y - deviation
        linePathHelper.start(x, fingerY)
        // If the view is showing the buffer the next toggle would hand back, that buffer is
        // replaced, so the stroke never clears the bitmap it copies from.
        mToggleBitmap?.let { toggleBitmap ->
            idPhotoView.maskBitmap?.let { maskBitmap ->
                if (toggleBitmap.last == maskBitmap) {
                    idPhotoView.newMask()?.let {
                        toggleBitmap.changeLast(it)
                    }
                }
            }
        }
        if (mCurrentMask == null) {
            mCurrentMask = idPhotoView.newMask()
        }
        mCurrentMask?.let { mCurrentMask ->
            idPhotoView.maskBitmap?.let { maskBitmap ->
                //将蒙版绘制上去，新建蒙版
                val canvas = CanvasUtils.getCanvas()
                // Clearing first matters because drawBitmap blends onto the buffer. Old content
                // would otherwise show through transparent parts of the mask.
                mCurrentMask.eraseColor(Color.TRANSPARENT)
                canvas.setBitmap(mCurrentMask)
                canvas.drawBitmap(maskBitmap, 0f, 0f, fingerPaint)
                CanvasUtils.putCanvas(canvas)
            }
        }
        mCurrentKey = idPhotoView.maskKey
    }

    /**
     * Each move extends the path and sets a freshly composed buffer as the view's mask.
     */
    override fun touchMove(x: Float, y: Float) {
        fingerX = x
        fingerY = y - deviation
        linePathHelper.move(x, fingerY)
        idPhotoView.maskBitmap = touchMask
    }

    /**
     * Composes the snapshot plus the whole path into the other toggle buffer. The stroke is
     * applied once over the snapshot per frame, so overlapping segments do not build up alpha. It
     * returns null when there is no toggle buffer or snapshot.
     */
    private val touchMask: Bitmap?
        get() {
            val mToggleBitmap = mToggleBitmap ?: return null
            val canvas = CanvasUtils.getCanvas()
            val mCurrentMask = mCurrentMask ?: return null
            val toggleBitmap = mToggleBitmap.toggleAndGet()!!
            toggleBitmap.eraseColor(Color.TRANSPARENT)
            canvas.setBitmap(toggleBitmap)
            // The snapshot is copied before the xfermode is set, so it lands as a plain copy. Only
            // the path erases.
            canvas.drawBitmap(mCurrentMask, 0f, 0f, fingerPaint)
            if (currentMode == Mode.ERASE) {
                fingerPaint.xfermode = eraseMode
            }
            val scale = idPhotoView.idPhotoScale
            //放大，缩小系数
            val rate = if (scale > 0 && scale.isFinite()) {
                1 / scale
            } else 1f
            val newSoftRadius = (softRadius * rate).coerceAtLeast(MIN_BLUR_RADIUS)
            fingerPaint.maskFilter = getTouchBlurMaskFilter(newSoftRadius)
            fingerPaint.strokeWidth =
                ((fingerStroke - softRadius) * rate).coerceAtLeast(1f)
            // The opacity slider sets the stroke's strength; the snapshot copies stay opaque.
            fingerPaint.alpha = paintAlpha
            canvas.drawPath(fingerPath, fingerPaint)
            fingerPaint.alpha = 255
            if (currentMode == Mode.ERASE) {
                fingerPaint.xfermode = null
            }
            fingerPaint.maskFilter = null
            CanvasUtils.putCanvas(canvas)
            return toggleBitmap
        }

    /**
     * For example, a scaled radius of 0.2 is floored to 0.5 by the caller, and the filter is
     * rebuilt only when that value changes.
     */
    private fun getTouchBlurMaskFilter(rate: Float): BlurMaskFilter? {
        val r = if (rate > 0 && rate.isFinite()) rate else MIN_BLUR_RADIUS
        if (touchSoftRadius != r || touchBlurMaskFilter == null) {
            touchBlurMaskFilter = BlurMaskFilter(r, BlurMaskFilter.Blur.NORMAL)
            touchSoftRadius = r
        }
        return touchBlurMaskFilter
    }

    override fun touchUp(x: Float, y: Float) {
    }

//=========================================== 栈 ========================================

    private fun updateStackUI() {
    }

    private fun undo(view: View) {
    }

    private fun redo(view: View) {
    }

//=========================================== 事件 ========================================

    override fun onProgressChanged(
        seekBar: IndicatorSeekBar,
        progress: Float,
        fromUser: Boolean,
    ) {
        // Changes made in code, or made while the controller is inactive, are ignored.
        if (!fromUser || !isActive) return
        ctlDataBind?.let {
            val viewId = seekBar.id
            when (viewId) {
                it.isbSize.id -> {
                    //笔刷尺寸
                    fingerStroke = progress.toInt()
                }
                it.isbOffset.id -> {
                    //偏移量
                    deviation = progress.toInt()
                }
                it.isbSoft.id -> {
                    //模糊程度
                    softRadius = progress
                    // Setting this to null makes getBlurMaskFilter build the preview blur again
                    // with the new radius. The stroke blur needs no reset because it compares
                    // radii.
                    blurMaskFilter = null
                }
                it.isbAlpha.id -> {
                    //透明度
                    paintAlpha = progress.toInt()
                }
                else -> return
            }
            // Unknown seek bars return earlier, so only the four known ones trigger a redraw.
            idPhotoView.invalidate()
        }
    }

    /**
     * Turns the centred preview on in onDraw for as long as a slider is held.
     */
    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
        isAdjustmentSize = true
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        isAdjustmentSize = false
        idPhotoView.invalidate()
    }

    override fun isSingleStepConfirmation(): Boolean {
        return true
    }

    /**
     * Puts back the mask and key captured in onBegin before the base close runs.
     */
    override fun onClose(view: View) {
        beginMask?.let {
            //回复原来的蒙版
            idPhotoView.setMaskAndKey(it, beginKey)
        }
        super.onClose(view)
    }


    override fun onConfirm(view: View) {
        super.onConfirm(view)
        //使用橡皮擦后 点击下一步（完成）
        if (idPhotoView.maskBitmap != beginMask) {
            // Sent only when the view's mask reference differs from the one captured in onBegin,
            // which means the eraser changed the mask.
            BaseApp.instance.umengBurialPoint(
                "Adjust_your_ID_photo", "eraser", "使用橡皮擦后点击下一步（完成）"
            )
            Log.d("Adjust_your_ID_photo", "使用橡皮擦后点击下一步（完成）")
        }
    }

    override fun getInflatedId(): Int {
        return R.id.eraser_inflated
    }

    override fun getViewStubId(): Int {
        return R.id.eraser_stub
    }
}
