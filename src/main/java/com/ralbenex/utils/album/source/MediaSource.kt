package com.ralbenex.utils.album.source

import android.net.Uri
import android.os.Parcelable

import com.ralbenex.utils.album.data.MediaFile

import java.io.File

/**
 * 持有 [MediaSourceInterface]
 */
sealed class MediaSource: MediaSourceInterface, Parcelable {

    companion object {
        /**
         * 创建不同的MediaSource
         *
         * 目前支持 [BaseMediaSource],[MediaSource],[MediaFile],[Uri],[File],[String]
         *
         * 如果是 [Uri],[File],[String] 则会创建对应的 MediaSource;
         * 如果是 [BaseMediaSource] 会根据 fileType 分别创建 [ImageSource] [VideoSource],
         * 如果是 [MediaFile] 会用它的 source 创建, fileType 为 0 时使用它的 mediaType;
         * 如果是其他 [MediaSource] 直接返回;
         * 如果是没有实现该接口的对象 会抛出异常。
         *
         * @param any
         * @param fileType 指定它的文件类型,如果 IMAGE_TYPE 创建的是 [ImageSource] ，VIDEO_TYPE 创建的是 [VideoSource] ，
         * 如果是其他类型会返回 [BaseMediaSource] of [FileSource] or [UriSource]
         *
         * @return MediaSource of [UriSource] or [FileSource] or [BaseMediaSource] or [ImageSource] or [VideoSource].
         */
        @JvmStatic
        @JvmOverloads
        fun create(any: Any, fileType: Int = 0): MediaSource {
            // For a MediaFile, a nonzero fileType overrides its mediaType, and 0 means "use the
            // file's own type".
            val source = when(any) {
                is Uri -> UriSource(any, fileType)
                is File -> FileSource(any.absolutePath, fileType)
                is String -> FileSource(any, fileType)
                is MediaFile -> return create(any.source, fileType.takeIf { it != 0 } ?: any.mediaType)
                is BaseMediaSource -> any
                is MediaSource -> return any
                else -> throw IllegalArgumentException("unknown media source{$any}")
            }

            // Only a BaseMediaSource reaches here, so the casts hold. 1 wraps it as image, 2 as
            // video, and any other value returns it bare.
            return when (fileType) {
                1 ->  ImageSource(source as BaseMediaSource)
                2 ->  VideoSource(source as BaseMediaSource)
                else -> source
            }
        }

        fun createImageSource(any: Any): ImageSource {
            // Throws ClassCastException when any is already a VideoSource, because it is returned
            // unchanged.
            return create(any, 1) as ImageSource
        }

        fun createVideoSource(any: Any): VideoSource {
            return create(any, 2) as VideoSource
        }
    }
}
