package com.ralbenex.permissions

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PermissionsDispatcherTest {

    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        PermissionsRationale.isUseSyncTopExplain = true
        PermissionsRationale.firstRefusalShowDialog = false
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    /** The tests run on SDK 35 only; a branch for another API level sees that level as the device's. */
    private fun deviceSdk(level: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)

    @After
    fun restoreSdk() = deviceSdk(35)

    private fun latestPermissionsDialog(): PermissionsDialog {
        idleMain()
        val dialog = ShadowDialog.getLatestDialog() as PermissionsDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Test
    fun cameraWithRationaleDialog_grantedDeniedAndNeverAskAgain() {
        PermissionsRationale.isUseSyncTopExplain = false
        val results = mutableListOf<Boolean>()

        // Denied: the rationale dialog explains the camera, its button asks the system.
        PermissionsDispatcher.checkAndObtainCameraPermission(activity, true) { results += it }
        var dialog = latestPermissionsDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_permission_content).text
            .contains(activity.getString(R.string.label_permission_camera_usage_desc)))
        dialog.findViewById<View>(R.id.btn_permission_positive).performClick()
        answerPrompt(activity)
        assertEquals(listOf(false), results)

        // Asked before and no rationale any more: never ask again, the dialog sends to settings.
        PermissionsDispatcher.checkAndObtainCameraPermission(activity, false) { results += it }
        answerPrompt(activity)
        dialog = latestPermissionsDialog()
        val confirm = dialog.findViewById<TextView>(R.id.btn_permission_positive)
        assertEquals(activity.getString(R.string.label_permission_positive_setting), confirm.text.toString())
        confirm.performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(activity.packageName, settings.data!!.schemeSpecificPart)

        // Granted in settings: the result goes on as granted, and a later call goes straight on.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        idleMain()
        PermissionsDispatcher.checkAndObtainCameraPermission(activity, true) { results += it }
        assertEquals(listOf(false, true, true), results)
    }

    @Test
    fun storageRead_sdk28_grantedIsOne() {
        deviceSdk(28)
        var status = 0
        PermissionsDispatcher.checkAndObtainImageStoragePermission(activity) { status = it }
        answerPrompt(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(1, status)
    }

    @Test
    fun storageRead_sdk34_partialAccessIsTwo() {
        deviceSdk(34)
        var status = 0
        PermissionsDispatcher.checkAndObtainImageStoragePermission(activity) { status = it }
        answerPrompt(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(2, status)
    }

    @Test
    fun writeStorage_belowQ_asksReadAndWrite() {
        deviceSdk(28)
        var granted: Boolean? = null
        PermissionsDispatcher.checkAndObtainWriteExternalStoragePermission(activity) { granted = it }
        answerPrompt(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertEquals(true, granted)
    }

    @Test
    fun allFilesAccessAndNotifications() {
        ShadowEnvironment.addExternalDir("sdcard")
        setAllFilesAccess(activity, AppOpsManager.MODE_ERRORED)
        var allFiles: Boolean? = null
        PermissionsDispatcher.checkAndObtainManageExternalStoragePermission(activity) { allFiles = it }
        latestPermissionsDialog().findViewById<View>(R.id.btn_permission_positive).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        setAllFilesAccess(activity, AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        idleMain()
        assertEquals(true, allFiles)

        var notify: Boolean? = null
        PermissionsDispatcher.checkAndObtainNotificationPermission(activity) { notify = it }
        answerPrompt(activity, Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(true, notify)
        assertTrue(PermissionsDispatcher.hasNotificationPermission(activity))
    }
}
