/*
 * A picker screen that lists media folders and a four-column grid of images and/or videos, then
 * hands the chosen files back to its caller. onCreate reads the configuration extras, registers
 * the result launcher when needed and installs a Coil loader that can decode animated images and
 * video frames. initUi asks for the storage permission and, once it is granted, initAlbumDate
 * wires the folder list and the grid to AlbumViewModel flows. Tapping a single item or the finish
 * button goes through a result guard into withResultIntent, which returns the files or forwards
 * them to a target intent.
 */
package com.ralsato.common_utils.album2

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder
import com.ralbenex.commonbase.base.act.BaseVBActivity
import com.ralbenex.permissions.PermissionUtils
import com.ralbenex.permissions.PermissionsDispatcher
import com.ralbenex.utils.album.AlbumViewModel
import com.ralbenex.utils.album.data.MediaFile
import com.ralbenex.utils.album.data.OnAlbumChangeListener
import com.ralbenex.utils.album.mediaRequestOf
import com.ralsato.common_utils.R
import com.ralsato.common_utils.databinding.ActAlbumBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AlbumAct : BaseVBActivity<ActAlbumBinding>() {

    /**
     * When true, a forwarded target intent is started and this screen finishes; when false, the
     * target is launched for a result and the album stays open.
     */
    private var selectedAfterFinish = true
    private var targetIntentionAfterSelection: Intent? = null
    private lateinit var targetIntentionResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Codes passed to mediaRequestOf; hasSelfPermissions pairs 1 with image permissions and 2 with
     * video permissions.
     */
    private var mediaTypes: List<Int> = listOf(1, 2)
    private var isSingleChoice: Boolean = true
    private var themeColor: Int = Color.parseColor("#3D73FF")
    private var maxSelectedNum: Int = 9

    private lateinit var albumViewModel: AlbumViewModel

    /**
     * Cleanup returned by CompatibilityCompatEx.installFor; the result launcher runs it when the
     * target returns RESULT_OK.
     */
    private var uninstall: (() -> Unit)? = null

    private fun initViewModel() {
        albumViewModel = ViewModelProvider(this)[AlbumViewModel::class.java]
    }

    override fun initUi() {
        // Any callback value other than 1 closes the screen; initAlbumDate calls initViewModel
        // again, which asks the same ViewModelProvider.
        PermissionsDispatcher.checkAndObtainImageStoragePermission(this) {
            if (it == 1) {
                initViewModel()
                initAlbumDate()
            } else finish()
        }

        binding.llAlbumSelect.setOnClickListener {
            // The folder panel toggles only while storage permission is held; the arrow is turned
            // 180 degrees while the list is open.
            if (PermissionUtils.hasStoragePermissions(this)) {
                if (binding.albumRecyclerFolder.visibility == View.VISIBLE) {
                    binding.albumRecyclerFolder.visibility = View.GONE
                    binding.ivFolderTip.rotation = 0f
                } else {
                    binding.albumRecyclerFolder.visibility = View.VISIBLE
                    binding.ivFolderTip.rotation = 180f
                }
            }
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        // Tapping the top bar scrolls the grid back to the first item.
        binding.flTop.setOnClickListener {
            binding.albumRecyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        // If the extra is missing or cannot be read, the target stays null and results go back
        // through setResult instead.
        try {
            targetIntentionAfterSelection = IntentCompat.getParcelableExtra(
                intent, "KEY_TARGET_INTENTION_AFTER_SELECTION", Intent::class.java
            )
        } catch (e: Exception) {
            // an unreadable target intent is treated as absent
        }

        selectedAfterFinish = intent.getBooleanExtra("KEY_SELECTED_AFTER_FINISH", true)
        themeColor = intent.getIntExtra("KEY_SET_THEME_COLOR", Color.parseColor("#3D73FF"))
        maxSelectedNum = intent.getIntExtra("KEY_MAX_SELECT", 9)
        mediaTypes =
            intent.getIntArrayExtra("KEY_INPUT_MEDIA_TYPE")?.toList() ?: listOf(1, 2)
        // Mode 2, which is also the default, means single choice; any other value enables multiple
        // selection.
        isSingleChoice = intent.getIntExtra("KEY_INPUT_CHOICE_MODE", 2) == 2

        // The launcher is registered here, before the activity is started, as
        // registerForActivityResult requires; it stays uninitialized when selectedAfterFinish is
        // true, and withResultIntent only touches it when that flag is false.
        if (selectedAfterFinish.not()) {
            targetIntentionResultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    if (it.resultCode == RESULT_OK) {
                        // Running uninstall clears the Album dispose hook that was installed when
                        // the target was launched.
                        uninstall?.invoke()
                        setResulted = false // 保持在album的话, 依然可以继续执行返回体
                    } else finish()
                }

        }

        val b = ImageLoader.Builder(this)
        val c = ComponentRegistry.Builder()
        // API 28 and up decodes animated images with ImageDecoderDecoder, older versions with
        // GifDecoder; the loader is set process-wide, so every Coil load uses it afterwards.
        if (Build.VERSION.SDK_INT >= 28) {
            c.add(ImageDecoderDecoder.Factory())
        } else {
            c.add(GifDecoder.Factory())
        }
        c.add(VideoFrameDecoder.Factory())
        b.components(c.build())
        Coil.setImageLoader(b.build())
    }

    private fun initAlbumDate() {
        // A list with neither code, for example [3], falls back to requesting both 1 and 2, the
        // same as the default.
        val mediaRequest = if (mediaTypes.contains(1) && mediaTypes.contains(2)) mediaRequestOf(
            1, 2
        )
        else if (mediaTypes.contains(1)) mediaRequestOf(1)
        else if (mediaTypes.contains(2)) mediaRequestOf(2)
        else mediaRequestOf(
            1, 2
        )

        initViewModel()

        val mediaFileAdapter =
            MediaFileAdapter(isSingleChoice,
                themeColor,
                maxSelectedNum,
                singleSelectedCallback = { integer, mediaFile ->
                    if (mediaFile != null) setSingleChoiceResult(mediaFile)
                },)


        // In single-choice mode the finish button is hidden, because the adapter's
        // single-selection callback delivers the result directly.
        if (isSingleChoice) binding.tvFinish.visibility = View.GONE
        binding.tvFinish.setTextColor(themeColor)
        binding.tvFinish.setOnClickListener {
            val selectedList = mediaFileAdapter.selectedList
            // Each selectedList entry is a pair whose second element is the MediaFile that gets
            // returned.
            var newArray = selectedList.map {
                it.second
            }
            setMultipleChoiceResult(newArray.toTypedArray())
        }

        albumViewModel.setOnAlbumChangeListener(object : OnAlbumChangeListener {
            // When the view model reports an album change, every selection is cleared.
            override fun onAlbumChange(newIndex: Int) {
                mediaFileAdapter.clearAllSelected()
            }
        })

        val mediaFolderAdapter = MediaFolderAdapter { _, item ->
            mediaFileAdapter.setNewInstance(lifecycleScope, albumViewModel.getMediaFileFlow(mediaRequest, item?.bucketId))
            binding.tvAlbumName.text = item?.bucketName
            binding.albumRecyclerView.scrollToPosition(0)
            binding.ivFolderTip.rotation = 0f
            binding.albumRecyclerFolder.visibility = View.GONE
        }


        val folderRecyclerView = findViewById<RecyclerView>(R.id.album_recycler_folder)
        folderRecyclerView.layoutManager = LinearLayoutManager(this)
        folderRecyclerView.adapter = mediaFolderAdapter

        lifecycleScope.launch {
            // Collected for the lifetime of lifecycleScope; each emission replaces the folder list
            // through submitData.
            albumViewModel.getMediaFolderFlow(mediaRequest).collect {
                Log.e("xj_test", "folderAdapter getMediaFolderFlow: ")
                mediaFolderAdapter.submitData(it)
            }
        }

        var glm = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.albumRecyclerView.layoutManager = glm
        binding.albumRecyclerView.adapter = mediaFileAdapter
        // The grid starts with the flow that has no bucketId.
        mediaFileAdapter.setNewInstance(lifecycleScope, albumViewModel.getMediaFileFlow(mediaRequest))

        lifecycleScope.launch {
            // 延迟5秒
            delay(5000)
        }
    }

    /**
     * Both result paths check and set this flag before launching, so only the first selection
     * produces a result until it is cleared again.
     */
    private var setResulted: Boolean = false
    private fun setSingleChoiceResult(mediaFile: MediaFile) {
        if (setResulted) return
        setResulted = true
        lifecycleScope.launch {
            setSingleChoiceResultIml(mediaFile)
        }
    }

    private fun setSingleChoiceResultIml(mediaFile: MediaFile) {
        withResultIntent {
            it.putExtra("KEY_RESULT_SINGLE", mediaFile)
        }
    }

    private fun setMultipleChoiceResult(mediaFiles: Array<MediaFile>) {
        if (setResulted) return
        setResulted = true
        lifecycleScope.launch {
            setMultipleChoiceResultIml(mediaFiles)
        }
    }

    private fun setMultipleChoiceResultIml(mediaFiles: Array<MediaFile>) {
        withResultIntent {
            it.putExtra("KEY_RESULT_MULTIPLE", mediaFiles)
        }
    }

    /**
     * With no target, the extras go into a fresh Intent that is returned with RESULT_OK before the
     * screen finishes; with a target, the extras are written into the target itself.
     */
    private fun withResultIntent(function: (Intent) -> Unit) {
        val targetIntent = targetIntentionAfterSelection
        if (targetIntent == null) {
            val nit = Intent()
            function(nit)
            setResult(RESULT_OK, nit)
            finish()
            return
        }

        function(targetIntent)
        if (selectedAfterFinish) {
            startActivity(targetIntent)
            finish()
        } else {
            targetIntentionResultLauncher.launch(targetIntent)
            // While the target runs, Album's dispose function is set to finish this screen and
            // then run the callback it was given; uninstall resets it to null.
            uninstall = CompatibilityCompatEx.installFor(
                this,
                { Album.setDisposeFunction { finish(); it() } },
                { Album.setDisposeFunction(null) }
            )
        }
    }

    private fun withSetResult(block: () -> Unit) {
        lifecycleScope.launch {
            block()
        }
    }

    private fun hasSelfPermissions(mediaTypes: List<Int>): Boolean {
        // Below API 33 the legacy read and write storage permissions are checked; from API 33 on,
        // the media permissions follow the type codes.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.hasSelfPermissions(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            val img = mediaTypes.contains(1)
            val vid = mediaTypes.contains(2)
            // A list holding neither 1 nor 2 reaches the final branch and checks only the video
            // permission.
            if (img && vid) {
                PermissionUtils.hasSelfPermissions(
                    this, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
                )
            } else if (img) {
                PermissionUtils.hasSelfPermissions(
                    this, Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                PermissionUtils.hasSelfPermissions(
                    this, Manifest.permission.READ_MEDIA_VIDEO
                )
            }
        }
    }
}
