/*
 * Adds a horizontal clothing picker to the ID photo editor, and choosing an item sets the photo
 * view's sticker to that clothing bitmap. onBegin records the sticker that is showing when the
 * step opens. onCancel puts that sticker back and clears the adapter's selection. onConfirm sends
 * an analytics event only if the sticker changed. Item clicks load the bitmap in a background
 * coroutine and apply it on the main thread.
 */
package com.melbeno.idphoto.controller

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.adapter.ClothingAdapter
import com.melbeno.idphoto.databinding.ControllerClothingBinding
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.melbeno.idphoto.utils.SwitchSelectController
import com.ralsato.common_ui.selection.SelTextView
import com.ralsato.common_utils.DisplayUtils
import com.ralsato.common_utils.decoration.SpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IDPhotoClothingController(activity: AppCompatActivity, DB: FragmentNewIdPhotoBinding, toolsId: Int) :
    IDPhotoBaseController<ControllerClothingBinding>(activity, DB, toolsId), OnItemClickListener,
    SwitchSelectController.OnSelectChangeListener<SelTextView> {

    /**
     * Assigned only inside init's ctlDataBind block, so onCancel and setClothingInstance throw
     * UninitializedPropertyAccessException if init has not run with a non-null binding.
     */
    lateinit var clothingAdapter: ClothingAdapter
    /**
     * The sticker in place when this step began, used to restore the photo on cancel and to detect
     * a change on confirm; null means no sticker was showing.
     */
    private var currentSticker: Bitmap? = null
    override fun init() {
        setClotheVisibility(View.VISIBLE)
        ctlDataBind?.let {
            clothingAdapter = ClothingAdapter().apply {
                setOnItemClickListener(this@IDPhotoClothingController)
            }
            it.clothingList.apply {
                // Puts 5dp of spacing, converted to pixels for this device, between clothing
                // items.
                addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(context, 5f)))
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = clothingAdapter
            }
        }
    }

    override fun onCancel() {
        //需要重置
        clothingAdapter.lastClickIndex = -1
        this.idPhotoView.sticker = currentSticker;
    }

    override fun onEnd() {
    }

    override fun getInflatedId(): Int = R.id.clothing_inflated

    override fun onConfirm(view: View) {
        super.onConfirm(view)
        // The event fires only when a different clothing sticker from the one captured in onBegin
        // is in place.
        if (this.idPhotoView.sticker != currentSticker) BaseApp.instance
             .umengBurialPoint("Adjust_your_ID_photo", "clothing","选择服装后点击下一步（完成）")
    }

    override fun onBegin() {
        // Must run before any item click in this step, or cancel would restore a sticker chosen
        // during the step.
        currentSticker = this.idPhotoView.sticker
        setClotheVisibility(View.VISIBLE)
    }

    override fun isSingleStepConfirmation(): Boolean = false
    override fun getViewStubId(): Int = R.id.clothing_stub

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // GlobalScope.launch runs on the default dispatcher, so getClothing runs off the main
        // thread, and the view is updated only after switching to Main.
        GlobalScope.launch {
            val clothing: Bitmap? = clothingAdapter.getClothing(position)
            withContext(Dispatchers.Main) {
                // Drops the loaded bitmap if the adapter stopped being active while it was
                // loading.
                if (clothingAdapter.active) {
                    this@IDPhotoClothingController.idPhotoView.sticker = clothing
                }
            }
        }
    }

    override fun setClothingInstance(jsonArr: Int) {
        Log.e("idphotoclothingc", "setNewInstance");
        // Resetting lastClickIndex after the new data loads stops an index from the old list
        // staying highlighted.
        clothingAdapter.setNewInstance(jsonArr);
        clothingAdapter.lastClickIndex = -1
    }

    /**
     * Selection changes are ignored here.
     */
    override fun onSelectChange(currentSelect: SelTextView, laseSelect: SelTextView) {
    }
}
