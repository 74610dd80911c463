package com.ralbenex.accountservices

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.ralbenex.accountservices.interfaces.IComment
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.accountservices.utils.ServiceLoaderProvider
import java.util.Locale

object CommentKit {


    /** 跳转到应用商店并评分指定应用。 */
    fun toGrade(context: Context, packageName: String) {

        // Targets the packageName argument, not this app. If the first start fails, an identical
        // intent is tried once more and runCatching discards a second failure.
        val uri: Uri = Uri.parse("market://details?id=$packageName")
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            runCatching { context.startActivity(intent) }
        }

    }

    /** 跳转到应用商店。 */
    fun toAppStore(context: Context, packageName: String? = null) {
        // The URI always uses context.packageName. Every branch below starts a VIEW intent for it,
        // and the empty catch leaves the caller no signal when no store exists.
        val uri: Uri = Uri.parse("market://details?id=${context.packageName}")
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(context.packageManager) != null) {
                val activities: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, 0)
                if (activities.isEmpty()) {
                    val emptyIntent = Intent(Intent.ACTION_VIEW, uri)
                    emptyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(emptyIntent)
                    return
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            }
            val fallbackIntent = Intent(Intent.ACTION_VIEW, uri)
            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(fallbackIntent)
        } catch (e: Exception) {
        }

    }

    /**
     * Cached review provider shared across calls. It is filled on first need and kept while
     * non-null.
     */
    var iComment : IComment? = null;

    /** Open Comment-related Function. */
    suspend fun openAppMarket(activity: Activity): Boolean {
        AsLog.loge("openAppMarket", "isGoogle:${AccountConfig.instance.agreementConfig.isGoogle},iComment:${iComment == null}")
        if (AccountConfig.instance.agreementConfig.isGoogle) {
            if (iComment == null) {
                // Each assignment overwrites the last, so the final implementation found wins. If
                // none is found, the field stays null and loading is retried on the next call.
                ServiceLoaderProvider.loadServices(IComment::class.java)
                    .forEach { iComment = it }
            }

            AsLog.loge("openAppMarket", "iComment:${iComment}");
            // A false result or an exception from toReview falls through to the store intent
            // below.
            iComment?.run {
                try {
                    val result = toReview(activity)
                    if (result) return true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        AsLog.loge("openAppMarket", "---------")
        try {
            var uri: String
            val manufacturer: String = Build.BRAND.lowercase(Locale.ROOT)
            var marketPackageName = ""
            if ("xiaomi" == manufacturer || "redmi" == manufacturer) {
            }
            if ("huawei" == manufacturer) {
                marketPackageName = "com.huawei.appmarket";
            }
            if ("honor" == manufacturer) {
                marketPackageName = "com.hihonor.appmarket";
            }
            if ("vivo" == manufacturer) {
                uri = "market://details?th_name=need_comment&id="
                marketPackageName = "com.bbk.appstore";
            } else {
                uri = "market://details?id="
            }
            when (manufacturer) {
                "oppo", "oneplus", "realme" -> {
                    if (getVersionCode(activity, "com.heytap.market") >= 84000) {
                        marketPackageName = "com.heytap.market";
                    }
                    if (getVersionCode(activity, "com.oppo.market") >= 84000) {
                        marketPackageName = "com.oppo.market";
                    }
                    uri = "oaps://mk/developer/comment?pkg="
                }
            }
            val detailUrl = (if (TextUtils.isEmpty(uri)) "market://details?id=" else uri) + activity.packageName
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(detailUrl))
            // A pinned package resolves only in that store. If the store is absent, the generic
            // fallback below is used.
            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName)
            }
            if (intent.resolveActivity(activity.packageManager) != null) {
                val list: List<ResolveInfo> = activity.packageManager.queryIntentActivities(intent, 0)
                if (!list.isEmpty()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                    return true
                }
            }
            val it = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(it)
            return true
        } catch (t: Exception) {
            t.printStackTrace()
            val name: String = CommentKit::class.java.getSimpleName()
            AsLog.loge(name, "手机无应用商店")
            return false
        }

    }


    /**
     * Returns -1 when the package is absent, so any version threshold check fails. API 28+ reads
     * longVersionCode, and older releases widen versionCode.
     */
    private fun getVersionCode(context: Context, packageName: String): Long {
        try {
            val packageInfo: PackageInfo? =
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            if (packageInfo != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    return packageInfo.longVersionCode
                } else {
                    return packageInfo.versionCode.toLong()
                }
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        return -1
    }

}
