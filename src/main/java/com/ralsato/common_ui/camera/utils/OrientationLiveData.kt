/*
 * Publishes the rotation in degrees between the camera sensor and the device as the device turns,
 * but only while the LiveData has active observers. The orientation listener is enabled in
 * onActive and disabled in onInactive. Each reading is snapped to a Surface rotation and combined
 * with the sensor orientation and lens facing. The result is posted only when it differs from the
 * current value.
 */
package com.ralsato.common_ui.camera.utils

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import android.view.OrientationEventListener
import android.view.Surface
import androidx.lifecycle.LiveData

class OrientationLiveData(context: Context , var characteristics: CameraCharacteristics?) :
    LiveData<Int>() {

    constructor(context: Context):this(context,null)

    private val listener = object : OrientationEventListener(context.applicationContext) {
        override fun onOrientationChanged(orientation: Int) {
            // Readings are dropped until characteristics is set, which the single-argument
            // constructor leaves null.
            if (characteristics == null) return

            // Each quarter turn takes the 90 degrees centred on it; 0..45 and 316..359 map to
            // ROTATION_0, and so does ORIENTATION_UNKNOWN (-1).
            val rotation = when (orientation) {
                in 46..135 -> Surface.ROTATION_90
                in 136..225 -> Surface.ROTATION_180
                in 226..315 -> Surface.ROTATION_270
                else -> Surface.ROTATION_0
            }
            val relative = computeRelativeRotation(characteristics!!, rotation)
            if (value == null || relative != value) {
                postValue(relative)
            }
        }
    }

    override fun onActive() {
        super.onActive()
        listener.enable()
        Log.i("test_","------>${Thread.currentThread().name}")
    }

    override fun onInactive() {
        super.onInactive()
        listener.disable()
    }

    companion object {

        @JvmStatic
        private fun computeRelativeRotation(
            characteristics: CameraCharacteristics,
            surfaceRotationDegrees: Int
        ): Int {
            val sensorOrientationDegrees =
                characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!

            val deviceOrientationDegrees = when (surfaceRotationDegrees) {
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> 0
            }

            val sign =
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) 1 else -1

            // Front lenses subtract the device angle, others add it, and adding 360 keeps the
            // result non-negative; a back lens with sensor 90 and device at 90 gives (90 + 90 +
            // 360) % 360 = 180.
            return (sensorOrientationDegrees - (deviceOrientationDegrees * sign) + 360) % 360
        }
    }

    /**
     * 根据相对于自然方向的角度计算出按视角划分方向角度
     */
    fun byRelativeToAbsoluteRotation(rotation:Int):Int {
        // Swaps 0 with 90 and 180 with 270; any value outside those four returns 0, the same as
        // for 90.
        return when (rotation) {
            0 -> 90
            90-> 0
            180 -> 270
            270-> 180
            else -> 0
        }
    }
}
