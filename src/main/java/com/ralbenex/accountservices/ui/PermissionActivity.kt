/*
 * Shows a scrollable screen that lists the app's permissions. Each row has a title, a hint and an
 * enabled/setting label, and tapping a row either requests a denied permission or opens the app's
 * system settings page. onCreate builds the list once in initData, from PermissionHelper's
 * descriptions plus every granted permission it reports, then filters and reorders the media
 * entries. refreshStatus then writes the current grant state into each item. The list is held in
 * the Compose state treeMap1, which Home reads. Grant states are read again after a request
 * callback and on every resume except the first.
 */
package com.ralbenex.accountservices.ui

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
import androidx.compose.runtime.MutableState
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
import com.ralbenex.accountservices.ui.bean.PermissionDescription
import com.ralbenex.accountservices.ui.util.ComposeUtils
import com.ralbenex.accountservices.ui.util.PermissionHelper
import com.ralbenex.permissions.PermissionUtils
import com.ralbenex.permissions.PermissionsDispatcher
import com.blankj.utilcode.util.AppUtils

class PermissionActivity : ComponentActivity() {

    /**
     * neverEqualPolicy makes every assignment count as a change, even when the same list instance
     * is assigned again. refreshStatus relies on this: it mutates the items in place and reassigns
     * the same list to force Home to recompose.
     */
    private var treeMap1: MutableState<List<PermissionDescription>> = mutableStateOf(
        mutableListOf(),
        policy = neverEqualPolicy()
    )

    /**
     * 首次onResume不刷新
     */
    private var isFirst: Boolean = true

    /**
     * Writes a fresh grant state into every listed item. READ_MEDIA_IMAGES is the one row standing
     * for images and/or video. If both helper flags are set it uses the combined check; if only
     * mediaImagePermission is set it uses the image check; otherwise it uses the video check.
     * READ_MEDIA_AUDIO uses the helper's audio check. Every other permission uses
     * checkSelfPermission, giving PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
     */
    private fun refreshStatus() {
        // apply returns the same list, so this assignment changes no reference; only the
        // never-equal policy makes it trigger recomposition.
        treeMap1.value = treeMap1.value.apply {
            this.forEach {
                if (it.permission == Manifest.permission.READ_MEDIA_IMAGES) {
                    it.state =
                        if (PermissionHelper.mediaImagePermission && PermissionHelper.mediaVideoPermission) {
                            PermissionUtils.hasSelfReadStoragePermissionsImageVideo(this@PermissionActivity)
                        } else if (PermissionHelper.mediaImagePermission) {
                            PermissionUtils.hasSelfReadStoragePermissionsImage(this@PermissionActivity)
                        } else {
                            PermissionUtils.hasSelfReadStoragePermissionsVideo(this@PermissionActivity)
                        }
                } else if (it.permission == Manifest.permission.READ_MEDIA_AUDIO) {
                    it.state = PermissionHelper.hasSelfReadStoragePermissionsAudio(this@PermissionActivity)
                } else {
                    it.state = ContextCompat.checkSelfPermission(
                        this@PermissionActivity,
                        it.permission
                    )
                }
            }
        }
    }

    /**
     * apply works on PermissionHelper.permissionDescriptionMap itself, so every add and removal
     * below changes that shared collection in place. Only the final toMutableList copy is stored
     * in treeMap1.
     */
    private fun initData() {
        PermissionHelper.permissionDescriptionMap.apply {
            forEach {
                loge("permissionDescriptionMap:$it")
                // Defaults are filled only for entries already in the map. Granted permissions
                // appended below keep whatever title and hint getAllGrantedPermissions gave them.
                setDefaultData(it)
            }

            // Appends each granted permission that is not already listed, matching on the
            // permission string, so a permission never appears twice from this step.
            PermissionHelper.getAllGrantedPermissions(this@PermissionActivity).forEach { it1 ->
                if (this.find { it.permission == it1.permission } == null) {
                    this.add(it1)
                }
            }
            forEach {
                loge("所有权限数据:$it")
            }
            // 无需展示信息
            removeIf {
                // On API 34 and above, the visual-user-selected and video permissions are hidden
                // as well, because the READ_MEDIA_IMAGES row already reflects image and video
                // access. Below 34, only the two legacy storage permissions are dropped.
                if (Build.VERSION.SDK_INT >= 34) {
                    it.permission == Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            || it.permission == Manifest.permission.READ_EXTERNAL_STORAGE
                            || it.permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
                            || it.permission == Manifest.permission.READ_MEDIA_VIDEO
                } else {
                    it.permission == Manifest.permission.READ_EXTERNAL_STORAGE
                            || it.permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
            }
            // APP 权限  在33以上其权限为 READ_MEDIA_AUDIO 未使用默认授权状态写入
            if (Build.VERSION.SDK_INT >= 33) {
                // removeIf drops every entry with this permission, then the found item is
                // reinserted at index 0 with its audio state. This moves it to the top and removes
                // any duplicates.
                var item1 = find { it.permission == Manifest.permission.READ_MEDIA_AUDIO }
                item1?.also {
                    val hasSelfReadStoragePermissionsAudio =
                        PermissionHelper.hasSelfReadStoragePermissionsAudio(this@PermissionActivity)
                    removeIf { it.permission == Manifest.permission.READ_MEDIA_AUDIO }
                    it.state = hasSelfReadStoragePermissionsAudio
                    add(0,it)
                }
            }
            // APP 权限  在33以上其权限为 READ_MEDIA_IMAGES 未使用默认授权状态写入
            if (Build.VERSION.SDK_INT >= 33) {
                // Runs after the audio block, so images end up first. Example: [CAMERA,
                // READ_MEDIA_IMAGES, READ_MEDIA_AUDIO] becomes [AUDIO, CAMERA, IMAGES] after the
                // audio step, then [IMAGES, AUDIO, CAMERA] here.
                var item1 = find { it.permission == Manifest.permission.READ_MEDIA_IMAGES }
                item1?.also {
                    val state = if (PermissionHelper.mediaImagePermission && PermissionHelper.mediaVideoPermission) {
                        PermissionUtils.hasSelfReadStoragePermissionsImageVideo(this@PermissionActivity)
                    } else if (PermissionHelper.mediaImagePermission) {
                        PermissionUtils.hasSelfReadStoragePermissionsImage(this@PermissionActivity)
                    } else {
                        PermissionUtils.hasSelfReadStoragePermissionsVideo(this@PermissionActivity)
                    }
                    removeIf { it.permission == Manifest.permission.READ_MEDIA_IMAGES }
                    it.state = state
                    add(0,it)
                }
            }
            // Removal by deleteDescriptionMap runs last, so a listed permission stays hidden even
            // if it was added as granted or moved to the top above.
            PermissionHelper.deleteDescriptionMap.forEach { description ->
                removeIf {
                    it.permission == description.permission
                }
            }
        }.toMutableList().also { treeMap1.value = it }
    }

    /**
     * Replaces only an empty title or hint with the helper's default for that permission;
     * non-empty text supplied by the helper is kept.
     */
    private fun setDefaultData(permissionDescription: PermissionDescription) {
        if (permissionDescription.title.isEmpty()) {
            permissionDescription.title =
                PermissionHelper.getDefaultTitle(permissionDescription.permission, this)
        }

        if (permissionDescription.hint.isEmpty()) {
            permissionDescription.hint =
                PermissionHelper.getDefaultHint(permissionDescription.permission, this)
        }
    }

    /**
     * The first onResume comes right after onCreate, where refreshStatus has already read every state,
     * so it is skipped. Later resumes, such as returning from the settings screen, re-read the
     * grant states.
     */
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            return
        }
        refreshStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // initData must run first, because refreshStatus iterates treeMap1, which is still the
        // empty initial list before this call.
        initData()
        refreshStatus()
        // Debug dump of each row after the first state read; it prints only when
        // PermissionHelper.showLog is true.
        treeMap1.value.forEach {
            loge("${it.title} : ${if (it.state == PackageManager.PERMISSION_GRANTED) "已授权" else "未授权"}")
        }
        setContent {
            Home()
        }
    }

    /**
     * items defaults to treeMap1.value, read during composition. Home therefore subscribes to that
     * state and redraws on every assignment made by refreshStatus or initData.
     */
    @Composable
    fun Home(
        items: List<PermissionDescription> = treeMap1.value
    ) {
        val scrollState = rememberScrollState()
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Back arrow in the top bar; tapping it finishes this activity.
                AsyncImage(model = R.drawable.ic_gray_back,
                    contentDescription = "back",
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.dp, bottom = 10.dp)
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .padding(3.dp)
                        .clickable { this@PermissionActivity.finish() },
                    colorFilter = ColorFilter.tint(colorResource(R.color.black))
                )
                Text(
                    text = stringResource(id = R.string.permission_permission_management),
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = colorResource(R.color.text_select_color1),
                    fontSize = 17.sp,
                )
            }
            // Thin gray band separating the title bar from the scrolling list.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(5.dp)
                    .background(colorResource(id = R.color.main_bg_color_gray))
            )
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Builds one row per item, followed by a 1dp divider. The list is laid out in a
                // scrolling Column rather than a lazy list, so every row is composed at once.
                items.forEachIndexed { _, permission ->
                    Row(
                        modifier = with(ComposeUtils) {
                            Modifier
                                .fillMaxWidth()
                                .noAnimClickable({
                                    // Only PERMISSION_DENIED leads to a request. Any other state,
                                    // granted or the value 1, opens the system settings page
                                    // instead. That is where the user can change a permission that
                                    // is already granted, and the onResume refresh picks up the
                                    // result.
                                    if (permission.state == PackageManager.PERMISSION_DENIED) {
                                        getPermission(permission.permission)
                                    } else {
                                        openAppDetails(context)
                                    }
                                })
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(start = 15.dp, top = 11.dp, end = 30.dp, bottom = 11.dp)
                                .weight(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = permission.title,
                                modifier = Modifier
                                    .padding(bottom = 3.dp),
                                color = colorResource(R.color.text_select_color1),
                                fontSize = 15.sp,
                            )
                            Text(
                                text = permission.hint,
                                color = colorResource(R.color.hint_text_color),
                                fontSize = 11.sp,
                            )
                        }

                        // Label text comes from hasAuthorizationBeenGranted, so states 0 and 1
                        // show permission_enabled and every other state shows permission_setting.
                        Text(
                            text = stringResource(id = hasAuthorizationBeenGranted(permission.state)),
                            modifier = Modifier
                                .padding(end = 15.dp),
                            color = colorResource(R.color.hint_text_color),
                            fontSize = 14.sp,
                        )
                        // The same back icon, rotated 180 degrees, serves as the forward chevron
                        // at the row's end.
                        AsyncImage(
                            model = R.drawable.ic_gray_back,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .rotate(180F)
                                .size(15.dp),
                            colorFilter = ColorFilter.tint(colorResource(R.color.text_select_color1))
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
     * For READ_MEDIA_IMAGES, the helper flags choose between a combined, image-only or video-only
     * request, and each of these refreshes unconditionally in its callback. If neither flag is
     * set, no request is made.
     */
    private fun getPermission(permission: String) {
        if (permission == Manifest.permission.READ_MEDIA_IMAGES) {
            if (PermissionHelper.mediaImagePermission && PermissionHelper.mediaVideoPermission) {
                PermissionsDispatcher.checkAndObtainImageVideoStoragePermission(this) {
                    refreshStatus()
                }
            } else if (PermissionHelper.mediaImagePermission) {
                PermissionsDispatcher.checkAndObtainImageStoragePermissionNew(this) {
                    refreshStatus()
                }
            } else if (PermissionHelper.mediaVideoPermission) {
                PermissionsDispatcher.checkAndObtainVideoStoragePermissionNew(this) {
                    refreshStatus()
                }
            }
        } else {
            // Any other permission is passed as a one-element vararg; the state is refreshed only
            // when the callback reports true.
            PermissionsDispatcher.checkAndObtainPermission(
                this,
                false,
                *Array(1) { permission }) {
                if (it) {
                    refreshStatus()
                }
            }
        }
    }

    /**
     * Opens this app's details page in system settings. An empty package name returns without
     * opening anything. If launching that page throws, the general application list is opened
     * instead.
     */
    private fun openAppDetails(context: Context) {
        try {
            val packageName = AppUtils.getAppPackageName()
            if (packageName.isEmpty()) {
                return
            }
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.parse("package:$packageName")
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work with any Context passed in, not only
            // an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            // 处理异常
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }


    /**
     * Maps a stored state to a label resource. For example, 0 (PERMISSION_GRANTED) or 1 gives
     * permission_enabled, while -1 (PERMISSION_DENIED) gives permission_setting.
     */
    private fun hasAuthorizationBeenGranted(result: Int): Int {
        return when (result) {
            PackageManager.PERMISSION_GRANTED, 1 -> R.string.permission_enabled
            else -> R.string.permission_setting
        }
    }

    /**
     * Logs at error level under the PermissionActivity tag, and only when PermissionHelper.showLog
     * is true.
     */
    private fun loge(text: String) {
        if (PermissionHelper.showLog) {
            Log.e("PermissionActivity", text)
        }
    }
}
