package com.ralbenex.utils.album.diffcallback

import androidx.recyclerview.widget.DiffUtil

import com.ralbenex.utils.album.data.MediaFolder

class MediaFolderDiffCallback : DiffUtil.ItemCallback<MediaFolder>() {
    override fun areItemsTheSame(oldItem: MediaFolder, newItem: MediaFolder): Boolean {
        // A folder is its bucket within one media type; the all-media folder has no bucket id.
        return oldItem.bucketId == newItem.bucketId &&
                oldItem.mediaType == newItem.mediaType
    }

    override fun areContentsTheSame(oldItem: MediaFolder, newItem: MediaFolder): Boolean {
        return oldItem.bucketName == newItem.bucketName &&
                oldItem.mediaCount == newItem.mediaCount &&
                oldItem.thumbnail?.uri == newItem.thumbnail?.uri
    }
}
