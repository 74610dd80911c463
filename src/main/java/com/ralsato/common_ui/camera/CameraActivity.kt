/*
 * Hosts a capture screen for photos or videos, chosen by the CAMERA_TYPE intent extra and
 * defaulting to pictures. Picture mode builds a CameraController at once. Video mode first runs
 * the generated RECORD_AUDIO check, whose callbacks either build the controller or show
 * PermissionsDialog. The controller's root view goes into the binding container and this activity
 * becomes its listener, so a capture ends in onResult, which returns the media Uri, path and video
 * flag.
 */
package com.ralsato.common_ui.camera

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralsato.common_ui.R
import com.ralsato.common_ui.camera.listener.OnCameraListener
import com.ralsato.common_ui.databinding.ActivityCameraBinding
import com.ralsato.common_ui.dialog.PermissionsDialog
import com.gyf.immersionbar.ImmersionBar
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * The permissions processor generates onNeedsPermissionWithPermissionCheck and the two-argument
 * onRequestPermissionsResult used below from the annotated methods.
 */
@RuntimePermissions
class CameraActivity : AppCompatActivity(), OnCameraListener {
    companion object {
        const val CAMERA_TYPE = "CameraType"
        /**
         * Used as the result code in onResult, so callers must test for 200 rather than RESULT_OK.
         */
        const val REQUEST_CODE = 200
        const val MEDIA_FILE_URI = "mediaFileUri"
        const val MEDIA_FILE_PATH = "mediaFilePath"
        const val IS_VIDEO = "isVideo"
    }

    /**
     * Lazy, so the dialog is built only once a permission callback or activity result needs it;
     * its retry action reruns the permission check and its cancel closes the screen.
     */
    private val permissionsDialog by lazy {
        PermissionsDialog(this, object : PermissionsDialog.OnPermissionListener {
            override fun onNeedsPermission() {
                onNeedsPermissionWithPermissionCheck()
            }

            override fun onCancel() {
                finish()
            }
        }, Manifest.permission.RECORD_AUDIO)
    }
    private lateinit var binding: ActivityCameraBinding
    private lateinit var cameraController: CameraController
    private var onPostResult: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).run {
            statusBarColor(R.color.main_bg_color)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }

        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An unknown type matches neither branch, so no controller is built and the container
        // stays empty.
        when (intent.getIntExtra(CAMERA_TYPE, CameraController.CameraType.TAKE_PICTURES)) {
            CameraController.CameraType.TAKE_PICTURES -> {
                // CameraController is a singleton per screen and camera type; another owner or
                // type gets a new controller.
                this.cameraController = CameraController.getInstance(
                    this,
                    CameraController.CameraType.TAKE_PICTURES
                )
                binding.container.addView(cameraController.rootView)
                cameraController.onCameraListener = this
            }
            // Video capture waits for RECORD_AUDIO; onNeedsPermission builds the controller once
            // it is granted.
            CameraController.CameraType.TAKE_VIDEOS -> onNeedsPermissionWithPermissionCheck()
        }
    }

    override fun onShowLoading() {
    }

    override fun onHideLoading() {
    }

    /**
     * Closes without setting a result, so the caller gets the default RESULT_CANCELED.
     */
    override fun onError(exception: Exception) {
        finish()
    }

    override fun onFinish() {
        setResult(RESULT_CANCELED)
        finish()
    }


    override fun onResult(mediaFileUri: Uri?, mediaFilePath: String?, isVideo: Boolean) {
        onPostResult = true
        val intent = Intent()
        intent.putExtra(MEDIA_FILE_URI, mediaFileUri)
        intent.putExtra(MEDIA_FILE_PATH, mediaFilePath)
        intent.putExtra(IS_VIDEO, isVideo)
        setResult(REQUEST_CODE, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is handed to the dialog as well.
        permissionsDialog.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the grant results to the generated dispatcher, which calls the matching annotated
        // method below.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Same setup as the picture branch in onCreate, but with the video type, so a new controller
     * replaces any picture one for this activity.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun onNeedsPermission() {
        this.cameraController = CameraController.getInstance(
            this,
            CameraController.CameraType.TAKE_VIDEOS
        )
        binding.container.addView(cameraController.rootView)
        cameraController.onCameraListener = this
    }

    /**
     * 权限被拒时回调
     */
    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun onPermissionDenied() {
        // Passes false, unlike onNeverAskAgain, which passes true.
        permissionsDialog.show(false)
    }


    /**
     * 需要说明权限用途时回调
     */
    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    fun onShowRationale(request: PermissionRequest) {
        // Re-requests the permission right away without showing an explanation first.
        request.proceed()
    }


    /**
     * 权限被拒且不再询问时回调
     */
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun onNeverAskAgain() {
        permissionsDialog.show(true)
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The lateinit check is needed because no controller exists if audio permission was never
        // granted or the type was unknown.
        if (this::cameraController.isInitialized) {
            cameraController.release()
        }
        super.onDestroy()
    }
}
