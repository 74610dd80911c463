/*
 * A SortedList callback that orders MediaFile items by modifiedData and defers identity and
 * content checks to MediaFileDiffCallback. The position-change notifications are left empty, so
 * list changes trigger no updates.
 */
package com.ralbenex.utils.album.sequence

import androidx.recyclerview.widget.SortedList

import com.ralbenex.utils.album.data.MediaFile
import com.ralbenex.utils.album.diffcallback.MediaFileDiffCallback

internal class MediaFileCallback : SortedList.Callback<MediaFile>() {
    override fun onInserted(position: Int, count: Int) {

    }

    override fun onRemoved(position: Int, count: Int) {

    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {

    }

    override fun onChanged(position: Int, count: Int) {

    }

    private val callback = MediaFileDiffCallback()
    /**
     * Ascending order: an item with modifiedData 100 sorts before one with 200.
     */
    override fun compare(o1: MediaFile, o2: MediaFile): Int = run {
        o1.modifiedData.compareTo(o2.modifiedData)
    }

    override fun areItemsTheSame(item1: MediaFile, item2: MediaFile): Boolean {
        return callback.areItemsTheSame(item1, item2)
    }

    override fun areContentsTheSame(oldItem: MediaFile, newItem: MediaFile): Boolean {
        return callback.areContentsTheSame(oldItem, newItem)
    }
}
