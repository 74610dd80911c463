/*
 * Lets the user rotate and scale either the portrait or the clothing sticker with two scroll
 * wheels, and reverts both on cancel. onBegin copies the draw and sticker matrices, onCancel
 * writes those copies back and redraws, and onEnd drops them. Each scroll event applies a small
 * rotate or scale step to whichever target the selected tab names, then relabels only the wheel
 * that moved. The clothing tab can be selected only while a sticker exists.
 */
package com.melbeno.idphoto.controller

import android.graphics.Matrix
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ControllerTransformBinding
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.melbeno.idphoto.widget.ProgressWheelView
import com.ralsato.common_utils.ToastUtils
import java.util.Locale

class IDPhotoTranformController(
    activity: AppCompatActivity,
    binding: FragmentNewIdPhotoBinding,
    index: Int
) : IDPhotoBaseController<ControllerTransformBinding?>(activity, binding, index), ProgressWheelView.ScrollingListener,
    View.OnClickListener {
    /**
     * Snapshots taken in onBegin and cleared to null in onEnd.
     */
    var transformTempMatrix: Matrix? = null
    var stickerTempMatrix: Matrix? = null

    override fun init() {
        // Both wheels report to this controller, and onScroll tells them apart by comparing the
        // view with pwvSlope.
        ctlDataBind?.pwvShrink?.setScrollingListener(this)
        ctlDataBind?.pwvSlope?.setScrollingListener(this)
        ctlDataBind?.stvTransformClothing?.setOnClickListener(this)
        ctlDataBind?.stvTransformPortrait?.setOnClickListener(this)
        // Labels start from the portrait values because no tab is selected yet.
        updateProgressUI()
    }

    override fun onBegin() {
        transformTempMatrix = Matrix(idPhotoView.getDrawMatrix())
        stickerTempMatrix = Matrix(idPhotoView.stickerMatrix)
    }

    override fun onEnd() {
        transformTempMatrix = null
        stickerTempMatrix = null
    }

    /**
     * Restores both matrices from the onBegin snapshots, discarding every rotate and scale applied
     * since the step began.
     */
    override fun onCancel() {
        idPhotoView.getDrawMatrix().set(transformTempMatrix)
        idPhotoView.stickerMatrix.set(stickerTempMatrix)
        idPhotoView.invalidate()
    }

    override fun onConfirm(view: View) {
        super.onConfirm(view)
        // Records an analytics event after the base confirmation has run.
        BaseApp.instance
            .umengBurialPoint("Adjust_your_ID_photo", "move", "缩放或倾斜完成")
    }

    override fun onScrollStart(view: ProgressWheelView?) {}
    override fun onScroll(view: ProgressWheelView?, progress: Float, progressHours: Float) {
        // Until the clothing tab is tapped, isSelected is false, so scrolling acts on the
        // portrait.
        if (ctlDataBind?.stvTransformClothing?.isSelected == true) {
            transformationPerform( view, progress,  idPhotoView::postRotateCloth, idPhotoView::postScaleCloth, this::updateClothProgressUI)
            // Only the label of the wheel that moved is rewritten; the shrink wheel is any view
            // other than pwvSlope.
            if (view == ctlDataBind?.pwvSlope) updateClothProgressUI(true, false) else updateClothProgressUI(
                false,
                true
            )
        } else {
            transformationPerform( view, progress,  idPhotoView::postRotate, idPhotoView::postScale, this::updateProgressUI)
            if (view == ctlDataBind?.pwvSlope) updateProgressUI(true, false) else updateProgressUI(
                false,
                true
            )
        }
    }

    override fun onScrollEnd(view: ProgressWheelView?) {}
    private fun transformationPerform(
        view: View?,
        progress: Float,
        onRotate: (Float) -> Unit,
        onScale: (Float) -> Unit,
        onUpdate: (Boolean, Boolean) -> Unit
    ) {
        if (view == ctlDataBind?.pwvSlope) {
            // Rotation equals progress divided by 10 on each event, e.g. progress 5 rotates by
            // 0.5.
            onRotate.invoke(progress / 10) // 倾斜
        } else {
            // Scale changes by a fixed 1% per event: it grows when progress is positive and
            // shrinks otherwise, including at 0, e.g. progress -3 multiplies by 1/1.01, about
            // 0.990.
            onScale.invoke(if (progress > 0) 1.01f else (1 / 1.01f))
        }
    }

    private fun updateProgressUI(
        updateSlope: Boolean = true,
        updateShrink: Boolean = true
    ) {
        if (updateSlope) {
            // Rotation is shown with one decimal in the default locale, e.g. 3.456 becomes 3.5°.
            ctlDataBind?.pwvSlope?.setText(
                String.format(
                    Locale.getDefault(),
                    "%.1f°",
                    idPhotoView.rotate
                )
            )
        }
        if (updateShrink) {
            // Scale is shown as a whole percentage, e.g. 1.25 becomes 125%.
            ctlDataBind?.pwvShrink?.setText(
                String.format(
                    Locale.getDefault(),
                    "%.0f",
                    idPhotoView.scale * 100
                ) + "%"
            )
        }
    }

    /**
     * Same formatting as updateProgressUI, but it reads the clothing sticker's rotation and scale.
     */
    private fun updateClothProgressUI(
        updateSlope: Boolean = true,
        updateShrink: Boolean = true
    ) {
        if (updateSlope) {
            ctlDataBind?.pwvSlope?.setText(
                String.format(
                    Locale.getDefault(),
                    "%.1f°",
                    idPhotoView.clothRotate
                )
            )
        }
        if (updateShrink) {
            ctlDataBind?.pwvShrink?.setText(
                String.format(
                    Locale.getDefault(),
                    "%.0f",
                    idPhotoView.clothScale * 100
                ) + "%"
            )
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.stv_transform_portrait -> {
                // Labels are refreshed from the portrait values before the tab selection flips.
                updateProgressUI()
                ctlDataBind?.stvTransformClothing?.isSelected = false
                ctlDataBind?.stvTransformPortrait?.isSelected = true
            }

            R.id.stv_transform_clothing -> {
                // Without a sticker a toast is shown and the early return leaves the current tab
                // selection unchanged.
                if (idPhotoView.sticker == null) {
                    ToastUtils.showToast(activity, activity?.getString(R.string.no_clothe), 500)
                    return
                }
                ctlDataBind?.stvTransformClothing?.isSelected = true
                ctlDataBind?.stvTransformPortrait?.isSelected = false
                updateClothProgressUI()
            }
        }
    }

    override fun isSingleStepConfirmation(): Boolean = true
    override fun getInflatedId(): Int = R.id.transform_inflated
    override fun getViewStubId(): Int = R.id.transform_stub
}
