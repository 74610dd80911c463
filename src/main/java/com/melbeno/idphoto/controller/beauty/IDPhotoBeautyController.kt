/*
 * Beauty menu controller that switches to one of two child panels, whitening or dermabrasion, and
 * builds each child lazily on first use with the same activity and fragment binding. Selecting a
 * child hides this menu with end(false) and then begins the child. The child passes itself this
 * controller as its parent and begins it again when a non-show animation ends, so the user returns
 * to this menu.
 */
package com.melbeno.idphoto.controller.beauty

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.melbeno.idphoto.R
import com.melbeno.idphoto.controller.IDPhotoBaseController
import com.melbeno.idphoto.databinding.ControllerBeautyBinding
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.ralsato.common_base.BaseActivity

/**
 * 功能描述：美颜Controller
 */
class IDPhotoBeautyController(
    activity: AppCompatActivity, binding: FragmentNewIdPhotoBinding,
    @StringRes btnTextId: Int,
) : IDPhotoBaseController<ControllerBeautyBinding>(activity, binding, btnTextId) {

    /**
     * 美白
     */
    private val whiteningController by lazy {
        IDPhotoWhiteningController(
            this, activity, binding, R.string.id_photo_whitening
        )
    }

    /**
     * 磨皮
     */
    private val dermabrasionController by lazy {
        // Reuses this menu's own button text id instead of a dedicated string, unlike the
        // whitening child.
        IDPhotoDermabrasionController(
            this, activity, binding, btnTextId
        )
    }

    private var currentControllerType = -1

    private var currentChildController: IDPhotoBaseController<*>? = null


    override fun init() {
        // Hands this controller to the layout's data binding; skipped when the binding is null.
        ctlDataBind?.let {
            it.controller = this
        }
    }


    override fun onBegin() {

    }


    override fun onEnd() {

    }

    /**
     * Ignored while the current child still reports isRun or on a fast repeat click. An unknown
     * type still overwrites currentControllerType and the current child with null, so nothing is
     * hidden or shown.
     */
    fun setChildController(type: Int) {
        currentChildController?.let {
            if (it.isRun()) {
                return
            }
        }
        if (BaseActivity.isFastClick()) {
            return
        }
        currentControllerType = type
        currentChildController = getChildController(currentControllerType)
        currentChildController?.let {
            end(false)
            it.begin()
        }
    }

    /**
     * 6：美白，7：磨皮
     */
    private fun getChildController(type: Int): IDPhotoBaseController<*>? {
        return when (type) {
            6 -> whiteningController
            7 -> dermabrasionController
            else -> null
        }
    }

    override fun getInflatedId(): Int {
        return R.id.beauty_inflated
    }

    override fun getViewStubId(): Int {
        return R.id.beauty_stub
    }

    override fun isSingleStepConfirmation(): Boolean {
        return false
    }

}
