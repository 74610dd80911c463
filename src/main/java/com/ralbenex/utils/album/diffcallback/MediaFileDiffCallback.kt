/*
 * Lets a RecyclerView list differ treat media entries as the same item when row id and media type
 * match, and as unchanged when uri and modified data match.
 */
package com.ralbenex.utils.album.diffcallback

import androidx.recyclerview.widget.DiffUtil

import com.ralbenex.utils.album.data.MediaFile

class MediaFileDiffCallback : DiffUtil.ItemCallback<MediaFile>() {
    override fun areItemsTheSame(oldItem: MediaFile, newItem: MediaFile): Boolean {
        return oldItem.rowId == newItem.rowId &&
                oldItem.mediaType == newItem.mediaType
    }

    override fun areContentsTheSame(oldItem: MediaFile, newItem: MediaFile): Boolean {
        return oldItem.uri == newItem.uri && oldItem.modifiedData == newItem.modifiedData
    }
}
