package com.ralsato.common_ui.camera

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.TextureView
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.ralsato.common_ui.R
import com.ralsato.common_utils.BaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import testsupport.FakeMediaStore
import java.io.File

/** The camera screen the album opens for a result (request 200). */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BaseApp().init(app)
        FakeMediaStore.install()
    }

    @After
    fun tearDown() {
        System.clearProperty("idphoto.cameraPicture")
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun camera(type: Int) = Robolectric.buildActivity(
        CameraActivity::class.java, Intent(app, CameraActivity::class.java).putExtra(CameraActivity.CAMERA_TYPE, type)
    ).setup()

    @Test
    fun takesAPhotoAndHandsItBack() {
        // The picture the stand-in camera sees: 30x20, green.
        val picture = File(app.cacheDir, "scene.png")
        picture.outputStream().use {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        System.setProperty("idphoto.cameraPicture", picture.absolutePath)
        val controller = camera(0)
        val activity = controller.get()
        val shutter = activity.findViewById<View>(R.id.photograph)
        // The controls are wired once the preview is laid out; the camera binds right after.
        waitFor { activity.findViewById<View>(R.id.remake).hasOnClickListeners() }
        shadowOf(Looper.getMainLooper()).idle()

        val now = SystemClock.uptimeMillis()
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, 5f, 0))
        val confirm = activity.findViewById<View>(R.id.determine)
        waitFor { activity.findViewById<View>(R.id.photo_preview).visibility == View.VISIBLE }
        confirm.performClick()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(CameraActivity.REQUEST_CODE, result.resultCode)
        val uri = result.resultIntent.getParcelableExtra<Uri>(CameraActivity.MEDIA_FILE_URI)!!
        // From Android Q on the photo is a MediaStore entry, so there is no file path.
        assertNull(result.resultIntent.getStringExtra(CameraActivity.MEDIA_FILE_PATH))
        val saved = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(30 to 20, saved.width to saved.height)
        controller.destroy()
    }

    @Test
    fun recordsAVideoOnceTheMicrophoneIsAllowed() {
        // The device's camera: a back lens that records 1920x1080, 1280x720 and 640x480.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(Size(1920, 1080)).addOutputSize(Size(1280, 720)).addOutputSize(Size(640, 480)).build())
        }
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)

        val controller = camera(1)
        val activity = controller.get()
        // No microphone permission yet: the screen asks for it and shows no camera.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        assertNull(activity.findViewById<View>(R.id.view_finder))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // The screen gets its preview surface, and the camera opens on it.
        val finder = activity.findViewById<TextureView>(R.id.view_finder)
        val surface = SurfaceTexture(0)
        finder.setSurfaceTexture(surface)
        finder.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, 1080, 1920)
        // The device opens on the controller's background thread, and the preview session after it.
        val videos = ReflectionHelpers.getStaticField<Any>(TakeVideosController::class.java, "instance")
        waitFor { ReflectionHelpers.getField<Any?>(videos, "captureSession") != null }
        val shutter = activity.findViewById<View>(R.id.photograph)
        shutter.performClick()
        val time = activity.findViewById<View>(R.id.time)
        assertEquals(View.VISIBLE, time.visibility)
        // The shutter takes one tap in two seconds: wait, then pause.
        Thread.sleep(2100)
        shadowOf(Looper.getMainLooper()).idle()
        shutter.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.determine).visibility)
        activity.findViewById<View>(R.id.determine).performClick()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(CameraActivity.REQUEST_CODE, result.resultCode)
        assertTrue(result.resultIntent.getBooleanExtra(CameraActivity.IS_VIDEO, false))
        val path = File(result.resultIntent.getStringExtra(CameraActivity.MEDIA_FILE_PATH)!!)
        assertEquals("video", path.parentFile!!.name)
        assertTrue(path.name.endsWith(".mp4"))
        controller.destroy()
    }

    @Test
    fun backCancels() {
        val controller = camera(0)
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
        controller.destroy()
    }
}
