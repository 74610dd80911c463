/*
 * Applies a slider-driven whitening pass to the bitmap shown in an IDPhotoView while this beauty
 * child controller is active. onBegin snapshots the view's bitmap. Each slider release copies that
 * snapshot into both buffers of a lazily built ToggleBitmap, runs three native PhotoEngine steps
 * and shows the result. Each pass starts from the snapshot, so the strengths of successive
 * releases never add up.
 */
package com.melbeno.idphoto.controller.beauty

import ZPHOTO.PhotoEngine

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ControllerWhiteningBinding
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralsato.common_ui.seekbar.IndicatorSeekBar
import com.ralsato.common_utils.CanvasUtils
import com.ralsato.common_utils.operate.ToggleBitmap

class IDPhotoWhiteningController(
    parents: IDPhotoBeautyController,
    activity: AppCompatActivity,
    binding: FragmentNewIdPhotoBinding,
    ctlDataBindId: Int
) :
    IDPhotoBeautyChildController<ControllerWhiteningBinding?>(
        parents, activity, binding, ctlDataBindId
    ), IndicatorSeekBar.OnSeekBarChangeListener, IDPhotoView.OnIDPhotoViewListener {
    /**
     * Pair of work buffers, created on first use by the result getter and dropped in onEnd so the
     * next session sizes them afresh.
     */
    private var resultToggleBitmap: ToggleBitmap? = null

    override fun init() {
        val dataBinding = ctlDataBind
        if (dataBinding != null) {
            dataBinding.controller = this
            dataBinding.isbWhitening.onSeekBarChangeListener = this
        }
    }

    override fun getViewStubId(): Int {
        return R.id.whitening_stub
    }

    override fun getInflatedId(): Int {
        return R.id.whitening_inflated
    }

    override fun onProgressChanged(seekBar: IndicatorSeekBar, progress: Float, fromUserTouch: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
    }

    /**
     * Bitmap the view showed when the session began; every pass reads from it, and nothing here
     * draws into it.
     */
    private var src: Bitmap ? = null
    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        // A release at 0 does nothing. Any other value, such as 40, is passed as the first native
        // call's strength, and the slider snaps back to 0 so the next drag starts fresh.
        val value = seekBar.getProgress().toInt()
        if (value != 0) {
            seekBar.setProgress(0f)
            val resultToggleBitmap = result
            // Skipped when onBegin found no bitmap on the view, or when there is none now to size
            // the buffers from.
            if (resultToggleBitmap != null&&src!=null) {
                resultToggleBitmap.toggle()
                val brt = resultToggleBitmap.current
                val blt = resultToggleBitmap.last
                // Both buffers are cleared before the copy so transparent pixels in src don't let
                // an earlier pass show through.
                brt.eraseColor(Color.TRANSPARENT)
                blt.eraseColor(Color.TRANSPARENT)
                val canvas = CanvasUtils.getCanvas()
                canvas.setBitmap(brt)
                canvas.drawBitmap(src!!, 0f, 0f, null)
                canvas.setBitmap(blt)
                canvas.drawBitmap(src!!, 0f, 0f, null)
                // The pooled canvas is handed back before the native calls, which take the bitmaps
                // directly.
                CanvasUtils.putCanvas(canvas)
                //美白
                PhotoEngine.native_ZPHOTO_SurfaceBlur(brt, value, 10)
                PhotoEngine.native_ZPHOTO_HighPass(blt, 1f)
                PhotoEngine.native_ZPHOTO_ImageBlendEffect(brt, blt, 13)
                idPhotoView.src = brt
                idPhotoView.invalidate()
            }
        }
    }

    private val result: ToggleBitmap?
        private get() {
            // Buffers copy the width, height and config of the view's bitmap at the first call,
            // using ARGB_8888 when that config is null. While the view has no bitmap, the getter
            // keeps returning null and tries again on the next call.
            if (resultToggleBitmap == null) {
                val cur = idPhotoView.src
                if (cur != null) {
                    val w = cur.width
                    val h = cur.height
                    val config = cur.config
                    val brt = Bitmap.createBitmap(
                        w, h, config ?: Bitmap.Config.ARGB_8888
                    )
                    resultToggleBitmap = ToggleBitmap(brt)
                }
            }
            return resultToggleBitmap
        }

    fun undo(view: View) {
    }

    fun redo(view: View) {
    }

    override fun onBegin() {
        src =(idPhotoView.src)
    }

    override fun onEnd() {
        resultToggleBitmap = null
        src=null
    }
}
