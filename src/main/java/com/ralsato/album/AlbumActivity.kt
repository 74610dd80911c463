/*
 * Reads entry options from the launching intent, builds an AlbumConfig from them and then opens
 * one of three screens: the camera, a folder-based AlbumFragment, or a vertical list driven by
 * ChoiceImageAdapter. Picks can come from fragments, list items, the palette dialog or the
 * camera's returned intent. All of them end in postResult or postResultList, which post to
 * Observables registered by key in the companion SparseArrays. The activity then finishes when
 * closeAfterSelection is set. resultDelivered records that something was posted, so back
 * navigation sends an empty answer only if nothing was sent before. initUi has to set enterMode
 * and canMultiple before calling setupContent, because the config is built from them.
 */
package com.ralsato.album

import android.content.Intent
import android.net.Uri
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsato.album.beans.utils.ImageType as ImageSourceType
import com.ralsato.album.config.AlbumCallback
import com.ralsato.album.config.AlbumConfig
import com.ralsato.album.config.ConfigFactory
import com.ralsato.album.adapter.ChoiceImageAdapter
import com.ralsato.album.adapter.OnItemResultClick
import com.ralsato.album.adapter.OnMultipleResultClick
import com.ralsato.album.databinding.ActivityAlbumBinding
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_ui.camera.CameraActivity
import com.ralsato.common_ui.palette.dialog.PaletteBottomSheetDialog
import com.ralsato.common_ui.palette.listener.OnPaletteListener
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.DisplayUtils
import com.ralsato.common_utils.album.MediaStoreDataInstance
import com.ralsato.common_utils.album.entity.MediaFile
import com.ralsato.common_utils.decoration.SpaceItemPositionDecoration
import com.jeremyliao.liveeventbus.core.Observable
import com.ralsato.album.beans.ImageBean as MediaItem

class AlbumActivity : BaseActivity<ActivityAlbumBinding>(),
    OnItemResultClick, AlbumCallback, OnMultipleResultClick {
    companion object {
        /**
         * Class-level maps of receivers. Single results are looked up by enterMode and list
         * results by enterMode + 100. When no Observable is stored under the key, the ?. call
         * skips the post.
         */
        @JvmField
        val resultObservers = SparseArray<Observable<MediaItem>>()
        @JvmField
        val resultListObservers = SparseArray<Observable<ArrayList<MediaFile>>>()
    }

    var choiceAdapter: ChoiceImageAdapter? = null
    var paletteDialog: PaletteBottomSheetDialog? = null
    var canMultiple = false
    /**
     * Set by both post methods and read in onBackPressedSupport, so a back press after a real pick
     * does not also post an empty result.
     */
    var resultDelivered = false
    lateinit var config: AlbumConfig
    /**
     * Placeholder until initUi replaces it with the intent extra, which itself falls back to 1001.
     */
    var enterMode: Int = 1000
    var closeAfterSelection = true

    override fun onAdapterClick() {
        isFastClick()
    }

    override fun getLayoutResId(): Int = R.layout.activity_album
    override fun openDataBind(): Boolean = true

    fun setupContent() {
        MediaStoreDataInstance.getInstance().init(BaseApp.getContext())
        config = ConfigFactory.create(enterMode, canMultiple)
        
        // Camera-only entry returns before any folder or list setup, so choiceAdapter stays null
        // and setupTitle is not called.
        if (enterMode == 1004) {
            openCamera()
            return
        }

        // Folder path: the fragment gets the camera flag and a multi-select limit of 9 with this
        // activity as listener. The return means setupTitle never runs here, so tvTitle is left as
        // laid out.
        if (config.hasFolders()) {
             val fragment = AlbumFragment.newInstance(config.getMediaType())
             if (config.isCameraEnabled()) {
                 fragment.enableCamera()
             }
             if (canMultiple) {
                 fragment.enableMultipleSelect(9, this)
             }
             loadRootFragment(R.id.album_fragment_id, fragment.enableFinishOnPop().setItemResultListener(this))
             return
        }
        
        // No folder view: the entries are listed through the adapter
        choiceAdapter = ChoiceImageAdapter(arrayListOf(), enterMode)
        choiceAdapter?.animationEnable = true
        choiceAdapter?.isAnimationFirstOnly = false
        choiceAdapter?.itemClick = this
        binding.rvImageListView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvImageListView.addItemDecoration(SpaceItemPositionDecoration(1002, DisplayUtils.dp2px(this, 5F)))
        binding.rvImageListView.adapter = choiceAdapter
        
        setupTitle()
    }
    
    fun setupTitle() {
         // Hands the list adapter and this activity to the config for binding. A title id of -1
         // means the config has no title, so the title view is removed from layout.
         choiceAdapter?.let { config.bindAdapter(it, this, this) }
         val titleId = config.getTitleResId()
         if (titleId != -1) {
             binding.tvTitle.setText(titleId)
         } else {
             binding.tvTitle.visibility = View.GONE
         }
    }

    fun showPaletteDialog() {
        // Created once and reused on later taps. A confirmed colour becomes a RES-type MediaItem
        // sent through onResult with position -1, so it takes the same post-and-finish path as a
        // list pick.
        if (paletteDialog == null) {
            paletteDialog = PaletteBottomSheetDialog(this)
            paletteDialog?.setOnPaletteListener(object : OnPaletteListener {
                override fun onPositive(color: Int) {
                    onResult(null, MediaItem(sourceType = ImageSourceType.RES, color = color), -1)
                }

                override fun onNegative() {
                    paletteDialog?.dismiss()
                }

                override fun onColorChange(color: Int, fillGradientColor: Boolean) {}
            })
        }
        paletteDialog?.show()
    }

    override fun initUi() {
        enterMode = intent.getIntExtra("AlbumEnterMode", 1001)
        closeAfterSelection = intent.getBooleanExtra("CLOSE_AFTER_SELECTION", true)
        canMultiple = intent.getBooleanExtra("CAN_MULTIPLE", false)
        
        setupContent()

        binding.ivBack.setOnClickListener {
            onBackPressedSupport()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            // A result code of 0 is Activity.RESULT_CANCELED. In camera-only mode that posts an
            // EMPTY item and finishes.
            if (resultCode == 0 && enterMode == 1004) {
                // Canceled
                postResult(MediaItem(ImageSourceType.EMPTY))
                finish()
            }
            // Builds a MediaFile from the camera's extras. mediaType is 2 when isVideo is true,
            // otherwise 1.
            if (data != null) {
                val uri = data.getParcelableExtra<Uri>("mediaFileUri")
                val path = data.getStringExtra("mediaFilePath")
                val isVideo = data.getBooleanExtra("isVideo", false)
                val file = MediaFile().apply {
                    this.uri = uri
                    this.absolutePath = path
                    this.mediaType = if (isVideo) 2 else 1
                }
                postResult(MediaItem(ImageSourceType.SD, file = file))
                if (closeAfterSelection) {
                    finish()
                }
            }
        }
    }

    override fun onBackPressedSupport() {
        // Nothing was posted yet, so callers still get an answer: an empty list in multiple mode,
        // an EMPTY item otherwise.
        if (!resultDelivered) {
            if (canMultiple) {
                postResultList(arrayListOf())
            } else {
                postResult(MediaItem(ImageSourceType.EMPTY))
            }
        }
        super.onBackPressedSupport()
    }
    
    override fun onDestroy() {
        // Dismisses the palette dialog, if one was created, before the activity is torn down.
        paletteDialog?.dismiss()
        super.onDestroy()
    }

    override fun onDismiss() {}
    override fun onClear() {}

    /**
     * Single-item result from the adapter, a fragment or the palette dialog.
     */
    override fun onResult(view: View?, data: MediaItem, position: Int) {
        postResult(data)
        if (closeAfterSelection) {
            finish()
        }
    }

    override fun openCamera() {
        // Returns early when isFastClick reports true, which blocks repeated launches. Request
        // code 200 is the one onActivityResult matches.
        if (isFastClick()) return
        config.getMediaType()
        val intent = Intent(this, CameraActivity::class.java)
        
        val cameraType = config.getCameraType()
        intent.putExtra("CameraType", cameraType)
        startActivityForResult(intent, 200)
    }

    override fun onResult(data: ArrayList<MediaFile>) {
        // Multiple Mode Result
        postResultList(data)
        if (closeAfterSelection) {
            finish()
        }
    }
    
    /**
     * Shows the folder fragment for the config's media type without camera or multi-select
     * options.
     */
    override fun loadAlbumFragment() {
        if (isFastClick()) return
        loadRootFragment(R.id.album_fragment_id, AlbumFragment.newInstance(config.getMediaType()).setItemResultListener(this))
    }
    /**
     * Like loadAlbumFragment, but the caller picks the mode and multi-select is added when
     * canMultiple is set.
     */
    override fun loadFragmentForMode(mode: Int) {
        if (isFastClick()) return
        val fragment = AlbumFragment.newInstance(mode)
        if (canMultiple) {
            fragment.enableMultipleSelect(9, this)
        }
        loadRootFragment(R.id.album_fragment_id, fragment.setItemResultListener(this))
    }

    override fun onPaletteClick() {
        if (isFastClick()) return
        showPaletteDialog()
    }

    /**
     * Example: enterMode 1001 posts to resultObservers[1001], while postResultList would use
     * resultListObservers[1101].
     */
    fun postResult(data: MediaItem) {
        resultDelivered = true
        val key = enterMode
        resultObservers[key]?.post(data)
    }

    fun postResultList(list: ArrayList<MediaFile>) {
        resultDelivered = true
        // List results are keyed at enterMode + 100
        val key = enterMode + 100
        resultListObservers[key]?.post(list)
    }
}
