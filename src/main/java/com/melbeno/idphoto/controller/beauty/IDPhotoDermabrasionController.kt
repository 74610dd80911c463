/*
 * Skin smoothing and brightness panel for the ID photo. Brightness is previewed live as a
 * colour-matrix filter on the photo view. Smoothing runs only when the smoothing bar is released:
 * a native surface blur, high-pass and blend pipeline writes into a cached ToggleBitmap off the
 * main thread. onBegin captures the original bitmap and filter so close can restore them, and
 * confirm bakes the brightness filter into a bitmap. onEnd drops every cached reference, so the
 * next begin rebuilds the buffer from the then-current source.
 */
package com.melbeno.idphoto.controller.beauty

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ControllerDermabrasionBinding
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.ralsato.common_ui.seekbar.IndicatorSeekBar
import com.ralsato.common_utils.CanvasUtils
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil
import com.ralsato.common_utils.operate.ToggleBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ZPHOTO.PhotoEngine

/**
 * 功能描述：磨皮
 */
class IDPhotoDermabrasionController(
    parents: IDPhotoBeautyController,
    activity: AppCompatActivity,
    binding: FragmentNewIdPhotoBinding,
    @StringRes btnTextId: Int
) : IDPhotoBeautyChildController<ControllerDermabrasionBinding>(
    parents, activity, binding, btnTextId
), IndicatorSeekBar.OnSeekBarChangeListener {

    /**
     * Unblurred base that each smoothing pass starts from, so moving the bar again never blurs an
     * already blurred result.
     */
    private var dermabrasionSrc: Bitmap? = null
    /**
     * Set by reset so the next smoothing pass re-reads the view's srcBitmap as its new base.
     */
    private var dermabrasionChange = false
    private var originalSrc: Bitmap? = null
    private var originalColorFilter: ColorFilter? = null
    private var resultToggleBitmap: ToggleBitmap? = null

    /**
     * 色彩矩阵
     */
    private val colorMatrix = ColorMatrix()

    /**
     * 色彩矩阵数组
     */
    private val matrix = FloatArray(20).apply {
        // Identity diagonal of the row-major 4x5 colour matrix; the RGB offset slots 4, 9 and 14
        // are the only entries changed later.
        this[0] = 1F
        this[6] = 1F
        this[12] = 1F
        this[18] = 1F
    }

    override fun init() {
        ctlDataBind?.let {
            it.controller = this
            it.isbBrightness.onSeekBarChangeListener = this@IDPhotoDermabrasionController
            it.isbDermabrasion.onSeekBarChangeListener = this@IDPhotoDermabrasionController
        }
    }


    override fun onBegin() {
        dermabrasionChange = false
        originalColorFilter = idPhotoView.colorFilter
        originalSrc = idPhotoView.srcBitmap
        dermabrasionSrc = originalSrc
        ctlDataBind?.let {
            it.isbBrightness.setProgress(0f, true)
            it.isbDermabrasion.setProgress(0f, true)
        }
    }


    override fun onEnd() {
        dermabrasionSrc = null
        originalColorFilter = null
        originalSrc = null
        resultToggleBitmap = null
    }


    override fun onClose(view: View) {
        idPhotoView.apply {
            colorFilter = originalColorFilter
            // Restores the bitmap and filter captured in onBegin, discarding both the live
            // brightness and any smoothing.
            src = originalSrc
            invalidate()
        }
        super.onClose(view)
    }


    override fun onConfirm(view: View) {
        val ss = idPhotoView.src
        val brightness = ctlDataBind?.isbBrightness?.getProgress()
        // A brightness of exactly zero leaves nothing to bake. A null progress from a missing
        // binding is not 0F, so it continues.
        if (brightness == 0F || ss == null) {
            super.onConfirm(view)
            return
        }
        val rr = getResult()
        if (rr == null) {
            super.onConfirm(view)
            return
        }
        val canvas = CanvasUtils.getCanvas()
        // Picks whichever buffer of rr is not the bitmap currently shown, so src is never drawn
        // onto itself.
        val resultBitmap =
            if (rr.current !== ss) rr.current as Bitmap
            else rr.last as Bitmap
        resultBitmap.eraseColor(Color.TRANSPARENT)
        canvas.setBitmap(resultBitmap)
        val paint = Paint(idPhotoView.drawPaint).apply {
            this.colorFilter = idPhotoView.colorFilter
        }
        canvas.drawBitmap(ss, 0F, 0F, paint)
        CanvasUtils.putCanvas(canvas)
        idPhotoView.apply {
            this.src = resultBitmap
            // The brightness is now in the pixels, so clearing the filter stops it from being
            // applied twice.
            this.colorFilter = null
            invalidate()
        }
        super.onConfirm(view)
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

    }

    override fun onProgressChanged(
        seekBar: IndicatorSeekBar, progress: Float, fromUserTouch: Boolean
    ) {
        ctlDataBind?.let {
            if (seekBar.id == it.isbBrightness.id) {
                idPhotoView.apply {
                    // Only the brightness bar is handled live; smoothing waits for
                    // onStopTrackingTouch.
                    colorFilter = ColorMatrixColorFilter(getColorMatrix(progress))
                    invalidate()
                }
            }
        }
    }

    /**
     * 获取色彩矩阵
     */
    private fun getColorMatrix(progress: Float): ColorMatrix {
        // Progress is added to each colour channel as a constant offset. For example, progress 20
        // turns a red value of 100 into 120, and ColorMatrix clamps results to 0..255.
        matrix[4] = progress //red
        matrix[9] = progress //green
        matrix[14] = progress //blue
        return colorMatrix.apply {
            set(matrix)
        }
    }


    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        ctlDataBind?.let {
            if (seekBar.id == it.isbDermabrasion.id) {
                // Progress is truncated to an int blur radius; zero shows the unblurred base
                // instead of blurring.
                val radius = seekBar.getProgress().toInt()
                if (radius == 0) {
                    idPhotoView.apply {
                        src = dermabrasionSrc
                        invalidate()
                    }
                    return
                }
                if (dermabrasionChange) {
                    dermabrasionSrc = idPhotoView.srcBitmap
                    dermabrasionChange = false
                }
                // Copied to a local before launching, so the coroutine keeps this bitmap even if
                // onEnd nulls the field meanwhile.
                val src = dermabrasionSrc
                src ?: return
                val rr = getResult()
                rr ?: return
                LiveDataBusUtil.showLoad()
                GlobalScope.launch {
                    rr.toggle()
                    val resultBitmap = rr.current as Bitmap
                    val toggleBitmap = Bitmap.createBitmap(
                        resultBitmap.width, resultBitmap.height,
                        resultBitmap.config ?: Bitmap.Config.ARGB_8888
                    )
                    // Both bitmaps start as copies of the unblurred base. The result is
                    // surface-blurred and the copy high-pass filtered, then the two are blended
                    // back into the result.
                    val canvas = CanvasUtils.getCanvas()
                    //初始化结果Bitmap画布
                    resultBitmap.eraseColor(Color.TRANSPARENT)
                    canvas.setBitmap(resultBitmap)
                    canvas.drawBitmap(src, 0F, 0F, null)
                    //初始化切换Bitmap画布
                    toggleBitmap.eraseColor(Color.TRANSPARENT)
                    canvas.setBitmap(toggleBitmap)
                    canvas.drawBitmap(src, 0F, 0F, null)
                    //画布利用完成之后释放
                    CanvasUtils.putCanvas(canvas)
                    //表面模糊
                    PhotoEngine.native_ZPHOTO_SurfaceBlur(resultBitmap, radius, 10)
                    //高通滤波
                    PhotoEngine.native_ZPHOTO_HighPass(toggleBitmap, 1F)
                    //混合函数
                    PhotoEngine.native_ZPHOTO_ImageBlendEffect(resultBitmap, toggleBitmap, 13)
                    // The scratch copy is recycled once blended; the result bitmap stays held by
                    // rr for later passes and confirm.
                    toggleBitmap.recycle()
                    // The view update and hiding the loading indicator run on the main thread.
                    withContext(Dispatchers.Main) {
                        idPhotoView.apply {
                            this.src = resultBitmap
                            invalidate()
                        }
                        LiveDataBusUtil.hideLoad()
                    }
                }
            }
        }
    }

    /**
     * On first call, creates one buffer sized and configured like the current src, falling back to
     * ARGB_8888 when config is null. It is cached until onEnd. Returns null when the view has no
     * src.
     */
    private fun getResult(): ToggleBitmap? {
        if (resultToggleBitmap == null) {
            val ss = idPhotoView.src
            ss ?: return null
            val width = ss.width
            val height = ss.height
            val config = ss.config
            val resultBitmap = Bitmap.createBitmap(
                width, height, config ?: Bitmap.Config.ARGB_8888
            )
            resultToggleBitmap = ToggleBitmap(resultBitmap)
        }
        return resultToggleBitmap
    }

    override fun reset(): Boolean {
        // Marks the smoothing base as stale and zeroes both bars before delegating, which returns
        // false from the child base class.
        dermabrasionChange = true
        ctlDataBind?.let {
            it.isbBrightness.setProgress(0F, true)
            it.isbDermabrasion.setProgress(0F, true)
        }
        return super.reset()
    }

    override fun getInflatedId(): Int {
        return R.id.dermabrasion_inflated
    }

    override fun getViewStubId(): Int {
        return R.id.dermabrasion_stub
    }

}
