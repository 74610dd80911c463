package com.ralsato.album.adapter

import media.MediaItem

/**
 * 素材库 _ 底部数据
 */
data class MaterialBodyBean(
    var imageBean: MediaItem
)
