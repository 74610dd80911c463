/*
 * Gathers Android runtime-permission checks and requests behind one singleton. Checks read
 * Build.VERSION.SDK_INT to pick which permissions apply, and most of them go through
 * hasSelfPermissions. That method skips permissions newer than the running API level, using the
 * MIN_SDK_PERMISSIONS table, and treats MANAGE_EXTERNAL_STORAGE separately on API 30 and above.
 * The media-read checks return one of the StoragePermissionStatus int constants instead of a
 * Boolean, so partial photo or video access can be told apart from full access. Request and
 * settings methods register a single-use launcher with the activity's ActivityResultRegistry and
 * launch it, then report a Boolean through a callback that either re-checks permission state or
 * inspects the returned grant map.
 */
package com.ralbenex.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IntDef
import androidx.annotation.MainThread
import androidx.collection.SimpleArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.UUID
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object PermissionUtils {

    /**
     * Maps a permission name to the lowest API level at which it exists, and any name absent from
     * the map is treated as existing on every level. The map is filled once in init and read only
     * by permissionExists.
     */
    private val MIN_SDK_PERMISSIONS = SimpleArrayMap<String, Int>(13)

    init {
        MIN_SDK_PERMISSIONS.apply {
            put("com.android.voicemail.permission.ADD_VOICEMAIL", 14)
            put(Manifest.permission.READ_CALL_LOG, 16)
            put(Manifest.permission.READ_EXTERNAL_STORAGE, 16)
            put(Manifest.permission.WRITE_CALL_LOG, 16)
            put(Manifest.permission.BODY_SENSORS, 20)
            put(Manifest.permission.SYSTEM_ALERT_WINDOW, 23)
            put(Manifest.permission.WRITE_SETTINGS, 23)
            put(Manifest.permission.READ_PHONE_NUMBERS, 26)
            put(Manifest.permission.ANSWER_PHONE_CALLS, 26)
            put(Manifest.permission.ACCEPT_HANDOVER, 28)
            put(Manifest.permission.ACCESS_MEDIA_LOCATION, 29)
            put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, 29)
            put(Manifest.permission.READ_MEDIA_IMAGES, 33)
            put(Manifest.permission.READ_MEDIA_VIDEO, 33)
        }
    }

    /**
     * 判断权限请求结果是否全部同意
     *
     * @param grantResults 权限请求的结果
     * @return 返回true表示数组不是空所有权限都同意
     */
    fun verifyPermissions(vararg grantResults: Int): Boolean {
        // 必须至少有一个结果
        if (grantResults.isEmpty()) return false
        // One non-granted entry is enough to fail the whole call, so results [GRANTED, DENIED]
        // give false.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }

    /**
     * 检查权限是否存在于当前SDK版本中
     *
     * @param permission The permission to check.
     * @return 如果权限存在则为 true
     */
    private fun permissionExists(permission: String): Boolean {
        // Example: BODY_SENSORS maps to 20, so on API 19 this returns false and hasSelfPermissions
        // treats the permission as granted. An unmapped name yields null and always counts as
        // existing.
        val minVersion = MIN_SDK_PERMISSIONS[permission]
        return minVersion == null || Build.VERSION.SDK_INT >= minVersion
    }

    /**
     * 检查读取图片或视频的存储权限状态
     */
    fun hasSelfReadStoragePermissions(context: Context): Int {
        // Checks run in priority order and the first match wins. On API 33+, either
        // READ_MEDIA_IMAGES or READ_MEDIA_VIDEO alone gives full access. On API 34+, the
        // user-selected visual-media grant gives the partial status. On any level, including 33+
        // when the media checks failed, READ_EXTERNAL_STORAGE still gives full access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED
            )
        ) {
            return StoragePermissionStatus.STORAGE_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return StoragePermissionStatus.STORAGE_READ_MEDIA_VISUAL_USER_SELECTED
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return StoragePermissionStatus.STORAGE_GRANTED
        }
        return StoragePermissionStatus.STORAGE_DENIED
    }

    /**
     * 检查权限 图片+视频是否授予
     */
    fun hasSelfReadStoragePermissionsImageVideo(context: Context): Int {
        // Combines the two single-type checks. When one side is fully granted, the other side's
        // status decides, so image GRANTED with video USER_SELECTED gives USER_SELECTED. When
        // neither side is fully granted, a partial grant on either side wins over DENIED.
        val imageStatus = hasSelfReadStoragePermissionsImage(context)
        val videoStatus = hasSelfReadStoragePermissionsVideo(context)
        return if (imageStatus == StoragePermissionStatus.STORAGE_GRANTED && videoStatus == StoragePermissionStatus.STORAGE_GRANTED) {
            StoragePermissionStatus.STORAGE_GRANTED
        } else if (imageStatus == StoragePermissionStatus.STORAGE_GRANTED) {
            videoStatus
        } else if (videoStatus == StoragePermissionStatus.STORAGE_GRANTED) {
            imageStatus
        } else if (imageStatus == StoragePermissionStatus.STORAGE_READ_MEDIA_VISUAL_USER_SELECTED || videoStatus == StoragePermissionStatus.STORAGE_READ_MEDIA_VISUAL_USER_SELECTED) {
            StoragePermissionStatus.STORAGE_READ_MEDIA_VISUAL_USER_SELECTED
        } else {
            StoragePermissionStatus.STORAGE_DENIED
        }
    }

    /**
     * android13 检查权限 图片
     */
    fun hasSelfReadStoragePermissionsImage(context: Context): Int {
        // Same ladder as hasSelfReadStoragePermissions, but only READ_MEDIA_IMAGES counts for full
        // access on API 33+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED
            )
        ) {
            return StoragePermissionStatus.STORAGE_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return StoragePermissionStatus.STORAGE_READ_MEDIA_VISUAL_USER_SELECTED
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return StoragePermissionStatus.STORAGE_GRANTED
        }
        return StoragePermissionStatus.STORAGE_DENIED
    }

    /**
     * android13 检查权限 视频
     */
    fun hasSelfReadStoragePermissionsVideo(context: Context): Int {
        // Identical to the image check, except that READ_MEDIA_VIDEO is the permission tested on
        // API 33+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED
            )
        ) {
            return StoragePermissionStatus.STORAGE_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return StoragePermissionStatus.STORAGE_READ_MEDIA_VISUAL_USER_SELECTED
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return StoragePermissionStatus.STORAGE_GRANTED
        }
        return StoragePermissionStatus.STORAGE_DENIED
    }

    /**
     * 检查是否所有给定的权限都被授予
     *
     *
     * 当前SDK版本中不存在的权限视为已授予
     *
     */
    fun hasSelfPermissions(context: Context, vararg permissions: String): Boolean {
        // An empty argument list returns true because no permission fails. Otherwise the loop
        // stops at the first permission that exists on this API level but is not granted.
        for (perm in permissions) {
            // On API 30 and above, MANAGE_EXTERNAL_STORAGE is judged only by
            // isExternalStorageManager, and the remaining permissions in the list are still
            // checked. Below API 30 it falls through to the normal runtime check.
            if(perm == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) return false
                    continue
                }
            }
            // permissionExists is tested first, so a permission newer than the device is skipped
            // and cannot cause a false result; for example, READ_MEDIA_IMAGES on API 32.
            if (permissionExists(perm) && !hasSelfPermission(context, perm)) {
                return false
            }
        }
        return true
    }

    /**
     * 检查权限是否被拒绝且不再显示请求说明
     */
    fun isPermissionDeniedAndNeverAskAgain(activity: Activity, permission: String):Boolean{
        // shouldShowRequestPermissionRationale is also false for a permission that has never been
        // requested, so this returns true in that case as well as after a permanent refusal.
        val currentStatus = ContextCompat.checkSelfPermission(activity, permission)
        return currentStatus == PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    /**
     * 检查是否获得存储权限，如果未获得，则返回false
     */
    fun hasStoragePermissions(context: Context): Boolean {
        // There are three bands. API 33+ needs both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, API 29
        // to 32 needs only READ_EXTERNAL_STORAGE, and API 28 and below also needs
        // WRITE_EXTERNAL_STORAGE.
        val isAtLeast13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        // True for every API level up to and including 28 (P).
        val is28 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
        // android 13
        if (isAtLeast13) {
            return hasSelfPermissions(
                context,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else if (!is28) {
            return hasSelfPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return hasSelfPermissions(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Audio counterpart of hasStoragePermissions, using the same three API bands, with
     * READ_MEDIA_AUDIO as the only requirement on API 33+.
     */
    fun hasAudioStoragePermissions(context: Context): Boolean {
        val isAtLeast13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        val is28 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
        return if (isAtLeast13) {
            hasSelfPermissions(context, Manifest.permission.READ_MEDIA_AUDIO)
        } else if (!is28) {
            hasSelfPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            hasSelfPermissions(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * 检查是否授予了单个权限
     *
     * Returns the permission status for this app.
     *
     * @param context    the app context
     * @param permission the permission
     * @return the permission status
     */
    private fun hasSelfPermission(context: Context, permission: String): Boolean {
        Log.e("xj_test","hasSelfPermission:$permission  ${ContextCompat.checkSelfPermission(context, permission)}")
        // A RuntimeException from the check is caught and reported as not granted, so callers see
        // a denial rather than a crash.
        try {
            return if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            } else false
        } catch (e: RuntimeException) { // 检查失败时视为未授予
            return false
        }
    }

    /**
     * Checks if a permission is declared as requiring a rationale
     */
    fun shouldShowRequestPermissionRationale(
        activity: Activity,
        vararg permissions: String
    ): Boolean {
        // Returns true as soon as any one permission needs a rationale, and an empty list returns
        // false.
        if (permissions.isEmpty()) return false
        for (perm in permissions) {
            val shouldShowRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)
            Log.e("xj_test","shouldShowRequestPermissionRationale: $perm ${shouldShowRequestPermission}")
            if (shouldShowRequestPermission)
                return true
        }
        return false
    }

    /**
     * Fragment variant with the same any-one rule; an empty list skips the loop and returns false.
     */
    fun shouldShowRequestPermissionRationale(
        fragment: Fragment,
        vararg permissions: String
    ): Boolean {
        for (perm in permissions) {
            if (fragment.shouldShowRequestPermissionRationale(perm))
                return true
        }
        return false
    }

    @MainThread
    internal fun requestManageExternalStoragePermission(
        activity:ComponentActivity,
        callback: (isGranted: Boolean) -> Unit
    ){
        // When access is already granted, the callback gets true synchronously and the registry is
        // never touched.
        if (hasSelfPermissions(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            callback(true)
            return
        }
        Log.e("xj_test","requestMultiplePermissions: ")

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // The settings screen's result is ignored. The callback re-reads the state through
            // hasSelfPermissions, which on API 30+ consults Environment.isExternalStorageManager.
            val wrapper = DisposableActivityResultLauncherWrapper(
                RequestManageExternalStoragePermissionSetting()
            )
            wrapper.register(activity.activityResultRegistry) {
                callback(hasSelfPermissions(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE))
            }
            wrapper.launch(Unit)
        } else {
            // Below API 30 no settings request is made, and the caller is told false.
            callback(false)
        }
    }

    @MainThread
    internal fun requestMultiplePermissions(
        activity:ComponentActivity,
        vararg permissions: String,
        callback: (isGranted: Boolean) -> Unit
    ){
        // Only a list made up of MANAGE_EXTERNAL_STORAGE alone takes the settings route. Mixed
        // with other permissions, it goes through the normal runtime request.
        if(permissions.size == 1 && permissions[0] == Manifest.permission.MANAGE_EXTERNAL_STORAGE){
            requestManageExternalStoragePermission(activity,callback)
            return
        }
        // If every applicable permission is already held, the system dialog is skipped and the
        // callback runs synchronously with true.
        if (hasSelfPermissions(activity, *permissions)) {
            callback(true)
            return
        }
        val wrapper = DisposableActivityResultLauncherWrapper(
            ActivityResultContracts.RequestMultiplePermissions()
        )
        wrapper.register(activity.activityResultRegistry) { statuses ->
            Log.e("xj_test","requestMultiplePermissions: stringBooleanMap ${statuses.values}")
            // Success needs every entry of the returned map to be true, and an empty map counts as
            // refusal. For example, {CAMERA=true, RECORD_AUDIO=false} gives false.
            callback(statuses.isNotEmpty() && statuses.values.all { it })
        }
        wrapper.launch(arrayOf(*permissions))
    }

    @MainThread
    internal fun goToPermissionsSetting(
        activity:ComponentActivity,
        vararg permissions: String,
        callback: (isGranted: Boolean) -> Unit
    ){
        // The MANAGE_EXTERNAL_STORAGE settings contract is used only on API 30+ when it is the
        // sole permission. Every other case uses RequestPermissionsSetting.
        val requestPermissionsSetting= if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R&&permissions.size == 1 && permissions[0] == Manifest.permission.MANAGE_EXTERNAL_STORAGE){
            RequestManageExternalStoragePermissionSetting()
        }else{
            RequestPermissionsSetting()
        }
        val wrapper = DisposableActivityResultLauncherWrapper(requestPermissionsSetting)
        // The outcome is judged by re-checking all passed permissions after the screen returns,
        // not by the screen's result.
        wrapper.register(activity.activityResultRegistry) {
            callback(hasSelfPermissions(activity, *permissions))
        }
        wrapper.launch(Unit)
    }


    /**
     * One-shot launcher that creates its registry registration on demand and removes it after the
     * first result, so repeated requests do not pile up callbacks in the activity's registry.
     * register must be called before launch or unregister, because base is lateinit and would
     * otherwise throw UninitializedPropertyAccessException.
     */
    private class DisposableActivityResultLauncherWrapper<T, O>(
        override val contract: ActivityResultContract<T, O>
    ): ActivityResultLauncher<T>(){
        private lateinit var base: ActivityResultLauncher<T>

        fun register(registry:ActivityResultRegistry,callback: ActivityResultCallback<O>) {
            // A fresh random key on each call keeps repeated or overlapping requests from
            // colliding on the same registry entry.
            val key = UUID.randomUUID().toString()
            register(key, registry, callback)
        }
        fun register(key:String,registry: ActivityResultRegistry, callback: ActivityResultCallback<O>) {
            base = registry.register(key, contract) { executeCallback ->
                callback.onActivityResult(executeCallback)
                // The caller's callback runs first, and then the registration is removed, so this
                // wrapper delivers at most one result.
                unregister()
            }
        }
        override fun launch(input: T) {
            base.launch(input)
        }
        override fun launch(input: T, options: ActivityOptionsCompat?) {
            base.launch(input, options)
        }
        override fun unregister() {
            base.unregister()
        }
    }


    /**
     * Launches the given Intent unchanged and reports true only when the started screen returns
     * Activity.RESULT_OK. Any other code, including cancellation, yields false.
     */
    class RequestPermissionContract : ActivityResultContract<Intent, Boolean>() {

        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    /**
     * Limits Int values marked with this annotation to the three constants below for lint checks,
     * and SOURCE retention keeps it to source-level checking only.
     */
    @IntDef(StoragePermissionStatus.STORAGE_GRANTED,
        StoragePermissionStatus.STORAGE_READ_MEDIA_VISUAL_USER_SELECTED,
        StoragePermissionStatus.STORAGE_DENIED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class StoragePermissionStatus {
        companion object {
            const val STORAGE_GRANTED: Int = 1
            const val STORAGE_READ_MEDIA_VISUAL_USER_SELECTED = 2
            const val STORAGE_DENIED: Int = 3
        }
    }

}
