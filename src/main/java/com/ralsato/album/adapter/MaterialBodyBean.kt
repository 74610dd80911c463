package com.ralsato.album.adapter

import com.ralsato.album.beans.ImageBean as MediaItem

/**
 * 素材库 _ 底部数据
 */
data class MaterialBodyBean(
    var imageBean: MediaItem
)
