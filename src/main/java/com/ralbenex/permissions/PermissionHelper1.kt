/*
 * Builds display text and grant data for Android permissions, and holds the permission description
 * lists that the rest of the library reads. The two init overloads fill that shared state, and
 * getDefaultTitle and getDefaultHint turn a permission string into localized text.
 * getAllGrantedPermissions reads the app's manifest permissions and checks each one's grant
 * status. It attaches title, hint and protection level to each, then keeps only those whose level
 * is above zero. hasSelfReadStoragePermissionsAudio reduces the version-dependent storage and
 * media checks to a code of 1 or 3.
 */
package com.ralbenex.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

@StabilityInferred(parameters = 0)
object PermissionHelper1 {
    var showLog: Boolean = true

    var mediaImagePermission = true

    var mediaVideoPermission = false

    /**
     * 权限描述
     */
    var permissionDescriptionMap: MutableList<PermissionDescription1> = arrayListOf()

    /**
     * 删除权限描述
     */
    var deleteDescriptionMap: List<PermissionDescription1> = arrayListOf()

    /**
     * 初始化
     */
    fun init(
        list: List<PermissionDescription1>,
        deleteList: List<PermissionDescription1>,
        mediaImagePermission: Boolean = true,
        mediaVideoPermission: Boolean = false
    ) {
        // Only this overload sets the media flags and the delete list; the one-argument init below
        // leaves them at their previous values.
        this.mediaImagePermission = mediaImagePermission
        this.mediaVideoPermission = mediaVideoPermission
        // toMutableList builds a new list, so later edits to permissionDescriptionMap do not
        // change the caller's list.
        permissionDescriptionMap = list.toMutableList()
        // The delete list is stored by reference, not copied, so changes the caller makes to a
        // mutable list passed here are seen here too.
        deleteDescriptionMap = deleteList
    }

    /**
     * 初始化
     */
    fun init(list: List<PermissionDescription1>) {
        // Replaces only the description list; mediaImagePermission, mediaVideoPermission and
        // deleteDescriptionMap keep whatever the last four-argument init set.
        permissionDescriptionMap = list.toMutableList()
    }

    /**
     * 获取默认标题
     */
    fun getDefaultTitle(permission: String, context: Context): String {
        // Both location permissions share one title, and the five storage and visual media
        // permissions share the save title. An unmapped name is returned unchanged, so
        // "android.permission.BLUETOOTH" shows as the raw string.
        return when (permission) {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION" -> context.getString(R.string.permission_location_permission)

            "android.permission.CAMERA" -> context.getString(R.string.permission_camera_permissions)

            "android.permission.READ_CONTACTS" -> context.getString(R.string.permission_read_contacts_permission)
            "android.permission.WRITE_CONTACTS" -> context.getString(R.string.permission_write_contacts_permission)

            "android.permission.SEND_SMS" -> context.getString(R.string.permission_send_sms_permission)
            "android.permission.READ_SMS" -> context.getString(R.string.permission_read_sms_permission)

            "android.permission.READ_CALENDAR" -> context.getString(R.string.permission_read_calendar_permission)
            "android.permission.WRITE_CALENDAR" -> context.getString(R.string.permission_write_calendar_permission)

            "android.permission.VIBRATE" -> context.getString(R.string.permission_vibrate_permission)
            "android.permission.NFC" -> context.getString(R.string.permission_nfc_permission)

            "android.permission.READ_PHONE_STATE" -> context.getString(R.string.permission_read_phone_state_permission)

            "android.permission.WRITE_CALL_LOG" -> context.getString(R.string.permission_write_call_log_permission)

            "com.android.alarm.permission.SET_ALARM" -> context.getString(R.string.permission_set_alarm_permission)

            "android.permission.SYSTEM_ALERT_WINDOW" -> context.getString(R.string.permission_system_alert_window_permission)

            "android.permission.REQUEST_INSTALL_PACKAGES" -> context.getString(R.string.permission_request_install_packages_permission)

            "android.permission.INSTALL_PACKAGES" -> context.getString(R.string.permission_install_packages_permission)

            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS" -> context.getString(R.string.permission_mount_unmount_filesystems_permission)

            "android.permission.SET_WALLPAPER" -> context.getString(R.string.permission_set_wallpaper_permission)

            "android.permission.SET_WALLPAPER_HINTS" -> context.getString(R.string.permission_set_wallpaper_hints_permission)

            "android.permission.RECORD_AUDIO"-> context.getString(R.string.permission_recording_permission)

            "android.permission.READ_MEDIA_AUDIO" -> context.getString(R.string.permission_record_audio_permissions)

            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_IMAGES"-> context.getString(R.string.permission_save_permissions)

            "android.permission.POST_NOTIFICATIONS"-> context.getString(R.string.permission_notification_permission)

           else -> permission
        }
    }

    /**
     * 获取默认提示
     */
    fun getDefaultHint(permission: String, context: Context): String {
        // Uses the same keys as getDefaultTitle, but an unmapped permission gets the generic
        // unknown-permission hint instead of its raw name.
        return when (permission) {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION" -> context.getString(R.string.permission_location_permission_hint)

            "android.permission.CAMERA" -> context.getString(R.string.permission_camera_permissions_hint)

            "android.permission.READ_CONTACTS" -> context.getString(R.string.permission_read_contacts_permission_hint)
            "android.permission.WRITE_CONTACTS" -> context.getString(R.string.permission_write_contacts_permission_hint)

            "android.permission.SEND_SMS" -> context.getString(R.string.permission_send_sms_permission_hint)
            "android.permission.READ_SMS" -> context.getString(R.string.permission_read_sms_permission_hint)

            "android.permission.READ_CALENDAR" -> context.getString(R.string.permission_read_calendar_permission_hint)
            "android.permission.WRITE_CALENDAR" -> context.getString(R.string.permission_write_calendar_permission_hint)

            "android.permission.VIBRATE" -> context.getString(R.string.permission_vibrate_permission_hint)
            "android.permission.NFC" -> context.getString(R.string.permission_nfc_permission_hint)

            "android.permission.READ_PHONE_STATE" -> context.getString(R.string.permission_read_phone_state_permission_hint)

            "android.permission.POST_NOTIFICATIONS" -> context.getString(R.string.permission_notification_permission_hint)

            "android.permission.WRITE_CALL_LOG" -> context.getString(R.string.permission_write_call_log_permission_hint)

            "com.android.alarm.permission.SET_ALARM" -> context.getString(R.string.permission_set_alarm_permission_hint)

            "android.permission.SYSTEM_ALERT_WINDOW" -> context.getString(R.string.permission_system_alert_window_permission_hint)

            "android.permission.REQUEST_INSTALL_PACKAGES" -> context.getString(R.string.permission_request_install_packages_permission_hint)

            "android.permission.INSTALL_PACKAGES" -> context.getString(R.string.permission_install_packages_permission_hint)

            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS" -> context.getString(R.string.permission_mount_unmount_filesystems_permission_hint)

            "android.permission.SET_WALLPAPER" -> context.getString(R.string.permission_set_wallpaper_permission_hint)

            "android.permission.SET_WALLPAPER_HINTS" -> context.getString(R.string.permission_set_wallpaper_hints_permission_hint)

            "android.permission.RECORD_AUDIO"-> context.getString(R.string.permission_recording_permission_hint)

            "android.permission.READ_MEDIA_AUDIO" -> context.getString(R.string.permission_record_audio_permissions_hint)

            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_IMAGES"-> context.getString(R.string.permission_save_permissions_hint)

            else -> context.getString(R.string.permission_unknown_permission_hint)
        }
    }

    /**
     * 获取应用声明的系统权限及其授权状态，只保留保护级别大于 0 的权限
     */

    @SuppressLint("InlinedApi")
    fun getAllGrantedPermissions(context: Context): MutableList<PermissionDescription1> {
        // 获取应用程序的包信息
        val packageInfo =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)

        // 获取应用程序请求的权限数组
        val permissions = packageInfo.requestedPermissions


        // requestedPermissions is null when the manifest requests no permissions, and the caller
        // then receives a new empty list.
        if (permissions == null){
            return mutableListOf()
        }
        // 创建一个MutableList对象，用于存储权限名称和状态
        val permissionStatusList = mutableListOf<Pair<String, Int>>()


        // 遍历权限数组，判断每个权限是否已授权，并添加到MutableList中
        for (permission in permissions) {

            // 判断权限是否以"android.permission."开头，以排除非系统权限
            if (!permission.startsWith("android.permission.")) {
                // Permissions outside the "android.permission." prefix are skipped. So
                // "com.android.alarm.permission.SET_ALARM" never reaches the title lookup, even
                // though getDefaultTitle has an entry for it.
                continue
            }

            // 判断权限是否已授权
            val status = ContextCompat.checkSelfPermission(context, permission)
            // The status is PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), and
            // entries keep manifest order.
            permissionStatusList.add(Pair(permission, status))
        }

        // Each name/status pair becomes a new PermissionDescription1. Title, hint and protection
        // level are filled per entry, with one PackageManager lookup per permission.
        val des = permissionStatusList.map {
            val message = PermissionDescription1(
                state = it.second,
                permission = it.first
            )


            message.title = getDefaultTitle(message.permission, context)
            message.hint = getDefaultHint(message.permission, context)
            // The filter below reads this value; the grant status stays in state.
            message.protectionLevel = getProtectionLevel(message.permission,context)

            message
        }

        // With INTERNET (normal, 0), CAMERA (dangerous, 1) and an undefined permission (-1), only
        // CAMERA is kept, whether it is granted or not.
        return des.filter { it.protectionLevel > 0 }.toMutableList()
    }

    /**
     * Returns the permission's protection level as the system defines it, or -1 when the lookup
     * fails.
     */
    fun getProtectionLevel(permission: String, context: Context): Int {
        try {
            val packageManager: PackageManager = context.packageManager
            val permissionInfo = packageManager.getPermissionInfo(permission, 0)
            // From API 28, protection holds only the base level, such as 0 for normal or 1 for
            // dangerous. Older releases use protectionLevel, which can also carry flag bits
            // combined with that base level.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                permissionInfo.protection
            } else {
                permissionInfo.protectionLevel
            }
        } catch (e: Exception) {
            // Permission not found
        }
        // Reached when getPermissionInfo throws, as it does for a permission the device does not
        // define. A value of -1 fails the greater-than-zero filter in getAllGrantedPermissions.
        return -1 // Invalid permission level
    }

    /**
     * Checks whether the media permission is granted or not for Android 13 and higher
     */
    fun hasSelfReadStoragePermissionsAudio(context: Context): Int {
        // 确定 Android SDK 版本
        val sdkVersion = Build.VERSION.SDK_INT

        // Android 13 及以上版本
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // On API 33 and later, a granted READ_MEDIA_AUDIO alone is enough to return 1
            // (granted).
            return 1
        }else if (sdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // Reached only when audio is not granted. Access to selected visual media only, on
            // Android 14 and later, says nothing of audio, so audio reports not granted (3).
            return 3
        }else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ){
            // Reached on any API level once the earlier branches have not returned. For example,
            // Android 12 with READ_EXTERNAL_STORAGE granted returns 1, and on Android 13 this
            // check still runs when audio was not granted.
            return 1
        }

        // Returns 3 (not granted) when no branch matched, including on Android 14 when only
        // selected visual media access is granted.
        return  3
    }
}
