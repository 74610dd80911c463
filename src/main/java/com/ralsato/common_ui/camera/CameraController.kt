/*
 * Shares one camera controller per lifecycle owner and camera type, handing the work to a
 * TakePicturesController or a TakeVideosController chosen in the constructor. getInstance keeps
 * the static instance only while owner and type both match and replaces it otherwise. Each
 * controller observes its owner's lifecycle and on ON_DESTROY clears the static slot and releases
 * its sub-controller. The listener setter forwards to whichever sub-controller exists, and
 * rootView exposes that sub-controller's view.
 */
package com.ralsato.common_ui.camera

import android.content.Context
import android.util.Log
import android.view.View
import androidx.annotation.IntDef
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.ralsato.common_ui.camera.listener.OnCameraListener

@Suppress("unused")
class CameraController : LifecycleObserver {
    private val context: Context
    private val lifecycleOwner: LifecycleOwner

    @CameraType
    val cameraType: Int

    var picturesController: TakePicturesController? = null
    var videosController: TakeVideosController? = null

    companion object {
        /**
         * Holds the context and owner strongly until onDestroy clears it.
         */
        private var instance: CameraController? = null

        /**
         * @param activity 传入的Activity
         * @param cameraType 相机类型
         */
        fun getInstance(activity: AppCompatActivity, @CameraType cameraType: Int): CameraController {
            return getInstance(activity, activity, cameraType)
        }

        fun getInstance(fragment: Fragment, @CameraType cameraType: Int): CameraController {
            // Throws if the fragment is not attached, since its context is then null.
            return getInstance(fragment.context!!, fragment, cameraType)
        }

        fun getInstance(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            @CameraType cameraType: Int
        ): CameraController {
            // Later calls with the same owner and camera type return the existing controller.
            synchronized(this) {
                val current = instance
                // Owners are compared by identity; e.g. the same activity asking for TAKE_VIDEOS
                // after TAKE_PICTURES gets a new controller, and the old one is dropped here
                // without a release call.
                if (current == null || current.lifecycleOwner !== lifecycleOwner || current.cameraType != cameraType) {
                    instance = CameraController(context, lifecycleOwner, cameraType)
                }
                return instance!!
            }
        }
    }


    private constructor(context: Context, lifecycleOwner: LifecycleOwner, @CameraType cameraType: Int) {
        this.context = context
        this.lifecycleOwner = lifecycleOwner
        this.cameraType = cameraType
        // The listener is still null here, so sub-controllers start without one until the
        // onCameraListener setter pushes a value.
        initController()
        this.lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun initController() {
        // Any value other than TAKE_PICTURES builds a video controller.
        when (cameraType) {
            CameraType.TAKE_PICTURES -> {
                picturesController = TakePicturesController.getInstance(context, lifecycleOwner)
                picturesController!!.onCameraListener = onCameraListener
            }
            else -> {
                videosController = TakeVideosController.getInstance(context, lifecycleOwner)
                videosController!!.onCameraListener = onCameraListener
            }
        }
    }


    /**
     * 获取相机的RootView
     */
    val rootView: View
        get() = when {
            // Only one sub-controller is ever set, so the order only decides the error case.
            picturesController != null -> {
                Log.e("test", "------------->")
                picturesController!!.photographPictureViewBinding.root
            }
            videosController != null -> videosController!!.photographVideoViewBinding.root
            else -> throw RuntimeException("root view is null")
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Log.e("test_", "---onDestroy")
        // Clears the static slot only if it still points here, so a newer controller for another
        // type is kept.
        if (instance === this) instance = null
        release()
    }

    /**
     * 释放相机
     */
    fun release() {
        // Exceptions from release are printed and swallowed; CameraActivity also calls release in
        // its own onDestroy.
        try {
            picturesController?.release()
            videosController?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    var onCameraListener: OnCameraListener? = null
        set(value) {
            field = value
            videosController?.onCameraListener = value
            picturesController?.onCameraListener = value
        }


    /**
     * Source retention means the allowed values are checked only by lint, not at run time.
     */
    @IntDef(CameraType.TAKE_PICTURES, CameraType.TAKE_VIDEOS)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CameraType {
        companion object {
            const val TAKE_PICTURES = 0
            const val TAKE_VIDEOS = 1
        }
    }

}
