/*
 * Shows paged media folders as rows with a thumbnail, name and item count, and forwards row clicks
 * to a caller-supplied callback. On bind, each holder is registered as the folder's count observer
 * and the folder is remembered on the holder; on recycle, that registration is cleared and the
 * image load is dropped. Count updates may arrive on any thread; off the main thread they are
 * posted to the count view so only the latest value is drawn.
 */
package com.ralsato.common_utils.album2

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AnyThread
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils

import com.ralbenex.utils.album.data.MediaFolder
import com.ralbenex.utils.album.diffcallback.MediaFolderDiffCallback
import com.ralsato.common_utils.R

internal class MediaFolderAdapter(
    var itemClick: (Int, MediaFolder?) -> Unit
) : PagingDataAdapter<MediaFolder, MediaFolderAdapter.ImageViewHolder>(MediaFolderDiffCallback()) {

    /**
     * getItem can return null for a placeholder row, so every read of the entity is null-safe.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val entity = getItem(position)
        val imageView = holder.imageView
        // The request targets the image view, so Coil loads the thumbnail straight into it; a null
        // uri still goes through as a request.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(entity?.thumbnail?.uri)
                .target(imageView)
                .build()
        )

        holder.name.text = entity?.bucketName
        // For a null entity the nullable count turns into the text "null".
        holder.count.text = (entity?.mediaCount).toString()

        holder.itemView.setOnClickListener {
            onclick.invoke(position, entity)
        }
        // The holder itself is the observer, so later count changes update this row's count text
        // directly.
        entity?.setMediaCountObserver(holder)
        // Kept so onViewRecycled can unregister from the same folder that was bound here.
        holder.boundFolder = entity

    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        // Cancels any pending thumbnail load, so a late result cannot land in a reused view.
        CoilUtils.dispose(holder.imageView)
        try {
            // The folder recorded at bind time is detached, since the adapter position may no
            // longer refer to it.
            holder.boundFolder?.setMediaCountObserver(null)
            holder.boundFolder = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Reads itemClick at click time, so assigning a new itemClick also affects rows that are
     * already bound.
     */
    val onclick: (Int, MediaFolder?) -> Unit = { position, entity ->
        itemClick.invoke(position, entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_album_media_folder, parent, false) as ViewGroup
        val imageView = v.findViewById<ImageView>(R.id.iv_media_file)
        val name = v.findViewById<TextView>(R.id.tv_media_name)
        val count = v.findViewById<TextView>(R.id.tv_media_count)
        return ImageViewHolder(v, imageView, name, count)
    }


    internal class ImageViewHolder(
        v: ViewGroup,
        val imageView: ImageView,
        val name: TextView,
        val count: TextView
    ) : RecyclerView.ViewHolder(v), MediaFolder.MediaCountObserver {
        var boundFolder: MediaFolder? = null

        /**
         * One reusable runnable whose count is overwritten before each post.
         */
        private inner class UpdateRunnable(var itemCount: Int) : Runnable {
            override fun run() {
                count.text = (itemCount).toString()
            }
        }

        private val updateRunnable by lazy { UpdateRunnable(0) }

        @AnyThread
        override fun onMediaCountChanged(itemCount: Int) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                count.text = (itemCount).toString()
            } else {
                // Drops any post still waiting, so if counts 5 then 7 arrive from a worker before
                // the main thread runs, only 7 is shown.
                count.removeCallbacks(updateRunnable)
                updateRunnable.itemCount = itemCount
                count.post(updateRunnable)
            }
        }
    }

}
