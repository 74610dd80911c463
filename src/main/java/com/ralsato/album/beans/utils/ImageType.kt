package com.ralsato.album.beans.utils

/**
 * Where an album item's picture comes from: a drawable or colour of the app (RES), a net image
 * (NET), a file of the phone's album (SD), or nothing, the answer of a picker left without a
 * choice (EMPTY).
 */
enum class ImageType {
    RES, NET, SD, EMPTY
}
