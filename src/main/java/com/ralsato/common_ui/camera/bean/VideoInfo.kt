package com.ralsato.common_ui.camera.bean

/** A recorded video segment to be joined. */
class VideoInfo {
    var path: String? = null
}
