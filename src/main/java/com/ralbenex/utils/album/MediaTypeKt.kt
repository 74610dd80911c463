/*
 * Builds MediaRequest masks by combining flags with or, and tests them with and.
 */
package com.ralbenex.utils.album

fun MediaRequest.toMediaTypeList(): MutableList<Int> {
    return mutableListOf<Int>().apply {
        if (this@toMediaTypeList.hasImageType()) {
            add(MediaType.IMAGE)
        }

        if (this@toMediaTypeList.hasVideoType()) {
            add(MediaType.VIDEO)
        }
    }
}

fun MediaRequest.hasMediaType(type: Int): Boolean {
    // A type of 0, such as UNKNOWN, always gives false.
    return (value and type) != 0;
}

fun MediaRequest.hasImageType(): Boolean {
    return hasMediaType(MediaType.IMAGE)
}

fun MediaRequest.hasVideoType(): Boolean {
    return hasMediaType(MediaType.VIDEO)
}

/**
 * For example, mediaRequestOf(IMAGE, VIDEO) folds 1 or 2 into 3, and toMediaTypeList then returns
 * [1, 2].
 */
fun mediaRequestOf(@MediaType type: Int, vararg mediaTypes: Int): MediaRequest {
    return MediaRequest(
        mediaTypes.fold(type) { acc, i ->
            acc or i
        }
    )
}
