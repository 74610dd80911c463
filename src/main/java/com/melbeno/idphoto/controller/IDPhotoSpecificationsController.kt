/*
 * Lets the user pick an ID photo size from a horizontal list whose rows are drawn with a preview
 * bitmap from idPhotoView. begin grabs that preview, init builds the adapter once, and onBegin
 * swaps in a new preview and records the current type. Tapping a row applies its IDType right
 * away, and the first row opens a custom-size dialog whose confirm does the same. onClose writes
 * the recorded type back.
 */
package com.melbeno.idphoto.controller

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melbeno.idphoto.R
import com.melbeno.idphoto.adapter.SpecificationsAdapter
import com.melbeno.idphoto.databinding.ControllerSpecificationsBinding
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.melbeno.idphoto.dialog.CustomSizeDialog
import com.melbeno.idphoto.utils.IDType

class IDPhotoSpecificationsController(
    activity: AppCompatActivity,
    binding: FragmentNewIdPhotoBinding,
    index: Int
) : IDPhotoBaseController<ControllerSpecificationsBinding?>(activity, binding, index), OnItemClickListener,
    CustomSizeDialog.OnCustomSizeListener {
    /**
     * Built on first use, when row 0 is tapped, and this controller receives its cancel and
     * confirm callbacks.
     */
    private val customSizeDialog: CustomSizeDialog by lazy {
        CustomSizeDialog(activity).apply {
            this.onCustomSizeListener = this@IDPhotoSpecificationsController
        }
    }

    /**
     * Type in force when the step began, refreshed in onBegin; onClose restores it, undoing any
     * choice made while the step was open.
     */
    private var idType: IDType = idPhotoView.idType
    private var src: Bitmap? = null
    private lateinit var specificationsAdapter: SpecificationsAdapter
    override fun begin(isFirst: Boolean) {
        // Taken before super.begin so any init or onBegin reached from there sees this preview;
        // 200 is passed to getResult unchanged.
        src = idPhotoView.getResult(200)
        super.begin(isFirst)
    }

    override fun init() {
        val src = this.src
        // With no preview, neither the adapter nor the list is set up.
        if (src != null) {
            specificationsAdapter = SpecificationsAdapter(idPhotoView.idType, src)
            specificationsAdapter.setOnItemClickListener(this)
            specificationsAdapter.animationEnable = false
            ctlDataBind?.specificationsList?.let {
                it.adapter = specificationsAdapter
                // Zero durations make the full-range refresh in onBegin redraw rows without change
                // animations.
                it.itemAnimator?.apply {
                    moveDuration = 0
                    removeDuration = 0
                    addDuration = 0
                    changeDuration = 0
                }
                it.layoutManager =
                    LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            }
        }
    }

    override fun onBegin() {
        idType = idPhotoView.idType
        val src = this.src
        // Compared by reference, so rows are rebound only when getResult returned a different
        // Bitmap object.
        if (src != null && specificationsAdapter.src != src) {
            specificationsAdapter.src = src
            specificationsAdapter.notifyItemRangeChanged(0, specificationsAdapter.itemCount)
        }
    }

    override fun onEnd() {}
    override fun onClose(view: View) {
        idPhotoView.idType = idType
        super.onClose(view)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Row 0 is the custom-size entry rather than an IDType, so it opens the dialog instead of
        // being cast.
        if (position != 0) {
            val idType = specificationsAdapter.getItem(position) as IDType
            idPhotoView.idType = idType
        } else {
            customSizeDialog.show()
        }
    }

    override fun cancel(dialog: CustomSizeDialog) {
        dialog.dismiss()
    }

    override fun confirm(dialog: CustomSizeDialog, idType: IDType) {
        idPhotoView.idType = idType
        dialog.dismiss()
    }

    override fun isSingleStepConfirmation(): Boolean = true
    override fun getInflatedId(): Int = R.id.specifications_inflated
    override fun getViewStubId(): Int = R.id.specifications_stub
}
