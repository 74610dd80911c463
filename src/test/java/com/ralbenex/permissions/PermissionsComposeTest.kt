package com.ralbenex.permissions

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsComposeTest {

    @Test
    fun statesLaunchRequestAndResyncOnResume() {
        PermissionsRationale.isUseSyncTopExplain = true
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        lateinit var camera: PermissionState
        lateinit var storage: StoragePermissionState
        activity.setContent {
            camera = rememberCameraPermissionState()
            storage = rememberStoragePermissionState(requestImage = true, requestVideo = false, requestAudio = false)
        }
        idleMain()
        assertFalse(camera.isGranted)
        assertEquals(3, storage.status)

        camera.launchRequest()
        answerPrompt(activity, Manifest.permission.CAMERA)
        assertTrue(camera.isGranted)

        // Partial media access given in settings shows after the activity resumes.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        controller.pause().resume()
        idleMain()
        assertEquals(2, storage.status)

        // Camera taken away in settings: the next resume re-syncs it.
        shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        idleMain()
        assertFalse(camera.isGranted)
    }
}
