/*
 * Drives a camera2 video screen: it opens a camera into a TextureView preview, records MPEG-4
 * video through a MediaRecorder surface, and wires the shutter, flash, lens-switch, back, remake
 * and confirm buttons. Lifecycle callbacks run the main path: onResume starts a handler thread and
 * opens the camera, the device callback starts the preview, and onPause closes everything and
 * stops the thread. Recording replaces the preview session with one that feeds both the screen and
 * the recorder. isRecordingVideo and isPause together pick the shutter action. A one-permit
 * semaphore spans each open and close.
 */
package com.ralsato.common_ui.camera

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.ralsato.common_ui.R
import com.ralsato.common_ui.camera.listener.OnCameraListener
import com.ralsato.common_ui.camera.utils.OrientationLiveData
import com.ralsato.common_ui.camera.utils.TimeLiveData
import com.ralsato.common_ui.camera.utils.VideoPathUtils
import com.ralsato.common_ui.databinding.PhotographVideoViewBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.max

/**
 * Built only through getInstance, and it registers itself with the owner's lifecycle as soon as it
 * is built.
 */
class TakeVideosController private constructor(private val context: Context, private val lifecycleOwner: LifecycleOwner) : View.OnClickListener, LifecycleObserver {

    companion object {
        private const val TAG = "test_"

        @SuppressLint("StaticFieldLeak")
        private var instance: TakeVideosController? = null

        /**
         * Returns the stored controller while one exists, so a later call with a different context
         * or owner still gets the first pair until release() clears the field.
         */
        fun getInstance(context: Context, lifecycleOwner: LifecycleOwner) = synchronized(this) {
            if (null == instance) {
                instance = TakeVideosController(context, lifecycleOwner)
            }
            return@synchronized instance!!
        }
    }

    /**
     * Gives the output file for each recording, tells whether the recorder can pause, and does
     * clear and save after remake or confirm.
     */
    private val videoPathUtils = VideoPathUtils(context)
    private var cameraDevice: CameraDevice? = null
    /**
     * Holds one permit. openCamera takes it, and the device callbacks give it back once the open
     * completes or fails. closeCamera holds it for the whole teardown, so a close cannot overlap a
     * pending open.
     */
    private val cameraOpenCloseLock = Semaphore(1)
    private var mediaRecorder: MediaRecorder? = null
    private lateinit var previewRequestBuilder: CaptureRequest.Builder
    private lateinit var videoSize: Size
    private lateinit var previewSize: Size
    private var captureSession: CameraCaptureSession? = null
    /**
     * Keeps the candidate whose width/height ratio is closest to w/h, among widths from 640 up to
     * 1000 for preview or 3000 for video. Example for a 1080x1920 portrait view, called as (1920,
     * 1080): the ratio is 1.777. For video, 1920x1080 scores a diff of 0 and wins. For preview,
     * 1920 is above 1000, so 960x720 and 640x480 tie at 0.444, and the earlier one stays because
     * only a strictly smaller diff replaces it.
     */
    private fun chooseVideoSize(choices: Array<Size>, w: Int, h: Int, isPreview: Boolean): Size {
        val aspectRatio = w.toFloat() / h
        Log.e(TAG, aspectRatio.toString())
        val minWidth = 640
        val maxWidth = if (isPreview) 1000 else 3000
        var adequateSize: Size? = null
        var lastDiff = -1f
        choices.forEach {
            if (it.width in minWidth..maxWidth) {
                val diff = abs(it.width.toFloat() / it.height - aspectRatio)
                if (diff < lastDiff || lastDiff < 0) {
                    lastDiff = diff
                    adequateSize = it
                }
            }
        }
        // This second pass runs only when no width fell in the window, so lastDiff is still -1
        // here. It drops the upper width bound.
        if (null == adequateSize) {
            choices.forEach {
                if (it.width >= minWidth) {
                    val diff = abs(it.width.toFloat() / it.height - aspectRatio)
                    if (diff < lastDiff || lastDiff < 0) {
                        lastDiff = diff
                        adequateSize = it
                    }
                }
            }
        }
        // If no width reaches 640, the last listed size is used. With an empty array this index is
        // -1 and throws.
        return adequateSize ?: choices[choices.size - 1]
    }
    /**
     * Teardown order is session, device, timer, then recorder, all under the permit. The recorder
     * is released here and built again in openCamera.
     */
    private fun closeCamera() {
        try {
            cameraOpenCloseLock.acquire()
            closePreviewSession()
            cameraDevice?.close()
            cameraDevice = null
            timLiveData.end()
            mediaRecorder?.release()
            mediaRecorder = null
        } catch (e: InterruptedException) {
            onCameraListener?.onError(RuntimeException("Interrupted while trying to lock camera closing.", e))
        } finally {
            cameraOpenCloseLock.release()
        }
    }
    private fun closePreviewSession() {
        captureSession?.close()
        captureSession = null
    }
    /**
     * Only for 90 and 270 degree display rotations does it build a fill-then-rotate matrix. At 0
     * and 180 the matrix stays identity, so setTransform clears any earlier transform.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        if (null == getActivity()) {
            return
        }
        val rotation = (getActivity()!! as FragmentActivity).windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        //预览尺寸是对于传感器方向的w和h，而非设备方向的
        val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        //横屏时
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            //将预览尺寸对好中心位置
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            //将两个尺寸重新合并
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // The larger factor fills the whole view and crops the overflow, so no letterbox
            // appears.
            val scaleH = viewHeight.toFloat() / previewSize.height
            val scaleW = viewWidth.toFloat() / previewSize.width
            val scale = max(scaleH, scaleW)
            //设定缩放
            matrix.postScale(scale, scale, centerX, centerY)

            //计算旋转角度
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        }
        binding.viewFinder.setTransform(matrix)
    }
    /**
     * With a non-Activity context this returns null, so transforms, camera opening, recorder setup
     * and the runOnUiThread posts are all skipped.
     */
    private fun getActivity(): Activity? {
        return if (context is Activity) {
            context
        } else {
            null
        }
    }
    private val compositeDisposable = CompositeDisposable()

    private val timLiveData = TimeLiveData()

    /**
     * One callback object serves every open, and switchCamera reuses it too. It runs on
     * backgroundHandler.
     */
    private fun getStateCallback(): CameraDevice.StateCallback {
        return object : CameraDevice.StateCallback() {
            override fun onDisconnected(cameraDevice: CameraDevice) {
                // A callback for a device still opening releases the permit taken in openCamera.
                // Without this, the next open would time out after 2.5 s.
                if (this@TakeVideosController.cameraDevice !== cameraDevice) {
                    cameraOpenCloseLock.release()
                }
                cameraDevice.close()
                // The field is cleared so that startPreview and startRecording treat the camera as
                // absent.
                this@TakeVideosController.cameraDevice = null
            }

            override fun onError(cameraDevice: CameraDevice, error: Int) {
                if (this@TakeVideosController.cameraDevice !== cameraDevice) {
                    cameraOpenCloseLock.release()
                }
                cameraDevice.close()
                this@TakeVideosController.cameraDevice = null
                // Clears only the singleton reference. The listeners and lifecycle registration
                // stay in place.
                release()
            }

            override fun onOpened(cameraDevice: CameraDevice) {
                // The device is stored before the permit is released, so the identity checks in
                // onDisconnected and onError see it as open rather than still opening.
                this@TakeVideosController.cameraDevice = cameraDevice
                cameraOpenCloseLock.release()

                // Session creation touches the TextureView, so it is posted to the UI thread and
                // not run on the camera thread.
                getActivity()?.runOnUiThread {
                    startPreview()
                    configureTransform(binding.viewFinder.width, binding.viewFinder.height)
                }
            }
        }
    }

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    /**
     * The view tree is built once here and exposed through photographVideoViewBinding for the host
     * to attach.
     */
    private val binding = PhotographVideoViewBinding.inflate(if (context is AppCompatActivity) context.layoutInflater else LayoutInflater.from(context))
    val photographVideoViewBinding: PhotographVideoViewBinding
        get() = binding

    /**
     * An empty id means the first open picks cameraIdList[0]. lensFacing stays -1 until a camera
     * has been chosen.
     */
    private var currentCameraId: String = ""
    private var lensFacing: Int = -1

    @SuppressLint("CheckResult")
    private fun bindClick(view: View, seconds: Long) {
        //防抖
        val result = RxView.clicks(view)
            .throttleFirst(seconds, TimeUnit.SECONDS)
            .subscribe { onClick(view) }
        // The subscriptions are collected here and disposed in onDestroy.
        compositeDisposable.add(result)
    }

    private fun initListener() {
        // The shutter drops repeat taps for 2 seconds and the other buttons for 1 second. Only the
        // first tap in each window reaches onClick.
        bindClick(binding.photograph, 2)
        bindClick(binding.head.back, 1)
        bindClick(binding.head.flash, 1)
        bindClick(binding.head.switchLens, 1)
        bindClick(binding.remake, 1)
        bindClick(binding.determine, 1)

        // Each formatted time value from the timer is written straight into the time label while
        // the owner is active.
        timLiveData.observe(lifecycleOwner) {
            binding.time.text = it
        }
    }

    private var stateCallback = getStateCallback()

    /** 相机相关 */
    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int, height: Int) {
        val activity = getActivity()
        if (null == activity || activity.isFinishing) {
            return
        }
        val cameraManager = this.cameraManager
        try {
            // Waits up to 2500 ms for the permit. The RuntimeException thrown on timeout is not
            // one of the caught types, so it propagates to whoever called openCamera.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            val cameraCharacteristics = if (currentCameraId.isEmpty()) {
                currentCameraId = cameraManager.cameraIdList[0]
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(currentCameraId)
                //后置
                lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) ?: CameraCharacteristics.LENS_FACING_BACK
                // A front-facing first camera hides the flash button, since flash is only offered
                // on the back lens.
                if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    binding.head.flash.visibility = View.GONE
                }
                cameraCharacteristics
            } else {
                cameraManager.getCameraCharacteristics(currentCameraId)
            }
            //设置传感器监听
            relativeOrientation.characteristics = cameraCharacteristics
            relativeOrientation.value
            val map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?: throw RuntimeException("Cannot get available preview/video sizes")

            // A missing orientation makes !! throw a NullPointerException. The catch below
            // releases the permit and reports it.
            sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!

            // Both sizes come from MediaRecorder output sizes, and the view's width and height are
            // passed swapped to match sensor orientation.
            videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java), height, width, false)
            previewSize = chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java), height, width, true)

            Log.e(TAG, "---------->" + previewSize + ",w:" + width + ",h:" + height + "---" + videoSize)
            // The TextureView's aspect ratio follows the preview size. The dimensions are swapped
            // in portrait because the preview size uses sensor orientation.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.viewFinder.setAspectRatio(previewSize.width, previewSize.height)
            } else {
                binding.viewFinder.setAspectRatio(previewSize.height, previewSize.width)
            }
            //计算旋转角度
            configureTransform(width, height)
            // Any previous recorder is released before a fresh one is created, so each opened
            // device gets its own unconfigured recorder.
            mediaRecorder?.release()
            mediaRecorder = MediaRecorder()
            // Device state callbacks are delivered on backgroundHandler.
            cameraManager.openCamera(currentCameraId, stateCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            cameraOpenCloseLock.release()
            onCameraListener?.onError(e)
        } catch (e: NullPointerException) {
            cameraOpenCloseLock.release()
            onCameraListener?.onError(e)
        } catch (e: InterruptedException) {
            // No permit was acquired when the wait was interrupted, so none is released on this
            // path.
            onCameraListener?.onError(RuntimeException("Interrupted while trying to lock camera opening."))
        }
    }

    /** 线程相关 */
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    /**
     * The handler must exist before openCamera runs, since both the device callbacks and the
     * session callbacks are delivered on it.
     */
    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("CameraBackground")
            .also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
    }
    private fun stopBackgroundThread() {
        // quitSafely lets queued messages finish first, and join then blocks until the thread
        // ends. The fields are nulled only when join returns normally.
        backgroundThread?.quitSafely()

        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * onClick toggles this between 0 (FLASH_MODE_OFF) and 2 (FLASH_MODE_TORCH). It is applied only
     * to the recording request, so the preview never lights the flash.
     */
    private var flashMode = CaptureRequest.FLASH_MODE_OFF

    /** 录制相关 */
    // 传感器方向
    private var sensorOrientation = 0
    private var isRecordingVideo = false
    /**
     * The orientation captured at recording start is reused when resume has to start a new
     * recording.
     */
    private var hint: Int? = null
    /** 调整预览 */
    //预览UI更新
    private fun updatePreview() {
        if (null == cameraDevice) {
            return
        }
        try {
            //UI更新
            setUpCaptureRequestBuilder(previewRequestBuilder)
            captureSession?.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }
    }

    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder?) {
        builder?.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
    }

    /**
     * MediaRecorder needs the orientation hint and both sources set before setOutputFormat, and
     * the encoder settings after it. prepare() must succeed before the recorder's surface can be
     * read, and it can throw IOException.
     */
    private fun setUpMediaRecorder() {
        val activity = getActivity() ?: return
        hint?.let {
            Log.i(TAG, "OrientationHint$it")
            mediaRecorder?.setOrientationHint(it)
        }
        mediaRecorder?.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(videoPathUtils.getVideoPath())
            setVideoEncodingBitRate(10000000)
            setVideoFrameRate(30)
            setVideoSize(videoSize.width, videoSize.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            /*prepare() 方法需要配置 MediaRecorder 对象*/
            prepare()
        }
    }

    //请求录制创建会话
    private fun startRecording(): Boolean {
        // Returns false without touching the recorder when there is no device or no texture. The
        // true path only means a session was requested.
        if (null == cameraDevice || !binding.viewFinder.isAvailable) {
            return false
        }
        animation(binding.photograph, R.drawable.ic_photograph_video_pause)
        try {
            // The camera runs one session at a time, so the preview session is closed before the
            // two-surface recording session replaces it.
            closePreviewSession()
            setUpMediaRecorder()
            val texture = binding.viewFinder?.surfaceTexture?.apply {
                setDefaultBufferSize(previewSize.width, previewSize.height)
            }
            val surface = Surface(texture)
            // This surface only exists after prepare(), which is why setUpMediaRecorder runs
            // first.
            val recorderSurface = mediaRecorder!!.surface
            val surfaces = ArrayList<Surface>().apply {
                add(surface)
                add(recorderSurface)
            }
            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply {
                addTarget(surface)
                addTarget(recorderSurface)
                set(CaptureRequest.FLASH_MODE, flashMode)
            }
            cameraDevice?.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    //UI更新
                    this@TakeVideosController.captureSession = cameraCaptureSession
                    updatePreview()
                    // The recorder starts only after the session is configured and frames are
                    // flowing. A true return means the session was requested, not that recording
                    // began. A failed configuration returns to the preview.
                    getActivity()?.runOnUiThread {
                        binding.photograph.apply {
                            isRecordingVideo = true
                            mediaRecorder?.start()
                        }
                        Log.e(TAG, "---->onConfigured")

                    }
                }

                // Setting the flag to true first keeps stopRecordingVideoAnimation from returning
                // early. It then resets the UI and sets the flag back to false.
                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                    Log.e(TAG, "---->onConfigureFailed")
                    getActivity()?.runOnUiThread {
                        isRecordingVideo = true
                        stopRecordingVideoAnimation()
                        mediaRecorder?.reset()
                        animation(binding.photograph, R.drawable.ic_photograph_take_video)
                        startPreview()
                        onCameraListener?.onError(RuntimeException("onConfigureFailed"))
                    }
                }
            }, backgroundHandler)
            return true
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
            mediaRecorder?.reset()
            animation(binding.photograph, R.drawable.ic_photograph_take_video)
            startPreview()
            onCameraListener?.onError(e)
        }
        return false
    }

    /**
     * The timer starts and the header slides up by its own height only after the session has been
     * requested.
     */
    private fun startRecordingVideo() {
        hint = relativeOrientation.value
        isPause = false
        if (startRecording()) {
            binding.time.visibility = View.VISIBLE
            timLiveData.start()
            binding.head.root.apply {
                animate().translationY(-height.toFloat()).setDuration(200).start()
            }
        }
    }
    private var isPause = false

    /**
     * Builds a one-surface TEMPLATE_PREVIEW session. It is used after opening, after stopping a
     * recording, and after a failed recording setup.
     */
    private fun startPreview() {
        if (null == cameraDevice || !binding.viewFinder.isAvailable) {
            return
        }
        try {
            closePreviewSession()// 关闭上一次回话
            val texture = binding.viewFinder.surfaceTexture
            texture?.setDefaultBufferSize(previewSize.width, previewSize.height)
            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)

            val surface = Surface(texture)
            previewRequestBuilder.addTarget(surface)

            cameraDevice?.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    //UI更新
                    this@TakeVideosController.captureSession = cameraCaptureSession
                    updatePreview()
                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                    onCameraListener?.onError(RuntimeException("onConfigureFailed"))
                }
            }, backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Searches the id list for the first camera facing the other way, sets it as current, and
     * reopens it at the view's current size. If lensFacing is still -1, neither branch matches and
     * nothing changes.
     */
    private fun switchCamera() {
        try {
            val cameraIds = cameraManager.cameraIdList
            for (id in cameraIds) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val configs = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                //切换前置
                if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                    if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        binding.head.flash.visibility = View.GONE
                        currentCameraId = id
                        lensFacing = CameraCharacteristics.LENS_FACING_FRONT
                        cameraDevice?.close()
                        openCamera(binding.viewFinder.width, binding.viewFinder.height)
                        return
                    }
                }
                //切换后置
                if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                    if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                        binding.head.flash.visibility = View.VISIBLE
                        Log.i(TAG, "----->前置转后置")
                        currentCameraId = id
                        lensFacing = CameraCharacteristics.LENS_FACING_BACK
                        cameraDevice?.close()
                        openCamera(binding.viewFinder.width, binding.viewFinder.height)
                        return
                    }
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()

        }
    }

    /**
     * The UI reset runs first, while isRecordingVideo is still true, then the recorder is stopped.
     */
    private fun stopRecordingVideo() {
        stopRecordingVideoAnimation()
        stopRecording()
    }

    private fun stopRecordingVideoAnimation() {
        if (!isRecordingVideo) {
            return
        }
        // The shutter icon is not rotated while recording, because the observer skips that, so
        // here it catches up to the current orientation.
        relativeOrientation.value?.let {
            binding.photograph.animate().rotation(relativeOrientation.byRelativeToAbsoluteRotation(it).toFloat()).setDuration(200).start()
        }
        timLiveData.end()
        binding.time.text = null
        binding.time.visibility = View.GONE
        binding.groupComplete.visibility = View.GONE
        binding.head.root.apply {
            animate().translationY(0f).setDuration(200).start()
        }
        isRecordingVideo = false
    }

    /**
     * reset() returns the recorder to its initial state, so the next setUpMediaRecorder can
     * configure it again without a new instance.
     */
    private fun stopRecording() {
        animation(binding.photograph, R.drawable.ic_photograph_take_video)
        mediaRecorder?.apply {
            stop()
            reset()
        }
        startPreview()
    }

    @SuppressLint("NewApi")
    private fun pauseRecordingVideo() {
        isPause = true
        if (videoPathUtils.isCanPause) {
            animation(binding.photograph, R.drawable.ic_photograph_take_video)
            mediaRecorder?.pause()
        } else {
            stopRecording()
        }


        timLiveData.pause()
        binding.groupComplete.visibility = View.VISIBLE
    }

    @SuppressLint("NewApi")
    private fun resumeRecordingVideo() {
        isPause = false
        if (videoPathUtils.isCanPause) {
            mediaRecorder?.resume()
            animation(binding.photograph, R.drawable.ic_photograph_video_pause)
        } else {
            startRecording()
        }
        timLiveData.resume()

        binding.groupComplete.visibility = View.GONE
    }

    /**
     * Collapses a circular clip from half the larger side down to 0 over 200 ms, swaps in the
     * drawable, then expands it back over 200 ms. A 120x80 view uses radius 60. The swap also
     * happens on cancel, so the icon always changes.
     */
    private fun animation(imageView: ImageView, @DrawableRes res: Int) {
        val animate = ViewAnimationUtils.createCircularReveal(imageView, imageView.width / 2, imageView.height / 2, (imageView.width / 2).coerceAtLeast(imageView.height / 2).toFloat(), 0f)
        animate.duration = 200
        animate.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                imageView.setImageResource(res)
                animate.removeAllListeners()
                val animateR = ViewAnimationUtils.createCircularReveal(imageView, imageView.width / 2, imageView.height / 2, 0f, (imageView.width / 2).coerceAtLeast(imageView.height / 2).toFloat())
                animateR.duration = 200
                animateR.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                imageView.setImageResource(res)
                animate.removeAllListeners()
                val animateR = ViewAnimationUtils.createCircularReveal(imageView, imageView.width / 2, imageView.height / 2, 0f, (imageView.width / 2).coerceAtLeast(imageView.height / 2).toFloat())
                animateR.duration = 200
                animateR.start()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        animate.start()
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                binding.photograph.id -> {
                    // The shutter has three meanings. When idle it starts recording, while
                    // recording it pauses, and while paused it resumes.
                    if (isRecordingVideo) {
                        if (isPause) {
                            resumeRecordingVideo()
                        } else {
                            pauseRecordingVideo()
                        }
                    } else {
                        startRecordingVideo()
                    }
                }

                binding.head.back.id -> {
                    onCameraListener?.onFinish()
                }

                binding.head.flash.id -> {
                    // Compares against 0, the value of FLASH_MODE_OFF. The change takes effect at
                    // the next recording start.
                    val newFlashMode = if (flashMode == 0) {
                        binding.head.flash.setImageResource(R.drawable.ic_photograph_flash_on)
                        2
                    } else {
                        binding.head.flash.setImageResource(R.drawable.ic_photograph_flash_off)
                        0
                    }
                    flashMode = newFlashMode
                }

                binding.head.switchLens.id -> {
                    switchCamera()
                }

                binding.remake.id -> {
                    // With pause support, the paused recorder is still open and must be stopped.
                    // Without it, pause already stopped the recorder, so only the UI is reset.
                    if (videoPathUtils.isCanPause) {
                        stopRecordingVideo()
                    } else {
                        stopRecordingVideoAnimation()
                    }
                    videoPathUtils.clear()
                }

                binding.determine.id -> {
                    if (videoPathUtils.isCanPause) {
                        stopRecordingVideo()
                    } else {
                        stopRecordingVideoAnimation()
                    }
                    videoPathUtils.save()
                }
            }
        }
    }

    /**
     * Used only when the texture was not ready in onResume. It opens the camera once the surface
     * exists and reapplies the transform when the size changes.
     */
    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            configureTransform(width, height)
        }

        // Returning true lets the TextureView release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
    }

    /**
     * The same listener also goes to videoPathUtils, so errors and results from both reach one
     * place.
     */
    var onCameraListener: OnCameraListener? = null
        set(value) {
            field = value
            videoPathUtils.onCameraListener = value
        }

    //创建传感器
    private lateinit var relativeOrientation: OrientationLiveData

    /**
     * Property initializers and init blocks run in source order, so binding and the other fields
     * above already exist when this observer is created.
     */
    init {
        relativeOrientation = OrientationLiveData(context).apply {
            observe(lifecycleOwner) { orientation ->
                Log.d(TAG, "Orientation changed: $orientation")
                // The shutter icon keeps its orientation during a recording and is rotated again
                // by stopRecordingVideoAnimation.
                if (isRecordingVideo) {
                    return@observe
                }
                //更改拍照icon自动旋转
                val rotate = relativeOrientation.byRelativeToAbsoluteRotation(orientation!!)
                val animate = binding.photograph.animate()
                animate.rotation(rotate.toFloat())
                    .setDuration(200)
                    .start()
            }
        }
    }

    init {
        // When the owner is already past CREATED, addObserver replays the events up to its current
        // state, so onResume can run here during construction.
        lifecycleOwner.lifecycle.addObserver(this)
        initListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        Log.e(TAG, "onLifecycleChanged")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        Log.e(TAG, "onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        Log.e(TAG, "onStart")
    }

    /**
     * Each resume discards the earlier recording state and clears stored paths, because onPause
     * closed the recorder.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        Log.e(TAG, "onResume")
        if (isRecordingVideo) {
            binding.head.root.animate().translationY(0f).setDuration(0).start()
        }
        binding.photograph.setImageResource(R.drawable.ic_photograph_take_video)
        isRecordingVideo = false
        isPause = false
        binding.groupComplete.visibility = View.GONE
        binding.time.visibility = View.GONE
        videoPathUtils.clear()

        // The thread has to start before openCamera, whose callbacks are posted to
        // backgroundHandler.
        startBackgroundThread()
        if (binding.viewFinder.isAvailable) {
            openCamera(binding.viewFinder.width, binding.viewFinder.height)
        } else {
            binding.viewFinder.surfaceTextureListener = surfaceTextureListener
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        Log.e(TAG, "onPause")
        // The camera is closed while the handler thread still runs, then the thread is stopped.
        closeCamera()
        stopBackgroundThread()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        Log.e(TAG, "onStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Log.e(TAG, "onDestroy")
        // Disposing the click subscriptions and clearing the singleton lets the next getInstance
        // build a fresh controller.
        compositeDisposable.clear()
        release()
    }

    /**
     * Only the static reference is dropped. No camera, thread or recorder is closed here.
     */
    fun release() {
        if (instance == null) {
            return
        }
        instance = null
    }
}
