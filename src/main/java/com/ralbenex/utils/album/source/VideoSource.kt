/*
 * Delegates the source members to the wrapped source but always reports media type 2.
 */
package com.ralbenex.utils.album.source

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 视频资源
 */
@Parcelize
class VideoSource(val baseSource: BaseMediaSource) : MediaSource(), MediaSourceInterface by baseSource {

	@IgnoredOnParcel
	override val mediaType = 2
}
