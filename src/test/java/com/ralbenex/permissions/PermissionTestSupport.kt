package com.ralbenex.permissions

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Answers the last system permission prompt: the named permissions granted, the rest denied. */
fun answerPrompt(activity: Activity, vararg granted: String) {
    idleMain()
    val request = shadowOf(activity).lastRequestedPermission
    shadowOf(activity.application).grantPermissions(*granted)
    val results = request.requestedPermissions.map {
        if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    }.toIntArray()
    // As the framework does when it delivers the answer: the activity may ask again afterwards.
    Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }
        .setBoolean(activity, false)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    idleMain()
}

/** Runs the main looper (dialogs' delays and Compose frames included). */
fun idleMain() {
    repeat(4) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** The user's all-files-access switch for this app (the app op behind MANAGE_EXTERNAL_STORAGE). */
fun setAllFilesAccess(context: Context, mode: Int) {
    val appOps = context.getSystemService(AppOpsManager::class.java)
    shadowOf(appOps).setMode("android:manage_external_storage", context.applicationInfo.uid, context.packageName, mode)
}
