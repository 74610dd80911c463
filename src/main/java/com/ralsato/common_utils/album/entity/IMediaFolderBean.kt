package com.ralsato.common_utils.album.entity

/** The album's folders three ways: all media, images only, videos only. */
class IMediaFolderBean(
    val allMediaFolder: ArrayList<MediaFolder>,
    val imageMediaFolder: ArrayList<MediaFolder>,
    val videoMediaFolder: ArrayList<MediaFolder>
)
