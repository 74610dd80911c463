/*
 * Drives a CameraX still-photo screen: it inflates the view binding, gets the process camera
 * provider, binds a preview and an image-capture use case, and shows the captured frame for the
 * user to accept or retake. Setup runs in a deferred order, where listeners and the orientation
 * sensor come first, then the provider, then lens choice, then binding. The shared `lock` flag
 * gates orientation updates, lens switching and the shutter while binding or capture is pending. A
 * capture writes to MediaStore on Android Q and later, or to a plain file before that, and keeps
 * the result in `saveUri`/`saveFile` until the user accepts it or retake deletes it.
 */
package com.ralsato.common_ui.camera

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.hardware.SensorManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.util.Rational
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.ralsato.common_ui.R
import com.ralsato.common_ui.camera.listener.OnCameraListener
import com.ralsato.common_ui.databinding.PhotographPictureViewBinding

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.max

/**
 * The constructor is private, so instances come only from `getInstance`. The instance holds the
 * context and lifecycle owner it was first built with.
 */
class TakePicturesController private constructor(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
) : View.OnClickListener, View.OnTouchListener {

    companion object {
        private const val TAG = "test_"
        private const val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val PHOTO_EXTENSION = ".jpg"


        /**
         * Double-checked singleton. Once an instance exists, later calls return it and ignore the
         * arguments they pass. `release` clears it, so the next call builds a fresh controller.
         */
        private var instance: TakePicturesController? = null
        fun getInstance(context: Context, lifecycleOwner: LifecycleOwner): TakePicturesController {
            if (instance == null) {
                synchronized(TakeVideosController) {
                    if (instance == null) {
                        instance = TakePicturesController(context, lifecycleOwner)
                    }
                }
            }
            return instance as TakePicturesController
        }
    }

    private val binding: PhotographPictureViewBinding

    var onCameraListener: OnCameraListener? = null

    /**
     * A `Surface.ROTATION_*` constant, starting at `ROTATION_0`. It is updated only by the
     * orientation listener and applied to new use cases in `bindCameraUseCases`.
     */
    private var rotation = 0
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null

    private var cameraExecutor: ExecutorService
    private var mainExecutor: Executor

    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var flashMode = ImageCapture.FLASH_MODE_OFF
    /**
     * Starts true, so input is ignored before the first bind. A shutter press sets it again, and a
     * successful capture leaves it set until retake rebinds.
     */
    private var lock = true

    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null

    /**
     * `saveFile` and `saveUri` hold the last capture. `saveFile` is set only on the pre-Q file
     * path. Both are cleared and their content deleted on retake.
     */
    private var saveFile: File? = null
    private var saveUri: Uri? = null

    private lateinit var mOrientationListener: OrientationEventListener

    /**
     * Set by the orientation listener. It is read for the capture crop ratio and the scale of the
     * frozen-frame preview.
     */
    private var isLandscape = false

    val photographPictureViewBinding: PhotographPictureViewBinding
        get() = binding

    /**
     * Rebuilds both use cases from the current `rotation`, `lensFacing` and `flashMode`. This is
     * why lens switching and retake both call it, not the existing objects. It throws if called
     * before `setUpCamera` has stored a provider.
     */
    private fun bindCameraUseCases() {


        val rotation = rotation
        Log.e(TAG, "rotation:$rotation")

        val cameraProvider =
            this.cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        preview = Preview.Builder().setTargetRotation(rotation).build()

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setFlashMode(flashMode)
            .setTargetRotation(rotation)
            .build()

        // Unbinding first replaces whatever was bound before, so switching lens does not leave the
        // old camera's use cases attached.
        cameraProvider.unbindAll()
        try {
            camera = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview, imageCapture
            )
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
            // The lock is cleared here after a successful bind (and by a failed capture). Until
            // then orientation changes, lens switching and shutter touches are ignored.
            lock = false
        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
            // A failed bind keeps input locked, and the error goes to the listener.
            lock = true
            onCameraListener?.onError(exc)
        }
    }

    /**
     * Formats the current time with the millisecond pattern in the default locale, then appends
     * ".jpg".
     */
    private fun getName(): String {
        val simpleDateFormat =
            SimpleDateFormat(FILENAME, Locale.getDefault())
        return simpleDateFormat.format(System.currentTimeMillis()) + PHOTO_EXTENSION
    }

    /**
     * Maps sensor degrees to a target rotation inside bands. Readings 0–10 and 350–359 give
     * ROTATION_0, 260–280 give ROTATION_90, 170–190 give ROTATION_180, and 80–100 give
     * ROTATION_270. Angles between the bands return early and keep the current rotation.
     */
    private fun getOrientationEventListener(): OrientationEventListener {
        return object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                if (lock) {
                    return
                }

                var r: Int? = null
                when (orientation) {
                    in 11..349 -> {
                        isLandscape = when (orientation) {
                            in 260..280 -> {
                                r = Surface.ROTATION_90
                                true
                            }
                            in 170..190 -> {
                                r = Surface.ROTATION_180
                                false
                            }
                            in 80..100 -> {
                                r = Surface.ROTATION_270
                                true
                            }
                            else -> {
                                return
                            }
                        }
                    }
                    else -> {
                        r = Surface.ROTATION_0
                        isLandscape = false
                    }
                }
                // Work is done only on a real change. For example, a reading of 270 on a portrait
                // 1080×1920 preview gives ROTATION_90 with isLandscape true, so the crop ratio
                // becomes Rational(1920, 1080), and the shutter icon turns to 90 degrees.
                r?.let {
                    if (it != rotation) {
                        rotation = it
                        imageCapture?.targetRotation = it
                        val ratio = if (isLandscape) {
                            Rational(binding.previewView.height, binding.previewView.width)
                        } else {
                            Rational(binding.previewView.width, binding.previewView.height)
                        }
                        imageCapture?.setCropAspectRatio(ratio)
                        orientationChanged(rotation)
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh output target for each capture. It has to run right before `takePicture`,
     * because on the pre-Q path it also records `saveFile`.
     */
    private fun getOutputFileOptions(): ImageCapture.OutputFileOptions {

        val metadata = ImageCapture.Metadata().also {
            // Mirror image when using the front camera
            if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                it.isReversedHorizontal = true
            }
        }

        // From Q onward the image goes through the content resolver into the DCIM subfolder given
        // as RELATIVE_PATH, so no direct file path is known. `saveFile` is not set on this path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val fileName = getName()
            val mimeType = "image/jpeg"
            val relativeLocation = "DCIM/Knockout"
            val contentValues = ContentValues()
            contentValues.apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
            }

            ImageCapture.OutputFileOptions
                .Builder(
                    context.contentResolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                .setMetadata(metadata)
                .build()
        } else {
            // Before Q the folder under the public DCIM directory is created when missing. The
            // target File is remembered in `saveFile` so accept can scan it and retake can delete
            // it.
            val path =
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath}${File.separator}Knockout"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            val name = File(path, getName())
            saveFile = name

            ImageCapture.OutputFileOptions
                .Builder(name)
                .setMetadata(metadata)
                .build()
        }
    }

    /**
     * Both checks return false when the provider is not yet set. They can throw
     * `CameraInfoUnavailableException`, which `updateCameraSwitchButton` catches.
     */
    @Throws(CameraInfoUnavailableException::class)
    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    @Throws(CameraInfoUnavailableException::class)
    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * Routes all buttons through this controller's `onClick` and the shutter through `onTouch`,
     * then starts the orientation sensor that `release` later disables.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.run {
            head.back.setOnClickListener(this@TakePicturesController)
            head.switchLens.setOnClickListener(this@TakePicturesController)
            head.flash.setOnClickListener(this@TakePicturesController)
            remake.setOnClickListener(this@TakePicturesController)
            determine.setOnClickListener(this@TakePicturesController)
            photograph.setOnTouchListener(this@TakePicturesController)
        }
        mOrientationListener = getOrientationEventListener()
        mOrientationListener.enable()
    }


    /**
     * Reveals the frozen frame with a 200 ms circular reveal from its centre. It is
     * counter-rotated by the shutter button's current angle so the image appears upright.
     */
    private fun photoPreviewAnimation(view: View) {
        val animatedVector =
            ViewAnimationUtils.createCircularReveal(
                view,
                view.width / 2,
                view.height / 2,
                0F,
                (max(view.width, view.height) / 2).toFloat()
            )
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = (view.height / 2).toFloat()
        view.rotation = -binding.photograph.rotation
        // In landscape the rotated view must fit inside its own bounds, so it is scaled by the
        // short side over the long side. For a 1080×1920 view the scale is 1080/1920 = 0.5625.
        if (isLandscape) {
            val scale = if (view.width <= view.height) {
                view.width / view.height.toFloat()
            } else {
                view.height / view.width.toFloat()
            }
            view.scaleX = scale
            view.scaleY = scale
        } else {
            view.scaleX = 1f
            view.scaleY = 1f
        }
        animatedVector.duration = 200L
        animatedVector.interpolator = AccelerateDecelerateInterpolator()
        animatedVector.start()
    }

    /**
     * Freezes the screen after a save.
     */
    private fun previewPicture(uri: Uri?) {
        saveUri = uri
        binding.run {
            photograph.visibility = View.INVISIBLE
            // The preview bitmap is grabbed before `unbindAll`, so the shown image is the last
            // live frame, not the saved file.
            photoPreview.setImageBitmap(previewView.bitmap)
            cameraProvider?.unbindAll()
            previewView.visibility = View.INVISIBLE
            photoPreview.visibility = View.VISIBLE
            // A view that has not been laid out reports 0×0, which would give a zero-radius reveal
            // and a divide-by-zero scale. In that case the animation waits for the first layout
            // pass, and the listener removes itself so it runs once.
            if (photoPreview.width != 0 && photoPreview.height != 0) {
                photoPreviewAnimation(photoPreview)
            } else {
                photoPreview.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        photoPreviewAnimation(photoPreview)
                        photoPreview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
            groupComplete.visibility = View.VISIBLE

            // The header bar slides up by its own height. It is set to GONE on either end or
            // cancel so it cannot stay half visible.
            head.root.run {
                animate().run {
                    translationY(-height.toFloat())
                    duration = 200L
                    setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            visibility = View.GONE
                        }
                    })
                    start()
                }
            }
        }
    }

    /**
     * Retake path. The camera is rebound first, which also clears `lock`, and then the rejected
     * capture is removed.
     */
    private fun previewPictureEnd() {
        binding.run {
            previewView.visibility = View.VISIBLE
            bindCameraUseCases()

            saveFile?.delete()

            saveFile = null

            // Only content URIs are deleted through the resolver. A pre-Q file capture is removed
            // through `saveFile` above.
            saveUri?.takeIf { it.scheme == ContentResolver.SCHEME_CONTENT }?.let {
                context.contentResolver.delete(it, null, null)
            }

            saveUri = null

            photograph.visibility = View.VISIBLE
            photoPreview.visibility = View.GONE
            groupComplete.visibility = View.GONE
            // The header is placed one height above its slot and animated back to 0. The listener
            // is cleared so the GONE handler from `previewPicture` does not fire again.
            head.root.run {
                visibility = View.VISIBLE
                translationY = -height.toFloat()
                animate().run {
                    translationY(0f)
                    setListener(null)
                    duration = 200L
                    start()
                }
            }
        }
    }

    /**
     * The provider future's listener runs on the main executor, so it can touch views directly.
     */
    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()

            // The back camera is preferred. A front-only device hides the flash and switch
            // buttons, and a device with neither camera throws from this callback.
            lensFacing = when {
                hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                hasFrontCamera() -> {
                    binding.run {
                        head.run {
                            flash.visibility = View.GONE
                            switchLens.visibility = View.GONE
                        }
                    }
                    CameraSelector.LENS_FACING_FRONT
                }
                else -> throw IllegalStateException("Back and front camera are unavailable")
            }
            updateCameraSwitchButton()
            bindCameraUseCases()
        }, mainExecutor)
    }

    /**
     * Toggles between back and front lens. The flash button is hidden for the front lens, and the
     * camera is rebound with the new selector.
     */
    private fun switchLens() {
        if (lock) {
            return
        }
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            binding.head.flash.visibility = View.GONE
            CameraSelector.LENS_FACING_FRONT
        } else {
            binding.head.flash.visibility = View.VISIBLE
            CameraSelector.LENS_FACING_BACK
        }
        bindCameraUseCases()
    }


    /**
     * Does nothing if no capture use case is bound yet. The shutter view is disabled and `lock`
     * set before the request, so repeated presses and rotation changes cannot interfere.
     */
    private fun takePicture(v: View) {
        imageCapture?.run {
            v.isEnabled = false
            lock = true
            takePicture(
                getOutputFileOptions(),
                cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    // The save callbacks arrive on `cameraExecutor`, and each one posts back to
                    // the main thread before touching views. Only the error path clears `lock`,
                    // while success keeps it set for the preview state.
                    override fun onError(exception: ImageCaptureException) {
                        mainExecutor.execute {
                            Log.i(TAG, "save fail---->$exception")
                            v.isEnabled = true
                            lock = false
                            onCameraListener?.onError(exception)
                        }
                    }

                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        mainExecutor.execute {
                            Log.i(TAG, "save success---->")
                            v.isEnabled = true
                            previewPicture(outputFileResults.savedUri)
                        }
                    }
                })
        }
    }

    /**
     * The switch button is enabled only when both lenses exist. If camera info cannot be read, it
     * is disabled.
     */
    private fun updateCameraSwitchButton() {
        binding.head.switchLens.apply {
            try {
                isEnabled = hasBackCamera() && hasFrontCamera()
            } catch (exception: CameraInfoUnavailableException) {
                isEnabled = false
            }
        }
    }

    override fun onClick(view: View?) {
        view?.run {
            binding.run {
                when (id) {
                    head.back.id -> {
                        Log.i(TAG, "release")
                        release()
                    }
                    head.switchLens.id -> {
                        switchLens()
                    }
                    // Flash toggles only while a capture use case exists. Inside `run`, the
                    // unqualified `flashMode` on the last line is the ImageCapture property, so
                    // the new mode reaches the bound use case without a rebind.
                    head.flash.id -> {
                        imageCapture?.run {
                            this@TakePicturesController.flashMode =
                                if (this@TakePicturesController.flashMode == ImageCapture.FLASH_MODE_OFF) {
                                    head.flash.setImageResource(R.drawable.ic_photograph_flash_on)
                                    ImageCapture.FLASH_MODE_ON
                                } else {
                                    head.flash.setImageResource(R.drawable.ic_photograph_flash_off)
                                    ImageCapture.FLASH_MODE_OFF
                                }
                            flashMode = this@TakePicturesController.flashMode
                        }
                    }
                    remake.id -> {
                        previewPictureEnd()
                    }
                    // Accept. The media scanner is asked to index only a pre-Q file capture. The
                    // listener then gets the URI, the file path when there is one, and false.
                    determine.id -> {
                        saveFile?.let {
                            MediaScannerConnection.scanFile(context, arrayOf(it.absolutePath), null, null)
                        }

                        onCameraListener?.onResult(
                            saveUri,
                            saveFile?.absolutePath,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * While locked, touches are not consumed. Otherwise the shutter consumes the gesture so it
     * receives ACTION_UP.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (lock) {
            return false
        }
        view?.run {
            event?.run {
                // The view's id: against the full framework jar a bare `id` here is the event's own.
                when (view.id) {
                    binding.photograph.id -> {
                        when (actionMasked) {
                            // The press shrinks the button to 0.9 over 200 ms. Release restores it
                            // and fires the capture.
                            MotionEvent.ACTION_DOWN -> {
                                scaleX = 1F
                                scaleY = 1F
                                animate().run {
                                    scaleX(0.9f)
                                    scaleY(0.9f)
                                    duration = 200L
                                    start()
                                }
                            }
                            MotionEvent.ACTION_UP -> {
                                scaleX = 0.9f
                                scaleY = 0.9f
                                animate().run {
                                    scaleX(1f)
                                    scaleY(1f)
                                    duration = 200L
                                    start()
                                }
                                takePicture(view)
                            }
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Turns a `Surface.ROTATION_*` constant into degrees for the shutter icon's animated rotation,
     * which `photoPreviewAnimation` later reads back. Any other value throws.
     */
    fun orientationChanged(rotation: Int) {
        val rot = when (rotation) {
            Surface.ROTATION_0 -> 0F
            Surface.ROTATION_90 -> 90F
            Surface.ROTATION_180 -> 180F
            Surface.ROTATION_270 -> 270F
            else -> throw RuntimeException("RotationValue Error")
        }
        binding.photograph.animate().run {
            rotation(rot)
            duration = 200L
            start()
        }
    }

    /**
     * Tears down the controller: it stops the capture thread and the sensor, unbinds the camera,
     * notifies the listener, and drops the singleton. After this the instance cannot capture
     * again, because its executor is shut down.
     */
    fun release() {
        cameraExecutor.shutdown()
        mOrientationListener.disable()
        try {
            cameraProvider?.unbindAll()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        onCameraListener?.onFinish()

        instance = null
    }

    /**
     * An AppCompatActivity context uses the activity's own inflater, and any other context uses
     * `LayoutInflater.from`.
     */
    init {
        binding = PhotographPictureViewBinding.inflate(
            if (context is AppCompatActivity) {
                context.layoutInflater
            } else {
                LayoutInflater.from(context)
            }
        )

        binding.previewView.implementationMode =
            PreviewView.ImplementationMode.PERFORMANCE

        // `cameraExecutor` receives the save callbacks, and `mainExecutor` carries provider setup
        // and UI updates.
        cameraExecutor = Executors.newSingleThreadExecutor()
        mainExecutor = ContextCompat.getMainExecutor(context)

        // Listener and camera setup are deferred through the preview view's queue. `setUpCamera`
        // and the orientation listener then touch views once they can run their queued actions.
        binding.previewView.post {
            initListener()
            setUpCamera()
        }
    }

}
