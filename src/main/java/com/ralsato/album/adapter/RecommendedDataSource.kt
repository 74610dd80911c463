/*
 * Appends one network image per URL from ImageUrlProvider, in list order, after the base binding.
 * Each NetImage gets the root URL and the two join values (false, then true), each followed by the
 * same URL. The external directory for downloaded backgrounds is its local path. A null URL list
 * adds nothing, leaving only what the base binding put there.
 */
package com.ralsato.album.adapter

import com.ralsato.album.beans.ImageBean as MediaItem
import com.ralsato.album.beans.NetImage
import com.ralsato.album.beans.utils.ImageType as ImageSourceType
import com.ralsato.album.source.ImageUrlProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralsato.common_ui.sticker.MaterialConstants
import com.ralsato.common_utils.files.FileUtils

/**
 * 默认推荐数据源
 */
class RecommendedDataSource : ImageDataSource() {

    override fun bindDataSource(adapter: BaseQuickAdapter<Any, *>) {
        super.bindDataSource(adapter)
        // The provider singleton is queried again for every URL, so the shared values are read
        // once per item rather than once per call.
        ImageUrlProvider.getInstance().getUrlList()?.forEach { url ->
            adapter.addData(
                MediaItem(
                    sourceType = ImageSourceType.NET,
                    netImage = NetImage(
                        ImageUrlProvider.getInstance().getRootUrl(true),
                        ImageUrlProvider.getInstance().getJoinBigSmall(false),
                        url,
                        ImageUrlProvider.getInstance().getJoinBigSmall(true),
                        url,
                        FileUtils.getExternalFileDirByName(
                            MaterialConstants.DIR_NET_BACKGROUND
                        ).absolutePath
                    ),
                    position = 0
                )
            )
        }
    }
}
