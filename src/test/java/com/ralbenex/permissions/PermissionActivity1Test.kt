package com.ralbenex.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PermissionInfo
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionActivity1Test {

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun screenTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach { walk(it) }
        }
        walk(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    @Test
    fun listsDeclaredDangerousPermissionsWithTheirStates() {
        // The platform's definitions of the declared dangerous permissions, as a device has them.
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS).forEach {
            packageManager.addPermissionInfo(PermissionInfo().apply { name = it; protectionLevel = PermissionInfo.PROTECTION_DANGEROUS })
        }
        val controller = Robolectric.buildActivity(PermissionActivity1::class.java).setup()
        val activity = controller.get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Coming back from the settings screen re-reads every row's state.
        controller.pause().resume()
        idleMain()

        val texts = screenTexts(activity)
        val camera = texts.indexOf(activity.getString(R.string.permission_camera_permissions))
        assertEquals(activity.getString(R.string.permission_enabled), texts[camera + 2])
        val notification = texts.indexOf(activity.getString(R.string.permission_notification_permission))
        assertEquals(activity.getString(R.string.permission_setting), texts[notification + 2])
        // Only declared permissions are listed.
        assertFalse(texts.contains(activity.getString(R.string.permission_record_audio_permissions)))
        // The listing of declared permissions carries each one's grant state.
        val states = PermissionHelper1.getAllGrantedPermissions(activity).associate { it.permission to it.state }
        assertEquals(0 to -1, states[Manifest.permission.CAMERA] to states[Manifest.permission.POST_NOTIFICATIONS])
    }
}
