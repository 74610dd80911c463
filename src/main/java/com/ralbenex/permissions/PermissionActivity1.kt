/*
 * Shows a list of permissions, each with a title, a hint and a status label, and lets the user
 * request a denied permission or open the app's system settings page. onCreate builds the list
 * through initData, which merges the configured descriptions with the granted ones, filters by API
 * level, moves the media rows to the top and drops the excluded entries. refreshStatus then reads
 * each row's current grant state. The list lives in a Compose state that Home reads, so every
 * write to treeMap1.value redraws the rows. refreshStatus runs again after request callbacks and
 * on every resume except the first. Image, video and audio rows are checked through helper methods
 * chosen by PermissionHelper1 flags instead of a plain checkSelfPermission.
 */
package com.ralbenex.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil3.compose.AsyncImage
import com.blankj.utilcode.util.AppUtils

class PermissionActivity1 : ComponentActivity() {

    /**
     * neverEqualPolicy makes every write to value count as a change. This lets refreshStatus
     * mutate the items in place, write the same list instance back and still recompose Home. Under
     * the default structural policy that write would equal the old value and be ignored.
     */
    private var treeMap1 = mutableStateOf(mutableListOf<PermissionDescription1>(), policy = neverEqualPolicy())
    /**
     * Lets onResume tell the resume right after onCreate apart from later ones.
     */
    private var isFirst = true

    /**
     * Recomputes state for every row in place. The images row uses a combined, image-only or
     * video-only check, chosen by the two media flags, and falls to the video check when neither
     * flag is set. Audio uses the helper's audio check. Every other permission gets
     * checkSelfPermission, which returns 0 for granted or -1 for denied.
     */
    private fun refreshStatus() {
        val tempList = treeMap1.value
        tempList.forEach {
            if (it.permission == Manifest.permission.READ_MEDIA_IMAGES) {
                it.state = if (PermissionHelper1.mediaImagePermission && PermissionHelper1.mediaVideoPermission) {
                    PermissionUtils.hasSelfReadStoragePermissionsImageVideo(this)
                } else if (PermissionHelper1.mediaImagePermission) {
                    PermissionUtils.hasSelfReadStoragePermissionsImage(this)
                } else {
                    PermissionUtils.hasSelfReadStoragePermissionsVideo(this)
                }
            } else if (it.permission == Manifest.permission.READ_MEDIA_AUDIO) {
                it.state = PermissionHelper1.hasSelfReadStoragePermissionsAudio(this)
            } else {
                it.state = ContextCompat.checkSelfPermission(this, it.permission)
            }
        }
        // Writing the same list back is what publishes the new states; see the policy on treeMap1.
        treeMap1.value = tempList
    }

    /**
     * Builds the row list once, working on the collection from permissionDescriptionMap. Blank
     * titles and hints are filled before any granted permissions are merged in.
     */
    private fun initData() {
        var countList = PermissionHelper1.permissionDescriptionMap
        countList.forEach {
            loge("permissionDescriptionMap:$it")
            setDefaultData(it)
        }
        // Appends each granted permission whose string is not already present. Matching is by
        // permission string only, so an existing entry keeps its own title and hint.
        PermissionHelper1.getAllGrantedPermissions(this).forEach { granted ->
            var description: PermissionDescription1? = null
            countList.forEach {
                if (it.permission == granted.permission) {
                    description = it
                }
            }
            if (description == null) {
                countList.add(granted)
            }
        }

        countList.forEach { loge("所有权限数据:$it") }

        // Drops rows by API level. From 34 up it removes the user-selected visual media, both
        // legacy storage permissions and video. Below 34 only the two legacy storage permissions
        // go, so on 33 a video row can remain.
        countList.removeAll { item ->
            if (Build.VERSION.SDK_INT >= 34) {
                item.permission == Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED                                    // 14
                        || item.permission == Manifest.permission.READ_EXTERNAL_STORAGE
                        || item.permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
                        || item.permission == Manifest.permission.READ_MEDIA_VIDEO
            } else {
                item.permission == Manifest.permission.READ_EXTERNAL_STORAGE
                        || item.permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        }

        // Moves the audio row to the top with a freshly read state. removeAll drops every copy, so
        // duplicates collapse to the first one found.
        if (Build.VERSION.SDK_INT >= 33) {
            val description = countList.find { it.permission == Manifest.permission.READ_MEDIA_AUDIO }
            description?.let { description ->
                val state = PermissionHelper1.hasSelfReadStoragePermissionsAudio(this)
                val index = 0
                countList.removeAll { it.permission == Manifest.permission.READ_MEDIA_AUDIO }
                description.state = state
                countList.add(index, description)
            }
        }

        // Same move for the images row, done after audio so that images ends first. For example,
        // [CAMERA, AUDIO, IMAGES] becomes [AUDIO, CAMERA, IMAGES] and then [IMAGES, AUDIO,
        // CAMERA].
        if (Build.VERSION.SDK_INT >= 33) {
            val description = countList.find { it.permission == Manifest.permission.READ_MEDIA_IMAGES }
            description?.let { description ->
                val state = if (PermissionHelper1.mediaImagePermission && PermissionHelper1.mediaVideoPermission) {
                    PermissionUtils.hasSelfReadStoragePermissionsImageVideo(this)
                } else if (PermissionHelper1.mediaImagePermission) {
                    PermissionUtils.hasSelfReadStoragePermissionsImage(this)
                } else {
                    PermissionUtils.hasSelfReadStoragePermissionsVideo(this)
                }
                val index = 0
                countList.removeAll { it.permission == Manifest.permission.READ_MEDIA_IMAGES }
                description.state = state
                countList.add(index, description)
            }
        }
        // Removes every row whose permission string matches any entry in deleteDescriptionMap.
        // This runs last, so it also removes rows that were moved to the top above.
        PermissionHelper1.deleteDescriptionMap.forEach { description ->
            countList.removeAll { it.permission == description.permission }
        }
        // toMutableList hands the state a new list, separate from countList.
        treeMap1.value = countList.toMutableList()
    }

    /**
     * Only blank fields are replaced with the helper's defaults for that permission, so titles and
     * hints already set are kept.
     */
    private fun setDefaultData(permissionDescription: PermissionDescription1) {
        if (permissionDescription.title.isEmpty()) {
            permissionDescription.title = PermissionHelper1.getDefaultTitle(permissionDescription.permission, this)
        }
        if (permissionDescription.hint.isEmpty()) {
            permissionDescription.hint = PermissionHelper1.getDefaultHint(permissionDescription.permission, this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows onCreate, where refreshStatus has just read every state, so
        // refreshing is skipped once. Later resumes (e.g. returning from system settings) re-read
        // the grants.
        if (isFirst) {
            isFirst = false
        } else {
            refreshStatus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // initData must run first, because refreshStatus only updates rows already in the list.
        // refreshStatus then reads the state of every row, not only the media rows that initData
        // set.
        initData()
        refreshStatus()
        // Debug output, printed only when showLog is set. A state of 0 is logged as granted and
        // anything else as not granted.
        treeMap1.value.forEach {
            loge("${it.title} : ${if (it.state == 0) "已授权" else "未授权"}")
        }
        setContent {
            Home()
        }
    }

    @Composable
    fun Home(itemList: MutableList<PermissionDescription1> = treeMap1.value) {
        val scrollState = rememberScrollState()
        val modifier = Modifier
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header with a back icon that finishes the activity and a centered title.
            Box(modifier = Modifier.fillMaxWidth()) {
                AsyncImage(
                    model = R.drawable.ic_gray_back,
                    contentDescription = "back",
                    modifier = modifier
                        .padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .padding(3.dp)
                        .clickable {
                            finish()
                        },
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.black))
                )

                Text(
                    text = stringResource(id = R.string.permission_permission_management),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.text_select_color1),
                    fontSize = 17.sp
                )
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(5.dp)
                    .background(colorResource(id = R.color.main_bg_color_gray))
            )
            Column(
                modifier = modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 30.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // One row per item, each followed by a 1dp divider inset 15dp on both sides.
                itemList.forEach { item ->
                    Row(
                        modifier = with(ComposeUtils1) {
                            Modifier
                                .fillMaxWidth()
                                .noAnimClickable {
                                    // Only a state of exactly -1
                                    // (PackageManager.PERMISSION_DENIED) starts a request. Any
                                    // other value, including 1, opens the app's settings page
                                    // instead.
                                    if (item.state == PackageManager.PERMISSION_DENIED) {
                                        getPermission(item.permission)
                                    } else {
                                        openAppDetails(context)
                                    }
                                }
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Column(
                            modifier = modifier
                                .weight(1f)
                                .padding(top = 11.dp, bottom = 11.dp, start = 15.dp, end = 30.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = item.title,
                                modifier = modifier.padding(bottom = 3.dp),
                                color = colorResource(id = R.color.text_select_color1),
                                fontSize = 15.sp
                            )
                            Text(
                                text = item.hint,
                                color = colorResource(id = R.color.hint_text_color),
                                fontSize = 11.sp
                            )
                        }
                        // The label is chosen by hasAuthorizationBeenGranted from the row's state.
                        Text(
                            text = stringResource(id = hasAuthorizationBeenGranted(item.state)),
                            modifier = modifier.padding(end = 15.dp),
                            color = colorResource(id = R.color.hint_text_color),
                            fontSize = 14.sp
                        )
                        // The back icon, rotated 180 degrees, serves as a forward arrow.
                        AsyncImage(
                            model = R.drawable.ic_gray_back,
                            contentDescription = "",
                            modifier = modifier
                                .padding(end = 15.dp)
                                .rotate(180f)
                                .size(15.dp),
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.text_select_color1))
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(id = R.color.main_bg_color_gray))
                    )
                }
            }
        }
    }

    /**
     * Requests one permission and re-reads the states afterwards. For the images row the request
     * is chosen by the media flags in the same order as refreshStatus; when neither flag is set,
     * nothing is requested.
     */
    private fun getPermission(permission: String) {
        when (permission) {
            Manifest.permission.READ_MEDIA_IMAGES -> {
                if (PermissionHelper1.mediaImagePermission && PermissionHelper1.mediaVideoPermission) {
                    PermissionsDispatcher.checkAndObtainImageVideoStoragePermission(this) {
                        refreshStatus()
                    }
                } else if (PermissionHelper1.mediaImagePermission) {
                    PermissionsDispatcher.checkAndObtainImageStoragePermissionNew(this) {
                        refreshStatus()
                    }
                } else if (PermissionHelper1.mediaVideoPermission) {
                    PermissionsDispatcher.checkAndObtainVideoStoragePermissionNew(this) {
                        refreshStatus()
                    }
                }
            }

            else -> {
                // For other permissions the callback refreshes only when it receives true, so a
                // refused request leaves the shown states as they were.
                PermissionsDispatcher.checkAndObtainPermission(this, false, permission) {
                    if (it) {
                        refreshStatus()
                    }
                }
            }
        }
    }

    /**
     * Opens this app's details page in the system settings, falling back to the app list.
     *
     * @param context the context used to start the settings screen.
     */
    private fun openAppDetails(context: Context) {
        try {
            // With an empty package name nothing is opened and the user stays on this screen.
            val packageName = AppUtils.getAppPackageName()
            if (packageName.isEmpty()) {
                return
            }
            // Targets this package's details page through a package: URI. FLAG_ACTIVITY_NEW_TASK
            // lets the start work from a context that is not an activity.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception while building or starting the details intent, such as no activity
            // handling it, falls back to the general app list.
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * States 0 and 1 map to the enabled label. Everything else, for example -1 from
     * checkSelfPermission, maps to the settings label.
     */
    private fun hasAuthorizationBeenGranted(state: Int): Int {
        return when (state) {
            0, 1 -> {
                R.string.permission_enabled
            }

            else -> {
                R.string.permission_setting
            }
        }
    }

    /**
     * Logs at error level under a fixed tag, and only when PermissionHelper1.showLog is true.
     */
    private fun loge(msg: String) {
        if (PermissionHelper1.showLog) {
            Log.e("PermissionActivity", msg)
        }
    }
}
