/*
 * Exposes app-wide build and device facts as flags, most of them lazily computed from an
 * AppBuildConfig that init stores. init must run before any flag that reads buildConfig is first
 * read, or the lateinit access throws. Each lazy caches its first value, so a later init call does
 * not change flags already read. Channel flags compare the channel flavor by exact string match,
 * while the locale, RAM and SDK checks read the device.
 */
package com.ralsato.common_utils

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileReader
import java.util.Locale
import kotlin.math.ceil

@SuppressLint("ConstantLocale")
object AppConfig {

    @JvmStatic
    fun init(buildConfig: AppBuildConfig) {
        this.buildConfig = buildConfig
    }

    @JvmStatic
    lateinit var buildConfig: AppBuildConfig

    @JvmStatic
    val isDebug: Boolean by lazy { buildConfig.DEBUG }

    @JvmStatic
    val isHuaweiChannel: Boolean by lazy { compareChannel("huawei") }
    @JvmStatic
    val isVivoChannel: Boolean by lazy { compareChannel("vivo") }
    @JvmStatic
    val isFlymeChannel: Boolean by lazy { compareChannel("flyme") }
    @JvmStatic
    val isGoogleChannel: Boolean by lazy { compareChannel("google") }
    @JvmStatic
    val isXiaomiChannel: Boolean by lazy { compareChannel("xiaomi") }
    @JvmStatic
    val isQqChannel: Boolean by lazy { compareChannel("qq") }
    @JvmStatic
    val isOppoChannel: Boolean by lazy { compareChannel("oppo") }

    @JvmStatic
    val isShowChinese: Boolean by lazy {
        // Only the language is compared, so zh-CN and zh-TW both count as Chinese. Because the
        // lazy caches the result, a locale change after the first read is not seen.
        Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language
    }

    @JvmStatic
    fun compareChannel(channel: String): Boolean {
        return TextUtils.equals(channel, buildConfig.FLAVOR_channel)
    }

    /**
     * 设备是否为高配（内存 4GB 及以上）
     */
    @JvmStatic
    val isHighConfig: Boolean by lazy {
        getTotalRam()
    }

    /**
     * @return true/false  是否为高配 true
     */
    private fun getTotalRam(): Boolean {
        var str1: String? = null
        try {
            val localFileReader = FileReader("/proc/meminfo")
            val localBufferedReader = BufferedReader(localFileReader, 8192)
            str1 = localBufferedReader.readLine()//meminfo
            val arrayOfString =
                str1.split(("\\s+").toRegex(), 0).toTypedArray()
            // The first line of /proc/meminfo has the form "MemTotal: 3800000 kB", so splitting on
            // whitespace puts the kB figure at index 1.
            str1 = arrayOfString[1]//这里读出物理内存为KB
            localBufferedReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (str1 != null) {
                //读出的内存单位是KB,这里转换为GB
                val i = ceil(str1.toFloat() / (1024.0 * 1024)).toInt()
                return i >= 4
            }
            return false
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    val isSandboxMode: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q//is in sandbox mode (Android 10 and above)
}
