package com.ralsato.album.source

/**
 * Where net materials live on the material host, as the host app sets it up: the root URL of
 * stickers and of backgrounds, the folders of full pictures and of thumbnails under a root, and the
 * names of the recommended backgrounds.
 */
class ImageUrlProvider private constructor() {
    companion object {
        private val instance = ImageUrlProvider()

        @JvmStatic
        fun getInstance() = instance
    }

    var stickerRootUrl: String = ""
    var backgroundRootUrl: String = ""
    var bigFolder: String = "big/"
    var smallFolder: String = "small/"
    private var urlList: List<String>? = null

    fun setUrlList(list: List<String>?) {
        urlList = list
    }

    /** The recommended backgrounds' file names; null until set up. */
    fun getUrlList(): List<String>? = urlList

    fun getRootUrl(background: Boolean): String = if (background) backgroundRootUrl else stickerRootUrl

    /** The folder of thumbnails when [small], else of full pictures. */
    fun getJoinBigSmall(small: Boolean): String = if (small) smallFolder else bigFolder
}
