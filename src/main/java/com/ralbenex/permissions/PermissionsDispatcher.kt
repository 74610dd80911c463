/*
 * Runs Android runtime-permission requests and sends each outcome to an OnPermissionListener,
 * usually a PermissionsDialog that turns it into a caller callback. The companion entry points
 * choose permission lists by API level for notifications, media storage, camera and all-files
 * access. They all lead into checkAndObtainPermissionIml, which either asks the listener to show a
 * rationale or starts the request through requestMultiplePermissionsWithHistory. That helper
 * records each requested name in a private SharedPreferences file, so requestPermissionsResult can
 * tell a repeated refusal from a first one and pick onNeverAskAgain or onPermissionDenied. Storage
 * entry points report an Int status that is read again from PermissionUtils after the dialog
 * finishes, not the dialog's Boolean.
 */
package com.ralbenex.permissions

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

private const val TAG = "PermissionsDispatcher"

/**
 * Name of the SharedPreferences file whose keys are permission names. Each key is set to true once
 * that permission has been requested, and the file persists across app launches.
 */
private const val PERMISSION_REQUEST_HISTORY = "ralbenex_permission_request_history"

/**
 * Picks the never-ask-again route only when every permission was requested on an earlier call and
 * the rationale flag is false. Example: askedBefore=true with shouldShowRationale=false gives
 * true. A first-ever request (askedBefore=false) gives false whatever the flag is, so a denial on
 * the first ask is never routed as permanent.
 */
fun shouldRouteToNeverAskAgain(
    askedBefore: Boolean,
    shouldShowRationale: Boolean,
): Boolean {
    return askedBefore && shouldShowRationale.not()
}

/**
 * 权限结果请求，将结果分发给监听器
 * @param permissionGranted 权限是否已全部授予
 * @param askedBefore 这些权限此前是否都已申请过
 * @param permissions 申请的权限
 */
internal fun requestPermissionsResult(
    permissionGranted: Boolean,
    showSystemDialog: Boolean,
    askedBefore: Boolean,
    activity: ComponentActivity,
    permissionListener: OnPermissionListener,
    vararg permissions: String,
) {
    // A full grant ends here. The history, the rationale flag and the limited-access check are
    // never looked at.
    if (permissionGranted) {
        permissionListener.onPermissionGranted()
        return
    }

    // Android 14+ 受限访问权限已授予时跳过 neverAskAgain 判断
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
        (Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED in permissions) &&
        PermissionUtils.hasSelfPermissions(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    ) {
        Log.e(TAG, "requestPermissionsResult: READ_MEDIA_VISUAL_USER_SELECTED granted, skip neverAskAgain check")
        // Passing true makes a PermissionsDialog report false without showing itself. The storage
        // callbacks then re-query the media status, which can come back as partial access rather
        // than denial.
        permissionListener.onPermissionDenied(true)
        return
    }

    // Read inside the result path, after the user has answered, so it reflects that latest answer
    // and not the state before the request.
    val showRationale = PermissionUtils.shouldShowRequestPermissionRationale(activity, *permissions)
    Log.e(
        TAG,
        "requestPermissionsResult: ${showRationale.not()} ${showSystemDialog}  ${PermissionsRationale.firstRefusalShowDialog}"
    )

    // Example: a second request for CAMERA, denied again, with the rationale flag now false gives
    // askedBefore=true, so the result goes to onNeverAskAgain. The same denial on the very first
    // request goes to onPermissionDenied.
    if (shouldRouteToNeverAskAgain(askedBefore = askedBefore, shouldShowRationale = showRationale)) {
        permissionListener.onNeverAskAgain()
    } else {
        // never is true when firstRefusalShowDialog is false. A PermissionsDialog then reports
        // false at once instead of asking again.
        permissionListener.onPermissionDenied(never = PermissionsRationale.firstRefusalShowDialog.not())
    }
}

/**
 * Reads the history, marks every name as requested, and then starts the system request. onResult
 * receives the grant outcome together with the history value read before this request.
 */
internal fun requestMultiplePermissionsWithHistory(
    activity: ComponentActivity,
    vararg permissions: String,
    onResult: (allGranted: Boolean, askedBefore: Boolean) -> Unit,
) {
    // MODE_PRIVATE keeps the history file readable only by this app.
    val history = activity.getSharedPreferences(PERMISSION_REQUEST_HISTORY, Activity.MODE_PRIVATE)
    // Read before the write below, so it reflects only earlier calls. Every name must already be
    // recorded. Example: if CAMERA is recorded but RECORD_AUDIO is not, a request for both gives
    // false. An empty array also gives false.
    val allAskedBefore = permissions.isNotEmpty() && permissions.all { history.getBoolean(it, false) }

    // Every name is marked as requested before the request starts, whatever the outcome. The next
    // call for the same set therefore sees askedBefore=true.
    history.edit { permissions.forEach { putBoolean(it, true) } }
    // allAskedBefore is captured by the lambda, so the later result is paired with the value taken
    // before this call's write.
    PermissionUtils.requestMultiplePermissions(activity, *permissions) { allGranted ->
        onResult(allGranted, allAskedBefore)
    }
}

/**
 * Holds an activity, a listener and a permission list for the PermissionRequestIml created when a
 * rationale is shown or all-files access is requested. The activity is held through a
 * WeakReference, so this object alone does not keep it alive, and get() may return null.
 */
class PermissionsDispatcher(
    act: ComponentActivity,
    val listener: OnPermissionListener,
    vararg permission: String
) {
    var permission: Array<out String> = permission
    val activity: WeakReference<ComponentActivity> = WeakReference(act)

    companion object {
        // Permissions that are already held answer true at once, with no dialog. Otherwise a
        // PermissionsDialog with both the never-ask-again and denied prompts turned on becomes the
        // listener, and its final Boolean goes straight to callback.
        @JvmStatic
        fun checkAndObtainPermission(
            activity: ComponentActivity,
            showRationale: Boolean = false,
            vararg permission: String,
            callback: (grant: Boolean) -> Unit
        ) {
            if (PermissionUtils.hasSelfPermissions(activity, *permission)) {
                callback.invoke(true)
                return
            }
            // The dialog is built and inflated here even if the request ends without ever showing
            // it.
            val permissionDialog = PermissionsDialog(
                activity,
                true,
                true,
                *permission
            ) { callback.invoke(it) }
            // Goes to the listener overload, which also turns on the rationale when the system
            // rationale flag is set, even though the default here is false.
            checkAndObtainPermission(
                activity,
                showRationale,
                *permission,
                listener = permissionDialog
            )
        }

        // A detached fragment (null activity) answers false without any request. The default
        // showRationale is true here, unlike the activity overload's default of false.
        @JvmStatic
        fun checkAndObtainPermission(
            fragment: Fragment,
            showRationale: Boolean = true,
            vararg permission: String,
            callback: (grant: Boolean) -> Unit
        ) {
            val activity = fragment.activity
            if (activity == null) {
                callback.invoke(false)
                return
            }
            checkAndObtainPermission(
                activity,
                showRationale,
                *permission,
                callback = callback
            )
        }


        /**
         * 跳转应用的通知设置
         */
        fun goToActionAppNotificationSettings(activity: ComponentActivity) {
            // Below API 26 the call does nothing, because ACTION_APP_NOTIFICATION_SETTINGS exists
            // only from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val localIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                activity.startActivity(localIntent)
            }
        }

        /**
         * 此处单指通知权限的判定
         */
        fun hasNotificationPermission(activity: ComponentActivity): Boolean {
            // From API 33 notifications need a runtime permission. Below that the only signal is
            // the app-level notification switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return PermissionUtils.hasSelfPermissions(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                val manager = NotificationManagerCompat.from(activity)
                return manager.areNotificationsEnabled()
            }
        }

        /**
         * 检查并获取通知权限：
         * Android 13 及以上走运行时权限申请，以下版本检查应用通知开关，未开启时跳转到通知设置（回调 null）
         * @param textList 文案[0]标题 [1]说明 [2]确定 [3]取消
         */
        fun checkAndObtainNotificationPermission(
            activity: ComponentActivity,
            showRationale: Boolean = true,
            textList: List<String> = arrayListOf(),
            callback: (grant: Boolean?) -> Unit
        ) {
            if (hasNotificationPermission(activity)) {
                callback.invoke(true)
                return
            }
            // The caller's showRationale is not passed on this path; false is passed instead. The
            // listener overload still shows a rationale when the system flag asks for one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkAndObtainPermission(
                    activity,
                    false,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) {
                    // Only true or false comes back on this path. null is used only on the
                    // settings path below.
                    callback.invoke(it)
                }
            } else {
                val manager: NotificationManagerCompat = NotificationManagerCompat.from(activity)
                val areNotificationsEnabled = manager.areNotificationsEnabled()
                if (areNotificationsEnabled) {
                    callback.invoke(true)
                    return
                }

                // On API 26–32 the user must turn on the switch in the settings screen, and this
                // code can't observe that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    }
                    // textList entries map as 0 title, 1 message, 2 confirm, 3 cancel. Missing
                    // entries fall back to the built-in default strings. The settings screen opens
                    // only when the user confirms.
                    if (showRationale) {
                        AlertDialog.Builder(activity)
                            .setTitle(textList.getOrNull(0) ?: "需要通知权限")
                            .setMessage(textList.getOrNull(1) ?: "为了及时收到重要通知，请允许通知权限。")
                            .setPositiveButton(textList.getOrNull(2) ?: "确定") { _, _ ->
                                activity.startActivity(intent)
                            }
                            .setNegativeButton(textList.getOrNull(3) ?: "取消", null)
                            .show()
                    } else {
                        activity.startActivity(intent)
                    }
                    // null means the outcome is unknown. It is sent right away, before the user
                    // answers the alert or comes back from settings.
                    callback.invoke(null)
                } else {
                    // Below API 26 no settings screen is opened and true is reported.
                    callback.invoke(true)
                }
            }
        }

        fun checkAndObtainNotificationPermission(
            fragment: Fragment,
            showRationale: Boolean = true,
            textList: List<String> = arrayListOf(),
            callback: (grant: Boolean?) -> Unit
        ) {
            // A missing activity gives null here. The first check is the POST_NOTIFICATIONS
            // permission itself, not hasNotificationPermission as in the activity overload.
            val activity = fragment.activity
            if (activity == null) {
                callback.invoke(null)
                return
            }
            if (PermissionUtils.hasSelfPermissions(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                callback.invoke(true)
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Goes through the fragment overload, which gets the activity again and answers
                // false if it has since become null.
                checkAndObtainPermission(
                    fragment,
                    false,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) {
                    callback.invoke(it)
                }
            } else {
                val manager: NotificationManagerCompat = NotificationManagerCompat.from(activity)
                val areNotificationsEnabled = manager.areNotificationsEnabled()
                if (areNotificationsEnabled) {
                    callback.invoke(true)
                    return
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    }
                    // Same alert as the activity overload, but both launches go through the
                    // fragment.
                    if (showRationale) {
                        AlertDialog.Builder(activity)
                            .setTitle(textList.getOrNull(0) ?: "需要通知权限")
                            .setMessage(textList.getOrNull(1) ?: "为了及时收到重要通知，请允许通知权限。")
                            .setPositiveButton(textList.getOrNull(2) ?: "确定") { _, _ ->
                                fragment.startActivity(intent)
                            }
                            .setNegativeButton(textList.getOrNull(3) ?: "取消", null)
                            .show()
                    } else {
                        fragment.startActivity(intent)
                    }
                    // Sent right away, before any settings change, just as in the activity
                    // overload.
                    callback.invoke(null)
                } else {
                    callback.invoke(true)
                }
            }
        }

        /**
         * Android 14 读取 + 选择部分图片（READ_MEDIA_VISUAL_USER_SELECTED）：
         * 权限代码：
         * android.permission.READ_MEDIA_IMAGES
         * android.permission.READ_MEDIA_VISUAL_USER_SELECTED
         */
        @JvmStatic
        fun checkAndObtainImageStoragePermission(
            activity: ComponentActivity,
            showRationale: Boolean = false,
            isUseAlertDialog: Boolean = true,
            isShowPermissionSetting: Boolean = true,
            isShowPermissionCancel: Boolean = true,
            throwExplain: Boolean = false,
            callback: (Int) -> Unit
        ) {
            // Positional mapping: readImage only, with the dialog flags passed through.
            // throwExplain goes into the requestReadMediaLocation slot, so true adds
            // ACCESS_MEDIA_LOCATION when it is not already held.
            checkAndObtainStoragePermission(
                activity,
                true,
                false,
                false,
                isUseAlertDialog,
                isShowPermissionSetting,
                isShowPermissionCancel,
                showRationale,
                throwExplain,
                callback
            )

        }

        @JvmStatic
        fun checkAndObtainImageStoragePermission(
            fragment: Fragment,
            showRationale: Boolean = true,
            isUseAlertDialog: Boolean = true,
            isShowPermissionSetting: Boolean = true,
            isShowPermissionCancel: Boolean = true,
            throwExplain: Boolean = false,
            callback: (Int) -> Unit
        ) {
            // A detached fragment reports 3 without any request. Any attached fragment's activity
            // is a FragmentActivity, which is a ComponentActivity, so the cast holds.
            val activity = fragment.activity?.let { it as ComponentActivity } ?: return callback.invoke(3)
            checkAndObtainStoragePermission(
                activity,
                true,
                false,
                false,
                isUseAlertDialog,
                isShowPermissionSetting,
                isShowPermissionCancel,
                showRationale,
                throwExplain,
                callback
            )
        }

        /**
         * Android 14 读取 + 选择部分视频（READ_MEDIA_VISUAL_USER_SELECTED）：
         * 权限代码：
         * android.permission.READ_MEDIA_VIDEO
         * android.permission.READ_MEDIA_VISUAL_USER_SELECTED
         */
        @JvmStatic
        fun checkAndObtainVideoStoragePermission(
            activity: ComponentActivity,
            showRationale: Boolean = true,
            isUseAlertDialog: Boolean = true,
            isShowPermissionSetting: Boolean = true,
            isShowPermissionCancel: Boolean = true,
            throwExplain: Boolean = false,
            callback: (Int) -> Unit
        ) {
            // Same mapping as the image variant but with readVideo only. throwExplain again fills
            // the requestReadMediaLocation slot.
            checkAndObtainStoragePermission(
                activity,
                false,
                true,
                false,
                isUseAlertDialog,
                isShowPermissionSetting,
                isShowPermissionCancel,
                showRationale,
                throwExplain,
                callback
            )
        }

        @JvmStatic
        fun checkAndObtainVideoStoragePermission(
            fragment: Fragment,
            showRationale: Boolean = true,
            isUseAlertDialog: Boolean = true,
            isShowPermissionSetting: Boolean = true,
            isShowPermissionCancel: Boolean = true,
            throwExplain: Boolean = false,
            callback: (Int) -> Unit
        ) {
            // Reports 3 for a detached fragment, then hands off with the same positional mapping
            // as the activity overload.
            val activity = fragment.activity?.let { it as ComponentActivity } ?: return callback.invoke(3)
            checkAndObtainStoragePermission(
                activity,
                false,
                true,
                false,
                isUseAlertDialog,
                isShowPermissionSetting,
                isShowPermissionCancel,
                showRationale,
                throwExplain,
                callback
            )
        }

        @JvmStatic
        fun checkAndObtainAudioStoragePermission(
            activity: ComponentActivity,
            showRationale: Boolean = true,
            callback: (Int) -> Unit
        ) {
            // Audio always uses the alert dialog with both prompts turned on and never asks for
            // media location. Because readAudio is true, API 34+ skips the partial-access branch
            // and requests READ_MEDIA_AUDIO under the API 33 rules.
            checkAndObtainStoragePermission(activity, false, false, true, true, true, true, showRationale, false, callback)
        }

        @JvmStatic
        fun checkAndObtainAudioStoragePermission(
            fragment: Fragment,
            showRationale: Boolean = true,
            callback: (Int) -> Unit
        ) {
            // Reports 3 for a detached fragment. Otherwise the activity overload fills in the
            // fixed flags.
            val activity = fragment.activity?.let { it as ComponentActivity } ?: return callback.invoke(3)
            checkAndObtainAudioStoragePermission(activity, showRationale, callback)
        }

        // Image-only version that builds its own permission lists instead of calling
        // checkAndObtainStoragePermission. It never adds ACCESS_MEDIA_LOCATION. Every path that
        // requests reports the status code read again from hasSelfReadStoragePermissions, not a
        // Boolean.
        @JvmStatic
        fun checkAndObtainImageStoragePermissionNew(
            activity: ComponentActivity,
            showRationale: Boolean = false,
            isUseAlertDialog: Boolean = true,
            isShowPermissionSetting: Boolean = true,
            isShowPermissionCancel: Boolean = true,
            callback: (Int) -> Unit
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14 及以上：READ_MEDIA_VISUAL_USER_SELECTED 允许用户只授予部分图片/视频的访问权限
                val permissions: MutableList<String> = mutableListOf()
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

                // The status is read before any request and picks the branch. Only the activity is
                // passed to the query, so the result does not depend on the list built above.
                val regNewPermission = PermissionUtils.hasSelfReadStoragePermissions(activity).apply {
                    Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $this")
                }
                when (regNewPermission) {
                    1 -> {
                        // Full access: nothing is requested and no dialog is built.
                        callback.invoke(1)
                    }

                    2 -> {
                        when {
                            isUseAlertDialog -> {
                                Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $isShowPermissionSetting,  $isShowPermissionCancel")
                                // isShowPermissionSetting and isShowPermissionCancel fill the
                                // dialog's neverAskAgainDialogShow and deniedDialogShow slots by
                                // position.
                                val permissionDialog = PermissionsDialog(
                                    activity,
                                    isShowPermissionSetting,
                                    isShowPermissionCancel,
                                    *permissions.toTypedArray()
                                ) {
                                    Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $it")
                                    // The dialog's Boolean is only logged. The caller gets a fresh
                                    // status code, so a partial grant comes back as that code
                                    // instead of being folded into false.
                                    callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                                }
                                checkAndObtainPermission(
                                    activity,
                                    showRationale,
                                    *permissions.toTypedArray(),
                                    listener = permissionDialog
                                )
                            }

                            else -> {
                                // Without the alert dialog, partial access is returned as it is
                                // and nothing is requested.
                                callback.invoke(2)
                            }
                        }
                    }

                    3 -> {
                        val permissionDialog = PermissionsDialog(
                            activity,
                            isShowPermissionSetting,
                            isShowPermissionCancel,
                            *permissions.toTypedArray()
                        ) {
                            callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                        }
                        // The rationale is shown when the caller asks for it or when the system
                        // reports that the user already refused once.
                        checkAndObtainPermission(
                            activity,
                            showRationale || PermissionUtils.shouldShowRequestPermissionRationale(
                                activity,
                                *permissions.toTypedArray()
                            ),
                            *permissions.toTypedArray(),
                            listener = permissionDialog
                        )
                    }


                }
            } else {
                // API 33 has no partial-access permission, so only READ_MEDIA_IMAGES is requested.
                // showRationale goes to the callback overload, which builds its own dialog with
                // both prompts on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val permissions: MutableList<String> = mutableListOf()
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions.toTypedArray()
                    ) {
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                    }
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions
                    ) {
                        // The Boolean from the dialog is dropped, and the status code is read
                        // again for the caller.
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                    }
                } else {
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions
                    ) {
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                    }
                }
            }
        }

        // Same as checkAndObtainImageStoragePermissionNew, with READ_MEDIA_VIDEO in place of
        // READ_MEDIA_IMAGES. It uses the same status query and the same branch codes.
        @JvmStatic
        fun checkAndObtainVideoStoragePermissionNew(
            activity: ComponentActivity,
            showRationale: Boolean = false,
            isUseAlertDialog: Boolean = true,
            isShowPermissionSetting: Boolean = true,
            isShowPermissionCancel: Boolean = true,
            callback: (Int) -> Unit
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14 及以上：READ_MEDIA_VISUAL_USER_SELECTED 允许用户只授予部分图片/视频的访问权限
                val permissions: MutableList<String> = mutableListOf()
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

                val regNewPermission = PermissionUtils.hasSelfReadStoragePermissions(activity).apply {
                    Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $this")
                }
                // 1 returns at once, 2 requests again only when isUseAlertDialog is set, and 3
                // always requests through a dialog.
                when (regNewPermission) {
                    1 -> {
                        callback.invoke(1)
                    }

                    2 -> {
                        when {
                            isUseAlertDialog -> {
                                Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $isShowPermissionSetting,  $isShowPermissionCancel")
                                val permissionDialog = PermissionsDialog(
                                    activity,
                                    isShowPermissionSetting,
                                    isShowPermissionCancel,
                                    *permissions.toTypedArray()
                                ) {
                                    Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $it")
                                    // Status is read again after the dialog finishes, so the
                                    // caller sees the code for the current grant state.
                                    callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                                }
                                checkAndObtainPermission(
                                    activity,
                                    showRationale,
                                    *permissions.toTypedArray(),
                                    listener = permissionDialog
                                )
                            }

                            else -> {
                                // Partial access without the alert dialog is reported directly,
                                // with no request.
                                callback.invoke(2)
                            }
                        }
                    }

                    3 -> {
                        val permissionDialog = PermissionsDialog(
                            activity,
                            isShowPermissionSetting,
                            isShowPermissionCancel,
                            *permissions.toTypedArray()
                        ) {
                            // As in the other branches, the dialog's Boolean is ignored in favour
                            // of a fresh status code.
                            callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                        }
                        checkAndObtainPermission(
                            activity,
                            showRationale || PermissionUtils.shouldShowRequestPermissionRationale(
                                activity,
                                *permissions.toTypedArray()
                            ),
                            *permissions.toTypedArray(),
                            listener = permissionDialog
                        )
                    }


                }
            } else {
                // API 33 requests READ_MEDIA_VIDEO alone. The two older branches fall back to the
                // legacy storage permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val permissions: MutableList<String> = mutableListOf()
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions.toTypedArray()
                    ) {
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                    }
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions
                    ) {
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                    }
                } else {
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions
                    ) {
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                    }
                }
            }
        }

        /**
         * callback 返回 1:授权, 2：部分授权，3：拒绝
         */
        @JvmStatic
        fun checkAndObtainStoragePermission(
            activity: ComponentActivity,
            readImage: Boolean,
            readVideo: Boolean,
            readAudio: Boolean,
            isUseAlertDialog: Boolean,
            isShowPermissionSetting: Boolean,
            isShowPermissionCancel: Boolean,
            showRationale: Boolean = false,
            requestReadMediaLocation: Boolean,
            callback: (Int) -> Unit
        ) {
            // With no media type chosen there is nothing to ask for, so 1 is reported at once.
            if (!readImage && !readVideo && !readAudio) {
                callback.invoke(1)
                return
            }
            // On API 34+ without audio, the request always includes
            // READ_MEDIA_VISUAL_USER_SELECTED, so the user may pick single items. When audio is
            // requested, even API 34+ takes the API 33 branch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !readAudio) {
                // Android 14 及以上：READ_MEDIA_VISUAL_USER_SELECTED 允许用户只授予部分图片/视频的访问权限
                val permissions: MutableList<String> = mutableListOf()
                if (readImage) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
                if (readVideo) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                }
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

                // Added only when the caller asks for it and it is not already held.
                if (requestReadMediaLocation && !PermissionUtils.hasSelfPermissions(activity, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                    permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)  // 新增定位权限
                }

                // Branches on the current status, using the codes in the doc comment above. 1
                // returns at once, 2 requests again through the dialog only if isUseAlertDialog is
                // set, and 3 always requests.
                val regNewPermission = PermissionUtils.hasSelfReadStoragePermissions(activity).apply {
                    Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $this")
                }
                when (regNewPermission) {
                    1 -> {
                        callback.invoke(1)
                    }

                    // Example: the user earlier allowed only selected photos, so the status is 2.
                    // With the dialog, the request starts because READ_MEDIA_IMAGES is not held.
                    // requestPermissionsResult finds READ_MEDIA_VISUAL_USER_SELECTED held and
                    // calls onPermissionDenied(true), and the dialog reports false silently. The
                    // callback then reads the status again, so the caller gets whatever the query
                    // now returns.
                    2 -> {
                        when {
                            isUseAlertDialog -> {
                                Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $isShowPermissionSetting,  $isShowPermissionCancel")
                                val permissionDialog = PermissionsDialog(
                                    activity,
                                    isShowPermissionSetting,
                                    isShowPermissionCancel,
                                    *permissions.toTypedArray()
                                ) {
                                    Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $it")
                                    // Reading the status again lets a partial grant be reported as
                                    // its own code instead of being folded into the dialog's
                                    // false.
                                    callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                                }
                                checkAndObtainPermission(
                                    activity,
                                    showRationale,
                                    *permissions.toTypedArray(),
                                    listener = permissionDialog
                                )
                            }

                            else -> {
                                // Without the alert dialog the partial status is returned
                                // unchanged and nothing is requested.
                                callback.invoke(2)
                            }
                        }
                    }

                    3 -> {
                        val permissionDialog = PermissionsDialog(
                            activity,
                            isShowPermissionSetting,
                            isShowPermissionCancel,
                            *permissions.toTypedArray()
                        ) {
                            callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                        }
                        // The rationale is shown if the caller asked for it or if the system says
                        // the user has already refused. The listener overload adds the same system
                        // check again.
                        checkAndObtainPermission(
                            activity,
                            showRationale || PermissionUtils.shouldShowRequestPermissionRationale(
                                activity,
                                *permissions.toTypedArray()
                            ),
                            *permissions.toTypedArray(),
                            listener = permissionDialog
                        )
                    }


                }
            } else {
                // Android 13 branch. It is also reached on API 34+ whenever audio is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val permissions: MutableList<String> = mutableListOf()
                    // Android 13：按媒体类型分别申请 READ_MEDIA_IMAGES / READ_MEDIA_VIDEO / READ_MEDIA_AUDIO
                    if (readImage) {
                        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                    if (readVideo) {
                        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                    }
                    if (readAudio) {
                        permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                    }
                    if (requestReadMediaLocation && !PermissionUtils.hasSelfPermissions(activity, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                        permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)  // 新增定位权限
                    }
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions.toTypedArray()
                    ) {
                        // Every pre-34 path ignores the dialog's Boolean and reports the status
                        // code from the same query.
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                    }
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions
                    ) {
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                    }
                } else {
                    // API 28 and below also need WRITE_EXTERNAL_STORAGE for shared storage.
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions
                    ) {
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissions(activity))
                    }
                }
            }
        }

        // Same flow for images and videos together. Every path, including those before API 33,
        // reads the status from hasSelfReadStoragePermissionsImageVideo.
        @JvmStatic
        fun checkAndObtainImageVideoStoragePermission(
            activity: ComponentActivity,
            showRationale: Boolean = false,
            isUseAlertDialog: Boolean = true,
            isShowPermissionSetting: Boolean = true,
            isShowPermissionCancel: Boolean = true,
            callback: (Int) -> Unit
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14 及以上：READ_MEDIA_VISUAL_USER_SELECTED 允许用户只授予部分图片/视频的访问权限
                val permissions: MutableList<String> = mutableListOf()
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

                // The combined query decides the branch with the same codes: 1 full, 2 partial, 3
                // denied.
                val regNewPermission = PermissionUtils.hasSelfReadStoragePermissionsImageVideo(activity).apply {
                    Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $this")
                }
                when (regNewPermission) {
                    1 -> {
                        callback.invoke(1)
                    }

                    2 -> {
                        when {
                            isUseAlertDialog -> {
                                Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $isShowPermissionSetting,  $isShowPermissionCancel")
                                val permissionDialog = PermissionsDialog(
                                    activity,
                                    isShowPermissionSetting,
                                    isShowPermissionCancel,
                                    *permissions.toTypedArray()
                                ) {
                                    Log.e("PermissionsDispatcher", "checkAndObtainStoragePermission: $it")
                                    callback.invoke(PermissionUtils.hasSelfReadStoragePermissionsImageVideo(activity))
                                }
                                checkAndObtainPermission(
                                    activity,
                                    showRationale,
                                    *permissions.toTypedArray(),
                                    listener = permissionDialog
                                )
                            }

                            else -> {
                                callback.invoke(2)
                            }
                        }
                    }

                    3 -> {
                        val permissionDialog = PermissionsDialog(
                            activity,
                            isShowPermissionSetting,
                            isShowPermissionCancel,
                            *permissions.toTypedArray()
                        ) {
                            callback.invoke(PermissionUtils.hasSelfReadStoragePermissionsImageVideo(activity))
                        }
                        checkAndObtainPermission(
                            activity,
                            showRationale || PermissionUtils.shouldShowRequestPermissionRationale(
                                activity,
                                *permissions.toTypedArray()
                            ),
                            *permissions.toTypedArray(),
                            listener = permissionDialog
                        )
                    }


                }
            } else {
                // API 33 asks for both media permissions in one request, and the callback gets the
                // combined status.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val permission = arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                    )
                    // Android 13：图片和视频分别申请 READ_MEDIA_IMAGES / READ_MEDIA_VIDEO
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permission
                    ) {
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissionsImageVideo(activity))
                    }
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions
                    ) {
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissionsImageVideo(activity))
                    }
                } else {
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    checkAndObtainPermission(
                        activity,
                        showRationale,
                        *permissions
                    ) {
                        callback.invoke(PermissionUtils.hasSelfReadStoragePermissionsImageVideo(activity))
                    }
                }
            }
        }

        @JvmStatic
        fun checkAndObtainStoragePermission(
            fragment: Fragment,
            readImage: Boolean,
            readVideo: Boolean,
            readAudio: Boolean,
            isUseAlertDialog: Boolean,
            isShowPermissionSetting: Boolean,
            isShowPermissionCancel: Boolean,
            showRationale: Boolean = false,
            requestReadMediaLocation: Boolean = false,
            callback: (Int) -> Unit
        ) {
            // The defaults differ from the activity overload: requestReadMediaLocation defaults to
            // false here, while the activity overload requires it to be passed explicitly.
            val activity = fragment.activity?.let { it as ComponentActivity } ?: return callback.invoke(3)
            checkAndObtainStoragePermission(
                activity,
                readImage,
                readVideo,
                readAudio,
                isUseAlertDialog,
                isShowPermissionSetting,
                isShowPermissionCancel,
                showRationale,
                requestReadMediaLocation,
                callback
            )
        }

        @JvmStatic
        fun checkAndObtainWriteExternalStoragePermission(activity: ComponentActivity, showRationale: Boolean = false, vararg otherPermission: String, callback: (grant: Boolean) -> Unit) {
            // From API 29 only otherPermission is requested. Below that, READ_EXTERNAL_STORAGE and
            // WRITE_EXTERNAL_STORAGE are put in front of it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val permission = otherPermission
                checkAndObtainPermission(
                    activity,
                    showRationale,
                    *permission,
                    callback = callback
                )
            } else {
                val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                checkAndObtainPermission(
                    activity,
                    showRationale,
                    *permission,
                    *otherPermission,
                    callback = callback
                )
            }
        }

        @JvmStatic
        fun checkAndObtainWriteExternalStoragePermission(fragment: Fragment, showRationale: Boolean = false, vararg otherPermission: String, callback: (grant: Boolean) -> Unit) {
            // A detached fragment answers false. Otherwise the activity overload applies the same
            // API-level split.
            val activity = fragment.activity
            if (activity == null) {
                callback.invoke(false)
                return
            }
            checkAndObtainWriteExternalStoragePermission(
                activity,
                showRationale,
                *otherPermission,
                callback = callback
            )
        }

        @JvmStatic
        fun checkAndObtainCameraTakePhotoPermission(activity: ComponentActivity, showRationale: Boolean = false, vararg otherPermission: String, callback: (grant: Boolean) -> Unit) {
            // CAMERA becomes the first extra permission. On API 29+ the request is CAMERA plus
            // otherPermission, and below that the storage pair is added.
            checkAndObtainWriteExternalStoragePermission(
                activity,
                showRationale,
                Manifest.permission.CAMERA,
                *otherPermission,
                callback = callback
            )
        }

        @JvmStatic
        fun checkAndObtainCameraTakePhotoPermission(fragment: Fragment, showRationale: Boolean = false, vararg otherPermission: String, callback: (grant: Boolean) -> Unit) {
            // A detached fragment answers false before CAMERA is added.
            val activity = fragment.activity
            if (activity == null) {
                callback.invoke(false)
                return
            }
            checkAndObtainCameraTakePhotoPermission(
                activity,
                showRationale,
                *otherPermission,
                callback = callback
            )
        }


        @JvmStatic
        fun checkAndObtainCameraVideotapePermission(activity: ComponentActivity, showRationale: Boolean = false, vararg otherPermission: String, callback: (grant: Boolean) -> Unit) {
            // Same as the photo variant with RECORD_AUDIO added, so API 28 and below request four
            // permissions plus any extras.
            checkAndObtainWriteExternalStoragePermission(
                activity,
                showRationale,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                *otherPermission,
                callback = callback
            )
        }

        @JvmStatic
        fun checkAndObtainCameraVideotapePermission(fragment: Fragment, showRationale: Boolean = false, vararg otherPermission: String, callback: (grant: Boolean) -> Unit) {
            val activity = fragment.activity
            if (activity == null) {
                callback.invoke(false)
                return
            }
            checkAndObtainCameraVideotapePermission(
                activity,
                showRationale,
                *otherPermission,
                callback = callback
            )
        }

        /**
         * 检查相机权限
         *
         * @param activity    当前 Activity
         * @param showRationale 是否先显示权限说明
         * @param otherPermission 其他权限
         * @param callback    回调结果
         */
        @JvmStatic
        fun checkAndObtainCameraPermission(activity: ComponentActivity, showRationale: Boolean = false, vararg otherPermission: String, callback: (grant: Boolean) -> Unit) {
            // Requests camera plus any extras, with no storage permissions on any API level.
            checkAndObtainPermission(
                activity,
                showRationale,
                Manifest.permission.CAMERA,
                *otherPermission,
                callback = callback
            )
        }

        @JvmStatic
        fun checkAndObtainPermission(
            activity: ComponentActivity,
            showRationale: Boolean = false,
            vararg permission: String,
            listener: OnPermissionListener
        ) {
            // Entry point for listeners. showRationale is widened by the system flag, so a
            // rationale can appear even when the caller passed false.
            checkAndObtainPermissionIml(
                activity,
                showRationale || PermissionUtils.shouldShowRequestPermissionRationale(
                    activity,
                    *permission
                ),
                *permission,
                listener = listener
            )
        }

        // android 11 及以上的管理所有文件权限
        @JvmStatic
        fun checkAndObtainManageExternalStoragePermission(fragment: Fragment, showRationale: Boolean = false, callback: (grant: Boolean) -> Unit) {
            val activity = fragment.activity
            if (activity == null) {
                callback.invoke(false)
                return
            }
            checkAndObtainManageExternalStoragePermission(
                activity,
                showRationale,
                callback = callback
            )
        }

        @JvmStatic
        fun checkAndObtainManageExternalStoragePermission(activity: ComponentActivity, showRationale: Boolean = false, callback: (grant: Boolean) -> Unit) {
            // From API 30 all-files access is checked with Environment.isExternalStorageManager.
            // Below that, true is reported without any check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    callback.invoke(true)
                } else {
                    PermissionsDialog(
                        activity,
                        true,
                        true,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    ) { callback.invoke(it) }.apply {
                        onShowRationales()
                        // Shows the dialog right away with a request that wraps a new dispatcher
                        // for MANAGE_EXTERNAL_STORAGE. A confirm click calls proceed() on that
                        // request.
                        onShowRationales(PermissionRequestIml(PermissionsDispatcher(activity, this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)))
                    }
                }
            } else {
                callback.invoke(true)
            }
        }

        /**
         * 检查权限并获取结果
         *
         * @param activity    当前 Activity
         * @param showRationale 是否先显示权限说明
         * @param permission  权限列表
         * @param listener    回调结果
         */
        internal fun checkAndObtainPermissionIml(
            activity: ComponentActivity,
            showRationale: Boolean,
            vararg permission: String,
            listener: OnPermissionListener,
            isShowDenied: Boolean = true,
        ) {
            // If every permission is already held, the result is a grant with no UI.
            if (PermissionUtils.hasSelfPermissions(activity, *permission)) {
                listener.onPermissionGranted()
                return
            }
            // In top-banner mode the system request starts at once and showRationale is not used
            // to show anything. The banner gets syncTopDialogDelayTime and is dismissed when the
            // result arrives.
            if (PermissionsRationale.isUseSyncTopExplain) {
                // 创建PermissionTopDialog并显示
                val permissionTopDialog = PermissionTopDialog(activity, *permission)
                permissionTopDialog.show(PermissionsRationale.syncTopDialogDelayTime)
                // The second lambda value carries the askedBefore flag. showRationale fills the
                // showSystemDialog slot of requestPermissionsResult.
                requestMultiplePermissionsWithHistory(activity, *permission) { isGrant, deniedList ->
                    // 拿到申请结果后关闭弹窗
                    permissionTopDialog.dismiss()
                    requestPermissionsResult(isGrant, showRationale, deniedList, activity, listener, *permission)
                }
            } else {
                when {
                    showRationale -> {
                        // The listener decides when to continue through the PermissionRequestIml,
                        // which wraps a new dispatcher holding the same listener and permissions.
                        listener.onShowRationales(
                            PermissionRequestIml(
                                PermissionsDispatcher(
                                    activity,
                                    listener,
                                    *permission
                                )
                            )
                        )
                    }

                    else -> {
                        // With no rationale, the system request starts right away.
                        requestMultiplePermissionsWithHistory(activity, *permission) { isGrant, deniedList ->
                            requestPermissionsResult(isGrant, showRationale, deniedList, activity, listener, *permission)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun checkAndObtainPermission(
            fragment: Fragment,
            showRationale: Boolean = false,
            vararg permission: String,
            listener: OnPermissionListener
        ) {
            val activity = fragment.activity
            if (activity == null) {
                // A detached fragment is reported as denied. The call passes no argument, so the
                // interface's default value applies.
                listener.onPermissionDenied()
                return
            }
            checkAndObtainPermission(
                activity,
                showRationale,
                *permission,
                listener = listener
            )
        }
    }

}
