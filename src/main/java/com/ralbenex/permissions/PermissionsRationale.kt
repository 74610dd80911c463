/*
 * Builds a numbered, newline-separated list of explanation texts for the requested permissions
 * that are not yet granted. A map in the companion object, shared by every instance, links
 * permission names to string resource ids. getRationale checks each requested permission, looks up
 * its id in that map and resolves the text through the context. The companion also holds layout,
 * color, string, delay and flag values that any caller can reassign, and the changes apply
 * process-wide. Entries added through setPermissionsRationale take effect on the next getRationale
 * call.
 */
package com.ralbenex.permissions

import android.content.Context
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

class PermissionsRationale(private val context: Context, vararg permissions: String) {
    private val permissions: Array<out String> = permissions

    companion object {
        /**
         * The map is filled once, when the companion is initialized, and later puts replace
         * earlier ones for the same key. Overriding texts at runtime therefore goes through
         * setPermissionsRationale, not through editing this block.
         */
        val hashMap =
            HashMap<String, Int>().apply {
                put(android.Manifest.permission.READ_EXTERNAL_STORAGE, R.string.label_permission_store_rw_usage_desc)
                put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.label_permission_store_w_usage_desc)
                put(android.Manifest.permission.CAMERA, R.string.label_permission_camera_usage_desc)
                put(android.Manifest.permission.READ_PHONE_STATE, R.string.label_permission_read_phone_state_usage_desc)
                // 录音权限
                put(android.Manifest.permission.RECORD_AUDIO, R.string.label_permission_record_audio_usage_desc)
                // These entries exist only on API 33 and later. On older devices these permissions
                // have no text, so getRationale leaves them out of the list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    put(android.Manifest.permission.READ_MEDIA_IMAGES, R.string.label_permission_read_media_images_usage_desc)
                    put(android.Manifest.permission.READ_MEDIA_VIDEO, R.string.label_permission_read_media_video_usage_desc)
                    put(android.Manifest.permission.READ_MEDIA_AUDIO, R.string.label_permission_read_media_audio_usage_desc)
                    put(android.Manifest.permission.POST_NOTIFICATIONS, R.string.label_permission_post_notifications_usage_desc)
                }
                // Both location permissions map to the same string, so requesting both without
                // either granted produces that sentence twice, for example under items 1 and 2.
                put(android.Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_location_permission_hint)
                put(android.Manifest.permission.ACCESS_COARSE_LOCATION, R.string.permission_location_permission_hint)
                put(android.Manifest.permission.READ_CALENDAR, R.string.permission_read_calendar_permission_hint)
                put(android.Manifest.permission.WRITE_CALENDAR, R.string.permission_write_calendar_permission_hint)
                put(android.Manifest.permission.SET_ALARM, R.string.permission_set_alarm_permission_hint)
                put(android.Manifest.permission.SET_WALLPAPER, R.string.permission_set_wallpaper_permission_hint)
                put(android.Manifest.permission.SET_WALLPAPER_HINTS, R.string.permission_set_wallpaper_hints_permission_hint)
                put(android.Manifest.permission.VIBRATE, R.string.permission_vibrate_permission_hint)
                put(android.Manifest.permission.NFC, R.string.permission_nfc_permission_hint)
                put(android.Manifest.permission.INSTALL_PACKAGES, R.string.permission_install_packages_permission_hint)
                put(android.Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, R.string.permission_mount_unmount_filesystems_permission_hint)
                put(android.Manifest.permission.SYSTEM_ALERT_WINDOW, R.string.permission_system_alert_window_permission_hint)
                // This put replaces the READ_PHONE_STATE entry made earlier in the block, so this
                // permission_read_phone_state_permission_hint text is the one used.
                put(android.Manifest.permission.READ_PHONE_STATE, R.string.permission_read_phone_state_permission_hint)
                put(android.Manifest.permission.WRITE_CONTACTS, R.string.permission_write_contacts_permission_hint)
                put(android.Manifest.permission.WRITE_CALL_LOG, R.string.permission_write_call_log_permission_hint)
                put(android.Manifest.permission.READ_CONTACTS, R.string.permission_read_contacts_permission_hint)
                put(android.Manifest.permission.READ_SMS, R.string.permission_read_sms_permission_hint)
                put(android.Manifest.permission.SEND_SMS, R.string.permission_send_sms_permission_hint)
                put(android.Manifest.permission.REQUEST_INSTALL_PACKAGES, R.string.permission_request_install_packages_permission_hint)
            }

        /**
         * 设置权限说明
         * @param permission 权限
         * @param rationale 权限说明
         *
         */
        fun setPermissionsRationale(permission: String,@StringRes rationale: Int) {
            // This adds or replaces an entry in the shared map, so it affects every instance. An
            // id of 0 or below makes getString return null, which drops that permission from the
            // list.
            hashMap[permission] = rationale
        }
        var isUseSyncTopExplain = true
        @LayoutRes
        var layout_permissions_dialog: Int = R.layout.bgls_dialog_permissions
        @LayoutRes
        var layout_permissions_dialog_top = R.layout.bgls_dialog_permissions_top

        @ColorInt
        var syncTopDialogBackgroundColor: Int = 0
        @ColorInt
        var syncTopDialogTextColor: Int = 0

        var syncTopDialogDelayTime = 250L

        @StringRes
        var permission_title: Int = R.string.label_permission_title
        @StringRes
        var permission_positive: Int = R.string.label_permission_positive
        @StringRes
        var permission_negative: Int = R.string.label_permission_negative
        @StringRes
        var permission_goto_setting: Int = R.string.label_permission_positive_setting
        var firstRefusalShowDialog:Boolean = false
    }

    /**
     * Permissions keep the order in which they were requested. The counter only advances when text
     * is appended, so granted or unmapped permissions leave no gaps. For example, with
     * READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA all ungranted, the result is
     * "1.<read text>\n2.<camera text>\n". The result is an empty string when nothing remains.
     */
    fun getRationale(): String {
        val sb = StringBuilder()
        var number = 1
        // This checks only whether READ_EXTERNAL_STORAGE is in the request, not whether it is
        // granted. WRITE_EXTERNAL_STORAGE is left out whenever both are requested.
        val checkAndroidQHasStore = permissions.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.forEachIndexed { index, s ->
            if (hasPermissions(permissions[index]).not()) {
                if (permissions[index] == android.Manifest.permission.WRITE_EXTERNAL_STORAGE && checkAndroidQHasStore) {
                    // 如果有读取存储权限，就不再添加写入存储权限了。
                } else {
                    val permissionText = getString(permissions[index])
                    // A null result, meaning no entry or a non-positive id, appends nothing and
                    // leaves the counter unchanged.
                    permissionText ?.let {
                        sb.append(number).append(".").append(it)
                        sb.append("\n")
                        ++number
                    }
                }

            }
        }
        return sb.toString()
    }

    /**
     * This returns null both for permissions missing from the map and for ids of 0 or below. Only
     * positive ids are resolved through the context.
     */
    private fun getString(permission: String): String? {
        hashMap[permission]?.let {
            if (it <= 0) return null
            return context.getString(it)
        }?: return null
    }

    /**
     * The check is handed to PermissionUtils.hasSelfPermissions together with this instance's
     * context.
     */
    private fun hasPermissions(vararg permissions: String): Boolean {
        return PermissionUtils.hasSelfPermissions(context, *permissions)
    }
}
