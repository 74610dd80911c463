package com.ralsato.album.beans

import java.io.File

/**
 * A picture on the material host: [rootUrl] + [joinBig] + [big] is the full picture, [rootUrl] +
 * [joinSmall] + [small] its thumbnail. The full picture is downloaded into [saveDir] under its
 * own name.
 */
class NetImage(
    private val rootUrl: String,
    private val joinBig: String,
    private val big: String,
    private val joinSmall: String,
    private val small: String,
    private val saveDir: String,
    private val vip: Boolean = false
) {
    fun isVip(): Boolean = vip
    fun saveDir(): String = saveDir
    fun fileName(): String = big
    fun baseUrl(): String = rootUrl
    fun urlPrefix(): String = rootUrl

    /** Path and suffix split at the name's last dot ("a/b.png" gives "a/b" and ".png"). */
    fun bigPath(): String = joinBig + big.substringBeforeLast('.')
    fun bigSuffix(): String = suffix(big)
    fun smallPath(): String = joinSmall + small.substringBeforeLast('.')
    fun smallSuffix(): String = suffix(small)
    fun thumbPath(): String = smallPath()
    fun thumbSuffix(): String = smallSuffix()

    /** The full picture's path on the host, relative to [baseUrl]. */
    fun downloadPath(): String = joinBig + big

    fun cacheFile(): File = File(saveDir, fileName())

    val isDownloaded: Boolean get() = cacheFile().exists()

    private fun suffix(name: String) = if (name.contains('.')) "." + name.substringAfterLast('.') else ""
}
