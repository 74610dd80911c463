package com.ralbenex.permissions

import android.Manifest
import android.app.AppOpsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {

    @Test
    fun statusQueriesAndRationaleOfUngrantedPermissions() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        assertTrue(PermissionUtils.hasSelfPermissions(app, Manifest.permission.CAMERA))
        assertFalse(PermissionUtils.hasSelfPermissions(app, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        // All-files access is judged by isExternalStorageManager on API 30+; the rest of the list is still checked.
        setAllFilesAccess(app, AppOpsManager.MODE_ERRORED)
        assertFalse(PermissionUtils.hasSelfPermissions(app, Manifest.permission.MANAGE_EXTERNAL_STORAGE))
        setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED)
        assertFalse(PermissionUtils.hasSelfPermissions(app, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO))
        assertTrue(PermissionUtils.hasSelfPermissions(app, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA))

        assertEquals(3, PermissionUtils.hasSelfReadStoragePermissions(app))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        assertEquals(2, PermissionUtils.hasSelfReadStoragePermissions(app))
        assertFalse(PermissionUtils.hasStoragePermissions(app))

        // Only ungranted permissions with a text get a numbered line.
        val rationale = PermissionsRationale(
            app, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.READ_CONTACTS
        ).getRationale()
        assertEquals(
            "1." + app.getString(R.string.label_permission_record_audio_usage_desc) + "\n" +
                "2." + app.getString(R.string.permission_read_contacts_permission_hint) + "\n",
            rationale
        )
    }
}
