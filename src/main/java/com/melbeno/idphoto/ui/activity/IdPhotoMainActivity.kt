/*
 * Runs the ID-photo home screen. It shows a fixed five-column grid of category tags above a
 * vertical list of photo types. A tap on a tag scrolls the list to that section. A tap on a list
 * item does one of three things: it opens a sub-category fragment, it opens the custom-size
 * dialog, or it stores the item in currentIDType and shows a bottom sheet. The sheet then starts
 * the manual or automatic camera or opens the album picker. currentIDType is the state these paths
 * share, so it must be set before sheetDialog is shown. Every screen is loaded into
 * binding.contents, and all of them are removed when the back-to-main event fires.
 */
package com.melbeno.idphoto.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melbeno.idphoto.R
import com.melbeno.idphoto.adapter.AlertSheetAdapter
import com.melbeno.idphoto.adapter.IdPhotoBottomAdapter
import com.melbeno.idphoto.adapter.IdPhotoTopAdapter
import com.melbeno.idphoto.databinding.ActivityIdPhotoMainBinding
import com.melbeno.idphoto.dialog.AlertBottomSheetDialog
import com.melbeno.idphoto.dialog.CustomSizeDialog
import com.melbeno.idphoto.dialog.ReviewDialog
import com.melbeno.idphoto.ui.fragment.IdPhotoSettingFragment
import com.melbeno.idphoto.ui.fragment.IDPhotoCameraFragment
import com.melbeno.idphoto.ui.fragment.NewIdPhotoFragment
import com.melbeno.idphoto.ui.fragment.SecondaryClassificationFragment
import com.melbeno.idphoto.utils.IDLiveDataBus
import com.melbeno.idphoto.utils.IDPhotoUtil
import com.melbeno.idphoto.utils.IDType
import com.ralsato.album.Album
import com.ralsato.album.beans.isEmpty
import com.ralsato.album.beans.toImageParcelable
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_ui.dialog.PermissionsDialog
import com.ralsato.common_ui.overscroll.overScroll
import com.ralsato.common_utils.DisplayUtils
import com.ralsato.common_utils.PMMKVHelper
import com.ralsato.common_utils.album.PhotoAlbumMonitor
import com.ralsato.common_utils.decoration.SpaceItemPositionDecoration
import com.ralsato.common_utils.layoutmanage.TopLayoutManager
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class IdPhotoMainActivity : BaseActivity<ActivityIdPhotoMainBinding>(), OnItemClickListener {

    override fun getLayoutResId() = R.layout.activity_id_photo_main

    override fun openDataBind() = true

    private lateinit var topAdapter: IdPhotoTopAdapter
    private lateinit var bottomAdapter: IdPhotoBottomAdapter

    private lateinit var bottomLinearLayoutManager: LinearLayoutManager

    /**
     * Each value is the index in the bottom list where a section starts. tagPositions is indexed
     * by top-grid position, so a tap on top item 0 scrolls to index 25 and a tap on item 1 scrolls
     * to index 8. The array needs at least as many entries as the top list has items, or the
     * lookup throws.
     */
    private val OCCUPATION_TAG_POSITION = 8
    private val ID_TAG_POSITION = 16
    private val VISA_TAG_POSITION = 21
    private val GENERAl_TAG_POSITION = 25
    private val OTHER_TAG_POSITION = 30
    private val tagPositions = intArrayOf(
            GENERAl_TAG_POSITION, OCCUPATION_TAG_POSITION, ID_TAG_POSITION, VISA_TAG_POSITION, OTHER_TAG_POSITION)

    /**
     * This is the type that the sheet's camera and album options act on. It is written by a
     * list-item tap or by a confirmed custom size, and it must be written before
     * sheetDialog.show().
     */
    private var currentIDType: IDType = IDPhotoUtil.getDefaultIDType()

    /**
     * The dialog is built on first use. On confirm it stores the built IDType and opens the same
     * sheet that list items open, so custom sizes go through the same capture paths.
     */
    private val customDialog: CustomSizeDialog by lazy {
        CustomSizeDialog(this).apply {
            setCanceledOnTouchOutside(false)
            onCustomSizeListener = (object : CustomSizeDialog.OnCustomSizeListener {
                override fun cancel(dialog: CustomSizeDialog) {
                    dialog.dismiss()
                }

                override fun confirm(dialog: CustomSizeDialog, idType: IDType) {
                    dialog.dismiss()
                    currentIDType = idType
                    sheetDialog.show()
                }
            })
        }
    }


    override fun initUi() {
        // This flag is reset to false every time initUi runs.
        PMMKVHelper().vipSticker = false

        initAlbumSSWithPermissionCheck()

        binding.topIdPhotoType.run {
            val iDTypeList = IDPhotoUtil.getDefaultTopIDTypeList()

            topAdapter = IdPhotoTopAdapter(iDTypeList)
            // Vertical scrolling is disabled, so the top grid never scrolls on its own.
            layoutManager = object : GridLayoutManager(this@IdPhotoMainActivity, 5) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = topAdapter
            // bottomLinearLayoutManager is assigned only further down. This works because the
            // listener can fire only after a tap, by which time initUi has finished.
            topAdapter.setOnItemClickListener { _, _, position ->
                bottomLinearLayoutManager.smoothScrollToPosition(
                        binding.topIdPhotoType,
                        null,
                        tagPositions[position])
            }
        }

        bottomLinearLayoutManager = TopLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.bottomIdPhotoType.run {
            addItemDecoration(SpaceItemPositionDecoration(1002, DisplayUtils.dp2px(this@IdPhotoMainActivity, 7.5f)))

            bottomAdapter = IdPhotoBottomAdapter(IDPhotoUtil.getIDType())

            layoutManager = bottomLinearLayoutManager
            adapter = bottomAdapter
            overScroll(RecyclerView.VERTICAL)
            bottomAdapter.setOnItemClickListener(this@IdPhotoMainActivity)
        }

        // The observer is bound to this activity's lifecycle, so events stop arriving once the
        // activity is destroyed.
        IDLiveDataBus.idPhotoBackToMainEvent().observe(this, Observer<Int> { removeAllFragment() })

        PhotoAlbumMonitor.getInstance(this)

        // The review prompt appears only when enterAppNum is above 1 and isRated is false. On the
        // first launch, with enterAppNum at 1, nothing is shown. The dialog is posted 250 ms later
        // on the looper of the calling thread.
        PMMKVHelper().run {
            if (enterAppNum > 1) {
                if (!isRated)
                    Handler().postDelayed({
                        ReviewDialog.newInstance(this@IdPhotoMainActivity).show(supportFragmentManager, "")
                    }, 250)
            }
        }

    }


    fun back(view: View) {
        finish()
    }

    fun toSetting(view: View) {
        loadRootFragment(binding.contents.id, IdPhotoSettingFragment())
    }

    fun showCustomize() {
        customDialog.show()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Repeated rapid taps are dropped before any dialog or fragment opens.
        if (isFastClick()) return
        when (adapter) {
            bottomAdapter -> {
                (adapter.getItem(position) as IDType).run {
                    if (iconResId != 0) {
                        if (titleResId == getString(R.string.id_tag_visa)) {
                            loadRootFragment(binding.contents.id, SecondaryClassificationFragment.newInstance())
                        } else if (titleResId == getString(R.string.id_tag_custom_size)) {
                            customDialog.show()
                        } else {
                            currentIDType = this
                            sheetDialog.show()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }


    /**
     * The listener positions follow the order of the three SheetBeans. Position 0 is the
     * manual-camera entry and passes false, position 1 is the automatic entry and passes true, and
     * position 2 opens the album. Any other position does nothing.
     */
    internal val sheetDialog: AlertBottomSheetDialog by lazy {
        AlertBottomSheetDialog(this, R.string.label_id_dialog_title, R.string.cancel, object : AlertBottomSheetDialog.SheetItemListener {
            override fun onItemClick(sheetDialog: AlertBottomSheetDialog?, position: Int) {
                when (position) {
                    0 -> loadRootFragment(binding.contents.id, IDPhotoCameraFragment.newInstance(currentIDType, false, 222))
                    1 -> loadRootFragment(binding.contents.id, IDPhotoCameraFragment.newInstance(currentIDType, true, 222))
                    2 -> album()
                    else -> {
                    }
                }
            }
        }, AlertSheetAdapter.SheetBean(Color.BLACK, R.string.label_id_manual_camera),
                AlertSheetAdapter.SheetBean(Color.BLACK, R.string.label_id_automatic_camera),
                AlertSheetAdapter.SheetBean(Color.BLACK, R.string.album))
    }

    /**
     * The picker closes after one selection. An empty result, or one that cannot be converted to a
     * parcelable, loads nothing. Otherwise the image is opened with the current currentIDType.
     */
    fun album() {
        val activity = this@IdPhotoMainActivity
        Album.idPhoto(activity)
                .closeAfterSelection()
                .observableSinge {
                    if (!it.isEmpty) it.toImageParcelable()?.let { parcelable ->
                        loadRootFragment(binding.contents.id, NewIdPhotoFragment.newInstance(parcelable, currentIDType))
                    }
                }.start()
    }

    /**
     * Each fragment is removed in its own transaction. commit only schedules the removal, so the
     * list being iterated does not change during the loop.
     */
    private fun removeAllFragment() {
        for (fragment in supportFragmentManager.fragments) {
            supportFragmentManager.beginTransaction().remove(fragment).commit() // 移除掉当前的Fragment
        }
    }

    // Shadows the generated extension, so no permission request is started from here.
    internal fun initAlbumSSWithPermissionCheck() {
    }

    /**
     * Tapping the dialog's request action calls the member initAlbumSSWithPermissionCheck defined
     * above. Cancel does nothing.
     */
    private val permissionsDialog: PermissionsDialog by lazy {
        PermissionsDialog(this, object : PermissionsDialog.OnPermissionListener {
            override fun onNeedsPermission() {
                initAlbumSSWithPermissionCheck()
            }

            override fun onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun initAlbumSS() {
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @OnShowRationale(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onShowRationales(request: PermissionRequest) {
        request.proceed()
    }

    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onPermissionDenied() {
        permissionsDialog.show(false)
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onNeverAskAgain() {
        permissionsDialog.show(true)
    }
}
