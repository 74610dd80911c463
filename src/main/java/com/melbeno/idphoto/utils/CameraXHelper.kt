/*
 * Wraps CameraX around one PreviewView. It fetches the process camera provider asynchronously,
 * keeps only the back and front lenses that exist, and binds a Preview plus the use cases chosen
 * by a CaptureMode bit mask to a LifecycleOwner. An owner passed before the view has a nonzero
 * measured size waits in mNewLifecycle until a layout listener fires. An owner bound before the
 * provider arrives is bound again from the provider callback. Lens switches, capture mode changes
 * and the bound owner's destroy event all go through clearCurrentLifecycle and the same bind path,
 * and still pictures go to MediaStore on Android Q and later or to a file under public DCIM before
 * that.
 */
package com.melbeno.idphoto.utils

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Rational
import android.util.Size
import android.view.Surface
import android.view.ViewTreeObserver
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One instance serves a single PreviewView; all binding work runs on the main thread, either from
 * public calls, the provider listener on mMainExecutor, or the view's layout listener.
 */
@SuppressLint("RestrictedApi")
@Suppress("MemberVisibilityCanBePrivate")
class CameraXHelper(
    private val previewView: PreviewView
) {

    companion object {
        private const val UNITY_ZOOM_SCALE = 1f
        /**
         * Returned by getZoomRatio when there is no camera or zoom state yet, so callers see a
         * plain 1x ratio.
         */
        private const val ZOOM_NOT_SUPPORTED = UNITY_ZOOM_SCALE
        private val ASPECT_RATIO_16_9: Rational = Rational(16, 9)
        private val ASPECT_RATIO_4_3: Rational = Rational(4, 3)
        /**
         * Built by swapping 16:9, so the preview height comes out larger than its width in
         * portrait.
         */
        private val ASPECT_RATIO_9_16 =
            Rational(ASPECT_RATIO_16_9.denominator, ASPECT_RATIO_16_9.numerator)
        private val ASPECT_RATIO_3_4 =
            Rational(ASPECT_RATIO_4_3.denominator, ASPECT_RATIO_4_3.numerator)
    }

    private val context: Context = previewView.context

    /**
     * Starts as IMAGE only, so a plain bindToLifecycle yields ImageCapture plus Preview.
     */
    private var mCaptureMode: CaptureMode = CaptureMode.fromId(CaptureMode.IMAGE)

    private val mPreviewBuilder: Preview.Builder = Preview.Builder().apply { setTargetName("Preview") }
    /**
     * The builders are kept and reused on every rebind, so settings written into them, such as
     * target rotation and aspect ratio, carry over to later binds.
     */
    private val mImageCaptureBuilder: ImageCapture.Builder by lazy { ImageCapture.Builder().apply { setTargetName("ImageCapture") } }
    private val mVideoCaptureBuilder: VideoCapture.Builder by lazy { VideoCapture.Builder().apply { setTargetName("VideoCapture") } }
    private val mImageAnalysisBuilder: ImageAnalysis.Builder by lazy { ImageAnalysis.Builder().apply { setTargetName("ImageAnalysis") } }

    /**
     * If this value is not in available when binding, it is replaced by available.first(), which
     * is the back lens when present.
     */
    private var mCameraLensFacing: Int = 0

    var mPreview: Preview? = null
    private var mImageCapture: ImageCapture? = null
    private var mVideoCapture: VideoCapture? = null
    private var mImageAnalysis: ImageAnalysis? = null
    var mCamera: Camera? = null
    /**
     * Kept apart from ImageCapture so the chosen mode survives rebinds; the bind path writes it
     * back through the flash setter.
     */
    private var mFlash: Int = ImageCapture.FLASH_MODE_OFF
    private var mVideoIsRecording: AtomicBoolean = AtomicBoolean(false)

    private var mCameraProvider: ProcessCameraProvider? = null

    private val mCameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val mMainExecutor: Executor by lazy { ContextCompat.getMainExecutor(context) }

    private var mNewLifecycle: LifecycleOwner? = null
    var mCurrentLifecycle: LifecycleOwner? = null

    /**
     * Reacts only when the destroyed owner is the one currently bound; any other owner that may
     * still carry this observer is ignored.
     */
    private val mCurrentLifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(lifecycle: LifecycleOwner) {
            if (lifecycle === mCurrentLifecycle) {
                clearCurrentLifecycle()
                mCameraExecutor.shutdown()
            }
        }
    }

    /**
     * 方便外界监听 [CameraXHelper] 与 [LifecycleOwner] 的绑定
     */
    var onCameraXHelperListener: OnCameraXHelperListener? = null

    /**
     * Insertion order is kept, so first() prefers the back lens; lenses the provider lacks are
     * removed once it arrives.
     */
    private var available: MutableSet<Int> = linkedSetOf(
        CameraSelector.LENS_FACING_BACK,
        CameraSelector.LENS_FACING_FRONT
    )

    /**
     * Only the pre-Q branch of getOutputFileOptions sets this; it stays null on the MediaStore
     * path.
     */
    private var saveFile: File? = null

    init {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            // The listener runs only after the future completes, so get() returns at once or
            // throws the failure it carries.
            mCameraProvider = cameraProviderFuture.get()
            mCameraProvider?.let {
                initAvailable()
                if (!isLensFacingEmpty()) {
                    if (!hasLensFacing(mCameraLensFacing)) {
                        mCameraLensFacing = available.first()
                    }
                    // An owner accepted before the provider existed was recorded as current
                    // without any use cases bound; binding it again now attaches the camera.
                    mCurrentLifecycle?.let {
                        bindToLifecycle(it)
                    }
                }
            }
        }, mMainExecutor)

        // When the view is already measured, a later bindToLifecycle binds directly; otherwise a
        // one-shot listener waits for the first layout with a nonzero size and then binds any
        // pending owner.
        if (measuredWidth > 0 && measuredHeight > 0) {
            // doNothing
        } else {
            previewView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        bindToLifecycleAfterViewMeasured()
                        previewView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * Records the owner as pending; the actual bind happens now only if the view already has a
     * size.
     */
    fun bindToLifecycle(lifecycle: LifecycleOwner) {
        mNewLifecycle = lifecycle
        if (measuredWidth > 0 && measuredHeight > 0) {
            bindToLifecycleAfterViewMeasured()
        }
    }

    private fun bindToLifecycleAfterViewMeasured() {
        // An empty mode returns before unbinding, so whatever is currently bound stays bound.
        if (mCaptureMode.isEmpty()) {
            return
        }
        mNewLifecycle?.let {
            // Old use cases are unbound before the new set is built, so the provider never holds
            // two sets from this helper.
            clearCurrentLifecycle()

            val currentState = it.lifecycle.currentState
            // A destroyed owner is dropped; since the old binding was already cleared, nothing
            // stays bound.
            if (currentState == Lifecycle.State.DESTROYED) {
                mNewLifecycle = null
                return
            }

            mCurrentLifecycle = it
            mNewLifecycle = null

            mCameraProvider?.let provider@ { cameraProvider ->
                if (isLensFacingEmpty()) {
                    return@provider
                }

                if (!hasLensFacing(mCameraLensFacing)) {
                    mCameraLensFacing = available.first()
                }

                // Rotation 0 or 180 is taken as portrait; with no display the rotation falls back
                // to 0, which counts as portrait.
                val portraitMode = getDisplayRotationDegrees() == 0 || getDisplayRotationDegrees() == 180

                // The array is sized by mixNum and filled in order image, video, analysis;
                // requireNoNulls below relies on that count matching the filled slots.
                val useCases: Array<UseCase?> = arrayOfNulls(mCaptureMode.mixNum)
                val aspectRatio: Rational
                val analysisAspectRatio: Int
                // Example: a portrait device in image mode gets 3:4 for the preview and RATIO_4_3
                // for analysis; video mode would give 9:16 and RATIO_16_9.
                if (!mCaptureMode.isVideoMode()) {
                    aspectRatio = if (portraitMode) {
                        ASPECT_RATIO_3_4
                    } else {
                        ASPECT_RATIO_4_3
                    }
                    analysisAspectRatio = AspectRatio.RATIO_4_3
                } else {
                    aspectRatio = if (portraitMode) {
                        ASPECT_RATIO_9_16
                    } else {
                        ASPECT_RATIO_16_9
                    }
                    analysisAspectRatio = AspectRatio.RATIO_16_9
                }

                var useCasesIndex = 0
                mImageCaptureBuilder.setTargetRotation(getDisplaySurfaceRotation())
                mImageAnalysisBuilder.setTargetRotation(getDisplaySurfaceRotation())

                mImageCapture = if (mCaptureMode.isImageMode()) {
                    mImageAnalysisBuilder.setTargetAspectRatio(analysisAspectRatio)
                    mImageCaptureBuilder.build().apply {
                        useCases[useCasesIndex++] = this
                    }
                } else {
                    null
                }

                mVideoCapture = if (mCaptureMode.isVideoMode()) {
                    mVideoCaptureBuilder.build().apply {
                        useCases[useCasesIndex++] = this
                    }
                } else {
                    null
                }

                mImageAnalysis = if (mCaptureMode.isAnalysisMode()) {
                    mImageAnalysisBuilder.setTargetAspectRatio(analysisAspectRatio)
                    mImageAnalysisBuilder.build().also {
                        useCases[useCasesIndex++] = it
                    }
                } else {
                    null
                }

                val clipWidth = measuredWidth
                // Height follows the chosen ratio from the view width; for a width of 1080, 3:4
                // gives 1080 / 0.75 = 1440 and 9:16 gives 1920.
                val clipHeight = (clipWidth / aspectRatio.toFloat()).toInt()
                mPreviewBuilder.setTargetResolution(Size(clipWidth, clipHeight))
                mPreview = mPreviewBuilder.build()
                mPreview?.setSurfaceProvider(previewView.surfaceProvider)

                val cameraSelector = CameraSelector.Builder().requireLensFacing(mCameraLensFacing).build()
                // Preview is always appended after the mode's use cases, so every bind includes a
                // preview.
                mCamera = cameraProvider.bindToLifecycle(it, cameraSelector, *useCases.requireNoNulls(), mPreview!!)

                // Each bind resets zoom to 1x, which also means zoom is not kept across lens or
                // mode switches.
                setZoomRatio(UNITY_ZOOM_SCALE)
                it.lifecycle.addObserver(mCurrentLifecycleObserver)
                // Goes through the setter so the stored flash mode reaches the newly built
                // ImageCapture.
                flash = mFlash

                // Fired only after a successful bind; the matching unbind callback comes from
                // clearCurrentLifecycle.
                onCameraXHelperListener?.onBindToLifecycle(this)
            }
        }
    }

    /**
     * Both sizes are 0 until the view has been laid out, which is what gates binding.
     */
    private val measuredWidth: Int get() = previewView.measuredWidth

    private val measuredHeight: Int get() = previewView.measuredHeight

    private fun setZoomRatio(scale: Float) {
        // Requires a bound camera; it is only called right after bindToLifecycle has set mCamera.
        mCamera!!.cameraControl.setZoomRatio(scale)
    }

    fun getZoomRatio(): Float {
        return mCamera?.cameraInfo?.zoomState?.value?.zoomRatio ?: ZOOM_NOT_SUPPORTED
    }

    var flash: Int
        get() = mFlash
        set(value) {
            mFlash = value
            mImageCapture?.let {
                it.flashMode = value
            }
        }

    fun enableTorch(enable: Boolean) {
        mCamera?.cameraControl?.enableTorch(enable)
    }

    fun isTorchOn(): Boolean {
        return mCamera?.cameraInfo?.torchState?.value == TorchState.ON
    }

    /**
     * Rebinds only when something is already bound; a value missing from available is swapped for
     * the first available lens during binding.
     */
    fun setCameraLensFacing(value: Int) {
        if (mCameraLensFacing != value) {
            mCameraLensFacing = value
            mCurrentLifecycle?.let {
                bindToLifecycle(it)
            }
        }
    }

    fun getLensFacing(): Int {
        return mCameraLensFacing
    }

    /**
     * Switches only between back and front when the other lens exists; any other current value is
     * left unchanged.
     */
    fun toggleCamera() {
        if (available.isEmpty()) {
            return
        }
        if (mCameraLensFacing == CameraSelector.LENS_FACING_BACK
            && hasLensFacingFront()
        ) {
            setCameraLensFacing(CameraSelector.LENS_FACING_FRONT)
        } else if (mCameraLensFacing == CameraSelector.LENS_FACING_FRONT
            && hasLensFacingBack()
        ) {
            setCameraLensFacing(CameraSelector.LENS_FACING_BACK)
        }
    }

    private fun initAvailable() {
        // Called once from the provider callback; removal is the only change, so the set can end
        // empty and binding is then skipped.
        if (!hasCameraWithLensFacing(CameraSelector.LENS_FACING_BACK)) {
            available.remove(CameraSelector.LENS_FACING_BACK)
        }
        if (!hasCameraWithLensFacing(CameraSelector.LENS_FACING_FRONT)) {
            available.remove(CameraSelector.LENS_FACING_FRONT)
        }
    }

    fun hasLensFacingBack(): Boolean {
        return hasLensFacing(CameraSelector.LENS_FACING_BACK)
    }

    fun hasLensFacingFront(): Boolean {
        return hasLensFacing(CameraSelector.LENS_FACING_FRONT)
    }

    private fun hasCameraWithLensFacing(lensFacing: Int): Boolean {
        // Counts as absent when the provider is not ready yet or camera info is unavailable.
        var hasCamera = false
        mCameraProvider?.let {
            val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
            try {
                hasCamera = it.hasCamera(cameraSelector)
            } catch (ignored: CameraInfoUnavailableException) {
                // 吞噬异常
            }
        }
        return hasCamera
    }

    private fun clearCurrentLifecycle() {
        // Does nothing until both an owner and the provider exist.
        if (mCurrentLifecycle != null && mCameraProvider != null) {
            val useCases: MutableList<UseCase> = ArrayList()
            mImageCapture?.also {
                mCameraProvider!!.isBound(it)
                useCases.add(it)
            }
            mImageAnalysis?.also {
                mCameraProvider!!.isBound(it)
                useCases.add(it)
            }
            mVideoCapture?.also {
                mCameraProvider!!.isBound(it)
                useCases.add(it)
            }
            mPreview?.also {
                mCameraProvider!!.isBound(it)
                useCases.add(it)
            }
            if (useCases.isNotEmpty()) {
                // Listeners are told before the use cases are actually unbound.
                onCameraXHelperListener?.onUnbindFromLifecycle(this)
                mCameraProvider!!.unbind(*useCases.toTypedArray())
            }
            mPreview?.setSurfaceProvider(null)
            // With mCamera cleared, torch calls become no-ops and getZoomRatio returns 1 until the
            // next bind.
            mCamera = null
            mCurrentLifecycle = null
        }
    }

    private fun surfaceRotationToDegrees(rotation: Int): Int {
        return when (rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
        }
    }

    private fun getDisplayRotationDegrees(): Int {
        return surfaceRotationToDegrees(getDisplaySurfaceRotation())
    }

    private fun getDisplaySurfaceRotation(): Int {
        // The display is null while the view is detached, in which case ROTATION_0 is used.
        val display = previewView.display
        display?.also {
            return display.rotation
        }
        return Surface.ROTATION_0
    }

    private fun hasLensFacing(lensFacing: Int): Boolean {
        return available.contains(lensFacing)
    }

    private fun isLensFacingEmpty(): Boolean {
        return available.isEmpty()
    }

    fun getCaptureMode(): CaptureMode {
        return mCaptureMode
    }

    /**
     * Takes effect at once for a bound owner by rebinding with the new set of use cases.
     */
    fun setCaptureMode(value: CaptureMode) {
        mCaptureMode = value
        rebindToLifecycle()
    }

    private fun rebindToLifecycle() {
        mCurrentLifecycle?.let {
            bindToLifecycle(it)
        }
    }


    fun setAnalyzer(executor: Executor = mCameraExecutor, analyzer: ImageAnalysis.Analyzer) {
        // Throws when the mode lacks ANALYSIS; when the mode has it but nothing is bound yet, the
        // call does nothing.
        if (!getCaptureMode().isAnalysisMode()) {
            throw IllegalStateException("Can not analyzer picture not under ANALYZER capture mode.")
        }
        mImageAnalysis?.setAnalyzer(executor, analyzer)
    }

    fun clearAnalyzer() {
        if (!getCaptureMode().isAnalysisMode()) {
            throw IllegalStateException("Can not analyzer picture no under ANALYZER capture mode.")
        }
        mImageAnalysis?.clearAnalyzer()
    }

    /**
     * By default the callback runs on the single camera thread, not the main thread.
     */
    fun takePicture(
        executor: Executor = mCameraExecutor,
        callback: ImageCapture.OnImageCapturedCallback
    ) {
        if (!getCaptureMode().isImageMode()) {
            throw IllegalStateException("Can not take picture not under IMAGE capture mode.")
        }
        mImageCapture?.takePicture(executor, callback)
    }

    fun takePicture(
        outputFileOptions: ImageCapture.OutputFileOptions,
        executor: Executor = mCameraExecutor,
        callback: ImageCapture.OnImageSavedCallback
    ) {
        // An unbound helper returns silently here, before the mode check can throw.
        if (mImageCapture == null) {
            return
        }
        if (!getCaptureMode().isImageMode()) {
            throw IllegalStateException("Can not take picture not under IMAGE capture mode.")
        }
        mImageCapture?.takePicture(outputFileOptions, executor, callback)
    }

    /**
     * Null folder and filename fall back to defaults inside getOutputFileOptions, and PNG is the
     * default format.
     */
    fun takePicture(
        folder: String? = null,
        filename: String? = null,
        usePng: Boolean = true,
        executor: Executor = mCameraExecutor,
        callback: ImageCapture.OnImageSavedCallback
    ) {
        if (mImageCapture == null) {
            return
        }
        if (!getCaptureMode().isImageMode()) {
            throw IllegalStateException("Can not take picture not under IMAGE capture mode.")
        }
        mImageCapture?.takePicture(getOutputFileOptions(folder, filename, usePng), executor, callback)
    }

    private fun getOutputFileOptions(
        folder: String? = null,
        filename: String? = null,
        usePng: Boolean = true,
    ): ImageCapture.OutputFileOptions {
        val metadata = ImageCapture.Metadata()
        // For the front lens the saved image is flipped horizontally through the capture metadata.
        if (mCameraLensFacing == CameraSelector.LENS_FACING_FRONT) {
            metadata.isReversedHorizontal = true
        }
        val f = folder ?: "Knockout"
        // Example: with no arguments before Q, the file becomes DCIM/Knockout/<current millis>.png
        // under external storage.
        val fn = filename ?: System.currentTimeMillis().toString()
        val mimeType = if (usePng) {
            "image/png"
        } else {
            "image/jpeg"
        }
        // From Q the image goes through MediaStore under the relative DCIM path; earlier versions
        // write a plain file and create the folder if needed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fn)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/$f")
            }
            ImageCapture.OutputFileOptions.Builder(
                context.contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
                .setMetadata(metadata)
                .build()
        } else {
            val dir = Environment.DIRECTORY_DCIM + File.separator + f
            val path = Environment.getExternalStoragePublicDirectory(dir).absolutePath
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            saveFile =File (path, "$fn${ if (usePng) ".png" else ".jpg" }")
            ImageCapture.OutputFileOptions.Builder(
                saveFile!!
            )
                .setMetadata(metadata)
                .build()
        }
    }

    fun isRecording(): Boolean {
        return mVideoIsRecording.get()
    }

    /**
     * Each call asks the media scanner to index the last pre-Q file, so the gallery can see it; on
     * the MediaStore path it returns null.
     */
    fun getSaveFile(): File? {
        saveFile?.let {
            MediaScannerConnection.scanFile(context, arrayOf(it.absolutePath), null, null)
        }
        return saveFile
    }

    fun startRecording(
        outputFileOptions: VideoCapture.OutputFileOptions,
        executor: Executor = mCameraExecutor,
        callback: VideoCapture.OnVideoSavedCallback
    ) {

    }

    fun stopRecording() {

    }

    /**
     * A bit mask: IMAGE, VIDEO and ANALYSIS use separate bits and can be combined, and other bits
     * are ignored by the checks below.
     */
    class CaptureMode(val id: Int) {

        companion object {
            const val EMPTY: Int = 0
            const val IMAGE: Int = 1 shl 0
            const val VIDEO: Int = 1 shl 4
            const val ANALYSIS: Int = 1 shl 8
            const val ALL: Int = IMAGE or VIDEO or (1 shl 8)

            /**
             * ORs all ids together, so duplicates are harmless; fromId(IMAGE, ANALYSIS) gives 1 or
             * 256 = 257, and no arguments gives EMPTY.
             */
            fun fromId(vararg ids: Int) : CaptureMode {
                if (ids.isEmpty()) {
                    return CaptureMode(EMPTY)
                }
                var mid = 0
                ids.forEach {
                    mid = mid or it
                }
                return CaptureMode(mid)
            }
        }

        /**
         * Only the IMAGE, VIDEO and ANALYSIS bits count here.
         */
        fun isEmpty(): Boolean = id and ALL == 0
        fun isImageMode(): Boolean = id and IMAGE != 0
        fun isVideoMode(): Boolean = id and VIDEO != 0
        fun isAnalysisMode(): Boolean = id and ANALYSIS != 0

        /**
         * Counts how many of the three mode bits are set, for example 2 for 257; this sizes the
         * use case array in binding.
         */
        val mixNum: Int get() {
            var num = 0
            if (isImageMode()) num++
            if (isVideoMode()) num++
            if (isAnalysisMode()) num++
            return num;
        }
    }

    /**
     * onBindToLifecycle follows a completed bind, and onUnbindFromLifecycle comes just before use
     * cases are unbound.
     */
    interface OnCameraXHelperListener {
        fun onBindToLifecycle(cameraXHelper: CameraXHelper)
        fun onUnbindFromLifecycle(cameraXHelper: CameraXHelper)
    }

}
