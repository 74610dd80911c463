/*
 * Keeps process-wide permission settings and turns Android permission names into localized titles
 * and hints for display. The init overloads replace the shared description lists and media flags;
 * no method in this object reads those fields back, so callers use them directly.
 * getAllGrantedPermissions is the main path: it reads the app's requested permissions from
 * PackageManager and pairs each platform permission with its checkSelfPermission result. It then
 * fills in title, hint and protection level through getDefaultTitle, getDefaultHint and
 * getProtectionLevel before filtering. hasSelfReadStoragePermissionsAudio stands apart and returns
 * a 1 or 3 status code for audio read access.
 */
package com.ralbenex.accountservices.ui.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.bean.PermissionDescription

/**
 * As an object, each of its var fields is a single shared value for the whole process, so a value
 * one caller sets (for example showLog or either list) is what every other caller sees.
 */
object PermissionHelper {

    //是否展示permission log
    var showLog = true

    //是否具有读取多媒体图片权限
    var mediaImagePermission = true

    //是否具有读取多媒体视频权限
    var mediaVideoPermission = false


    /*
 * @brief 权限描述map
 *
 */
    var permissionDescriptionMap: MutableList<PermissionDescription> = ArrayList()

    /**
     * Only the four-argument init assigns this list; the one-argument overload leaves it and both
     * media flags as they were.
     */
    var deleteDescriptionMap: MutableList<PermissionDescription> = ArrayList()

    /**
     * Each list argument is copied into a new list with toMutableList, so later adds or removes on
     * the caller's list don't reach these fields, though the PermissionDescription objects inside
     * are the same instances.
     */
    fun init(
        list: List<PermissionDescription>,
        deleteList: List<PermissionDescription>,
        mediaImagePermission: Boolean = true,
        mediaVideoPermission: Boolean = false,
    ) {
        // The this. prefix is required because the parameters shadow the fields of the same name;
        // without it these lines would try to assign to read-only parameters and not compile.
        this.mediaImagePermission = mediaImagePermission
        this.mediaVideoPermission = mediaVideoPermission
        permissionDescriptionMap = list.toMutableList()
        deleteDescriptionMap = deleteList.toMutableList()
    }

    /**
     * Replaces only permissionDescriptionMap; deleteDescriptionMap, mediaImagePermission and
     * mediaVideoPermission keep whatever an earlier call or their initializers set.
     */
    fun init(list: List<PermissionDescription>) {
        permissionDescriptionMap = list.toMutableList()
    }

    /*
    * @brief 获取默认权限名称
    *
    * @param permission 权限名称
    * @param context
    */
    fun getDefaultTitle(permission: String, context: Context): String {
        // The title is resolved through the caller's Context, so it follows that Context's locale
        // and resources. Several names share one resource: READ_EXTERNAL_STORAGE,
        // WRITE_EXTERNAL_STORAGE, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and
        // READ_MEDIA_VISUAL_USER_SELECTED all give the save-permissions title, and fine and coarse
        // location give the same location title.
        var title: String
        when (permission) {
            Manifest.permission.READ_SMS -> {
                title = context.getString(R.string.permission_read_sms_permission)
            }

            Manifest.permission.READ_CALENDAR -> {
                title = context.getString(R.string.permission_read_calendar_permission)
            }
            // >= android.os.Build.VERSION_CODES.TIRAMISU
            Manifest.permission.POST_NOTIFICATIONS-> {
                title = context.getString(R.string.permission_notification_permission)
            }

            Manifest.permission.ACCESS_FINE_LOCATION-> {
                title = context.getString(R.string.permission_location_permission)
            }
            Manifest.permission.SYSTEM_ALERT_WINDOW-> {
                title = context.getString(R.string.permission_system_alert_window_permission)
            }
            Manifest.permission.INSTALL_PACKAGES-> {
                title = context.getString(R.string.permission_install_packages_permission)
            }
            Manifest.permission.NFC-> {
                title = context.getString(R.string.permission_nfc_permission)
            }
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED-> {
                title = context.getString(R.string.permission_save_permissions)
            }
            Manifest.permission.SET_ALARM-> {
                title = context.getString(R.string.permission_set_alarm_permission)
            }
            Manifest.permission.READ_EXTERNAL_STORAGE-> {
                title = context.getString(R.string.permission_save_permissions)
            }
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS-> {
                title = context.getString(R.string.permission_mount_unmount_filesystems_permission)
            }
            Manifest.permission.ACCESS_COARSE_LOCATION-> {
                title = context.getString(R.string.permission_location_permission)
            }
            Manifest.permission.READ_PHONE_STATE-> {
                title = context.getString(R.string.permission_read_phone_state_permission)
            }
            Manifest.permission.SEND_SMS-> {
                title = context.getString(R.string.permission_send_sms_permission)
            }
            Manifest.permission.READ_MEDIA_IMAGES       -> {
                title = context.getString(R.string.permission_save_permissions)
            }
            Manifest.permission.WRITE_CONTACTS -> {
                title = context.getString(R.string.permission_write_contacts_permission)
            }
            Manifest.permission.CAMERA -> {
                title = context.getString(R.string.permission_camera_permissions)
            }
            Manifest.permission.SET_WALLPAPER -> {
                title = context.getString(R.string.permission_set_wallpaper_permission)
            }
            Manifest.permission.WRITE_CALENDAR -> {
                title = context.getString(R.string.permission_write_calendar_permission)
            }
            Manifest.permission.WRITE_CALL_LOG -> {
                title = context.getString(R.string.permission_write_call_log_permission)
            }
            Manifest.permission.READ_MEDIA_AUDIO -> {
                // READ_MEDIA_AUDIO takes the record-audio title resource, which is a separate
                // resource from the recording title used for RECORD_AUDIO further down.
                title = context.getString(R.string.permission_record_audio_permissions)
            }
            Manifest.permission.READ_MEDIA_VIDEO -> {
                title = context.getString(R.string.permission_save_permissions)
            }
            Manifest.permission.SET_WALLPAPER_HINTS -> {
                title = context.getString(R.string.permission_set_wallpaper_hints_permission)
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                title = context.getString(R.string.permission_save_permissions)
            }
            Manifest.permission.VIBRATE -> {
                title = context.getString(R.string.permission_vibrate_permission)
            }
            Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                title = context.getString(R.string.permission_request_install_packages_permission)
            }
            Manifest.permission.RECORD_AUDIO -> {
                title = context.getString(R.string.permission_recording_permission)
            }
            Manifest.permission.READ_CONTACTS -> {
                title = context.getString(R.string.permission_read_contacts_permission)
            }
            else -> {
                // Any name not listed is returned as given, so a call with
                // "android.permission.INTERNET" yields that full string as the title.
                title = permission
            }
        }
        return title
    }

    /**
     * Uses the same case list as getDefaultTitle with the matching _hint resources, and groups the
     * storage and location names onto shared hints the same way.
     */
    fun getDefaultHint(permission: String, context: Context): String {
        var title: String
        when (permission) {
            Manifest.permission.READ_SMS -> {
                title = context.getString(R.string.permission_read_sms_permission_hint)
            }

            Manifest.permission.READ_CALENDAR -> {
                title = context.getString(R.string.permission_read_calendar_permission_hint)
            }
            // >= android.os.Build.VERSION_CODES.TIRAMISU
            Manifest.permission.POST_NOTIFICATIONS-> {
                title = context.getString(R.string.permission_notification_permission_hint)
            }

            Manifest.permission.ACCESS_FINE_LOCATION-> {
                title = context.getString(R.string.permission_location_permission_hint)
            }
            Manifest.permission.SYSTEM_ALERT_WINDOW-> {
                title = context.getString(R.string.permission_system_alert_window_permission_hint)
            }
            Manifest.permission.INSTALL_PACKAGES-> {
                title = context.getString(R.string.permission_install_packages_permission_hint)
            }
            Manifest.permission.NFC-> {
                title = context.getString(R.string.permission_nfc_permission_hint)
            }
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED-> {
                title = context.getString(R.string.permission_save_permissions_hint)
            }
            Manifest.permission.SET_ALARM-> {
                title = context.getString(R.string.permission_set_alarm_permission_hint)
            }
            Manifest.permission.READ_EXTERNAL_STORAGE-> {
                title = context.getString(R.string.permission_save_permissions_hint)
            }
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS-> {
                title = context.getString(R.string.permission_mount_unmount_filesystems_permission_hint)
            }
            Manifest.permission.ACCESS_COARSE_LOCATION-> {
                title = context.getString(R.string.permission_location_permission_hint)
            }
            Manifest.permission.READ_PHONE_STATE-> {
                title = context.getString(R.string.permission_read_phone_state_permission_hint)
            }
            Manifest.permission.SEND_SMS-> {
                title = context.getString(R.string.permission_send_sms_permission_hint)
            }
            Manifest.permission.READ_MEDIA_IMAGES       -> {
                title = context.getString(R.string.permission_save_permissions_hint)
            }
            Manifest.permission.WRITE_CONTACTS -> {
                title = context.getString(R.string.permission_write_contacts_permission_hint)
            }
            Manifest.permission.CAMERA -> {
                title = context.getString(R.string.permission_camera_permissions_hint)
            }
            Manifest.permission.SET_WALLPAPER -> {
                title = context.getString(R.string.permission_set_wallpaper_permission_hint)
            }
            Manifest.permission.WRITE_CALENDAR -> {
                title = context.getString(R.string.permission_write_calendar_permission_hint)
            }
            Manifest.permission.WRITE_CALL_LOG -> {
                title = context.getString(R.string.permission_write_call_log_permission_hint)
            }
            Manifest.permission.READ_MEDIA_AUDIO -> {
                title = context.getString(R.string.permission_record_audio_permissions_hint)
            }
            Manifest.permission.READ_MEDIA_VIDEO -> {
                title = context.getString(R.string.permission_save_permissions_hint)
            }
            Manifest.permission.SET_WALLPAPER_HINTS -> {
                title = context.getString(R.string.permission_set_wallpaper_hints_permission_hint)
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                title = context.getString(R.string.permission_save_permissions_hint)
            }
            Manifest.permission.VIBRATE -> {
                title = context.getString(R.string.permission_vibrate_permission_hint)
            }
            Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                title = context.getString(R.string.permission_request_install_packages_permission_hint)
            }
            Manifest.permission.RECORD_AUDIO -> {
                title = context.getString(R.string.permission_recording_permission_hint)
            }
            Manifest.permission.READ_CONTACTS -> {
                title = context.getString(R.string.permission_read_contacts_permission_hint)
            }
            else -> {
                // Unlike getDefaultTitle, an unlisted name never comes back as the raw permission
                // string; every such name gets the one unknown-permission hint.
                title = context.getString(R.string.permission_unknown_permission_hint)
            }
        }
        return title
    }

    fun getAllGrantedPermissions(context: Context): List<PermissionDescription> {
        // GET_PERMISSIONS is needed so the returned PackageInfo has requestedPermissions filled
        // in; the lookup is for this app's own package name.
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // A null array, as when the manifest requests no permissions, ends the method with an
        // empty list.
        val permissions = info.requestedPermissions ?: return ArrayList()

        val permissionAndGrantStatus = mutableListOf<Pair<String, Int>>()
        permissions.forEach {
            // Only names in the platform's android.permission namespace are kept; custom
            // permissions declared by this or other apps are skipped and never checked.
            if (it.startsWith("android.permission.")) {
                val permission = it
                val grantStatus = ContextCompat.checkSelfPermission(context, permission) //这里能够确定是多个结果【0或-1】--> （已通过 或 未通过）
                permissionAndGrantStatus.add(Pair(permission, grantStatus))
            }
        }

        // Each kept permission becomes one PermissionDescription whose state is the raw check
        // result, so denied permissions stay in the list alongside granted ones.
        val allPermissionList = permissionAndGrantStatus.map { pair ->
            val permissionDescription = PermissionDescription(
                permission = pair.first,
                state = pair.second,
            )
            permissionDescription.title = getDefaultTitle(pair.first, context)
            permissionDescription.hint = getDefaultHint(pair.first, context)
            // The protection level is needed here because the filter below decides on it.
            permissionDescription.protectionLevel = getProtectionLevel(pair.first, context)
            return@map permissionDescription
        }
        // A level above 0 is required. PROTECTION_NORMAL is 0, so a normal permission such as
        // INTERNET is dropped; a dangerous one such as CAMERA (level 1) is kept; and a name whose
        // lookup failed (-1) is dropped. The result is a new mutable list, returned as List.
        return allPermissionList.filter { it.protectionLevel > 0 }.toMutableList()
    }

    /**
     * Returns the permission's protection value from PackageManager, or -1 when getPermissionInfo
     * throws, for example NameNotFoundException for a name the device doesn't define.
     */
    fun getProtectionLevel(permission: String, context: Context): Int {
        return try {
            val permissionInfo = context.packageManager.getPermissionInfo(permission, 0)
            // From API 28 the protection property holds only the base type, while the older
            // protectionLevel also carries flag bits. A signature permission with the privileged
            // flag gives 2 on newer releases but 2 | 0x10 = 18 on older ones, and both still pass
            // the above-zero filter in getAllGrantedPermissions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                permissionInfo.protection
            } else {
                permissionInfo.protectionLevel
            }
        } catch (e: Exception) {
            -1 // 或者根据需求返回一个默认的保护级别，这里假设没有匹配到就返回-1
        }
    }

    // 1: 已授权, 2: 部分授权, 3: 未授权
    fun hasSelfReadStoragePermissionsAudio(context: Context): Int {
        // Checks run in order and the first match wins. A full audio grant on API 33+ returns 1
        // before the visual check is reached. A user-selected visual grant on API 34+ returns 3.
        // Otherwise READ_EXTERNAL_STORAGE decides between 1 and 3. The SDK_INT test comes first in
        // each condition, so the newer permission names are never checked on older releases.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // Permissions are granted
            1
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
            3
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Permissions are granted
            1
        } else {
            // Permissions are not granted
            3
        }
    }

}
