/*
 * Drives the background-colour step of the ID photo editor. init wires a horizontal colour list
 * whose adapter reports picks back here, and each pick changes idPhotoView.bgColor live. onBegin
 * remembers the starting colour, so onCancel can restore it and onConfirm can tell whether
 * anything changed. The last pick decides whether the colour counts as customized, and that flag
 * is posted on confirm.
 */
package com.melbeno.idphoto.controller

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.adapter.CustomizeColorAdapter
import com.melbeno.idphoto.databinding.ControllerBackgroundColorBinding
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.melbeno.idphoto.utils.IDLiveDataBus
import com.ralsato.common_ui.overscroll.overScroll
import com.ralsato.common_utils.DisplayUtils
import com.ralsato.common_utils.decoration.SpaceItemPositionDecoration

class IDPhotoBackgroundColorController(
    activity: AppCompatActivity,
    rootBinding: FragmentNewIdPhotoBinding,
    controllerId: Int,
) : IDPhotoBaseController<ControllerBackgroundColorBinding>(activity, rootBinding, controllerId), CustomizeColorAdapter.OnSelectColorListener {

    private var startBgColor: Int = 0
    private var ifCustomize: Boolean = false

    override fun init() {
        val colorList = ctlDataBind?.colorList ?: return
        colorList.addItemDecoration(SpaceItemPositionDecoration(1003, DisplayUtils.dp2px(activity, 6f)))
        colorList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        colorList.adapter = CustomizeColorAdapter(activity).apply {
            setOnSelectColorListener(this@IDPhotoBackgroundColorController)
        }
        colorList.overScroll(0)
        // Zeroing every item animation makes selection changes redraw instantly.
        colorList.itemAnimator?.run {
            changeDuration = 0
            moveDuration = 0
            addDuration = 0
            removeDuration = 0
        }
    }

    override fun onBegin() {
        startBgColor = idPhotoView.bgColor
    }

    override fun isSingleStepConfirmation(): Boolean = false

    override fun onCancel() {
        idPhotoView.bgColor = startBgColor
    }

    override fun onConfirm(view: View) {
        if (idPhotoView.bgColor != startBgColor) {
            // Only a changed colour logs the analytics event, so picking the starting colour again
            // counts as no change.
            BaseApp.instance.umengBurialPoint("Adjust_your_ID_photo", "Background", "选择底色后点击下一步（完成）")
        }
        // Posts true when the last pick came from the palette and false when it came from the
        // preset list. The flag stays false if nothing was picked.
        IDLiveDataBus.idPhotoCustomize().post(ifCustomize)
        super.onConfirm(view)
    }

    override fun onSelectColor(color: Int) {
        // Picks are ignored while the step is inactive, so adapter callbacks cannot alter the
        // photo outside this step.
        if (isActive) {
            idPhotoView.bgColor = color
            ifCustomize = false
        }
    }

    override fun onPaletteColor(color: Int) {
        if (isActive) {
            idPhotoView.bgColor = color
            ifCustomize = true
        }
    }

    override fun getViewStubId(): Int = R.id.background_color_stub

    override fun getInflatedId(): Int = R.id.background_color_inflated

    override fun onEnd() {
    }
}
