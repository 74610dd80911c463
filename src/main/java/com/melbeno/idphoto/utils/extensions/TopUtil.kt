/*
 * Extension helpers that share a bitmap through the system chooser, ask the media scanner to index
 * a file, open the membership screen, and show banner or interaction ads. Each ad helper shows an
 * ad only when three checks all pass: both BaseApp channel checks are false, the matching
 * TrailTimesAdUtils start-up counter is zero or below, and the MMKVUtils flag for the key is set.
 */
package com.melbeno.idphoto.utils.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ralbenex.accountservices.logic.startMemActivity
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.ralsato.common_base.utils.MMKVUtils
import java.io.File
import java.util.Calendar

/**
 * 支持外部应用，将内部图片转为标准媒体库图片
 * */
fun Context.shareImage(bitmap: Bitmap) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    // insertImage returns null on failure, and the `?: return` then exits before any chooser
    // opens; the image title is "PNG" followed by the current time's string form.
    val uri = Uri.parse(
        MediaStore.Images.Media.insertImage(
            contentResolver,
            bitmap,
            "PNG" + Calendar.getInstance().time,
            null
        ) ?: return
    )
    shareIntent.setType("image/*")
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    this.startActivity(Intent.createChooser(shareIntent, "title"))
}

/**
 * 图片文件变化，通知媒体库更新
 * */
fun Context.imageBroadcast(file: String) {
    // 通知图库更新
    val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    val uri: Uri = Uri.fromFile(File(file))
    scannerIntent.data = uri
    this.sendBroadcast(scannerIntent)
}

fun FragmentActivity.adBanner(view: FrameLayout, key: String = "MainBanner") {
    val adInterface = BaseApp.adInterface
    // For example, a bannerStartUpTimes of 2 makes b false, so no banner is shown whatever the key
    // flag says.
    val b = !(BaseApp.isGoogleChannel() || BaseApp.isSamsungChannel()) && TrailTimesAdUtils.bannerStartUpTimes <= 0
    if (b && MMKVUtils.isBanner(key)) {
        // The safe call skips the banner without error when BaseApp.adInterface is null.
        adInterface?.showBanner(this, view, key)
    }

}

fun FragmentActivity.adInteraction(view: FrameLayout, key: String = "UserInteraction") {
    val adInterface = BaseApp.adInterface
    val b = !(BaseApp.isGoogleChannel() || BaseApp.isSamsungChannel()) && TrailTimesAdUtils.interactionStartUpTimes <= 0
    if (b && MMKVUtils.isInteraction(key)) {
        // The `!!` throws a NullPointerException when adInterface is null, unlike the safe call in
        // adBanner.
        adInterface!!.showInteraction(this, view,key)
    }
}

// 跳到会员页
fun FragmentActivity.getMemVip() {
    startMemActivity()
}
