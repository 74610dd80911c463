package com.ralsato.common_utils.album2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.ralbenex.utils.R
import com.ralbenex.utils.album.data.MediaFile
import com.ralbenex.utils.album.diffcallback.MediaFileDiffCallback
import com.ralsato.common_utils.databinding.ItemMediaFileBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Adapter for paged media files. In single choice a tap hands the file to
 * singleSelectedCallback; in multiple choice a tap toggles the file in selectedList, up to max,
 * and the badge shows its 1-based order in the selection.
 */
internal class MediaFileAdapter(
    private val single: Boolean,
    private val themeColor: Int,
    private val max: Int,
    private val singleSelectedCallback: (Int, MediaFile?) -> Unit,
) : PagingDataAdapter<MediaFile, MediaFileAdapter.MediaFileViewHolder>(MediaFileDiffCallback()) {

    // position in the list to file, in the order of selection
    private val selected = ArrayList<Pair<Int, MediaFile>>()

    val selectedList: List<Pair<Int, MediaFile>> get() = selected

    private var submitJob: Job? = null

    /**
     * Shows a new paging flow; the previous one stops being collected.
     */
    fun setNewInstance(scope: CoroutineScope, flow: Flow<PagingData<MediaFile>>) {
        submitJob?.cancel()
        submitJob = scope.launch {
            flow.collectLatest { submitData(it) }
        }
    }

    fun clearAllSelected() {
        if (selected.isEmpty()) return
        val positions = selected.map { it.first }
        selected.clear()
        positions.forEach { notifyItemChanged(it) }
    }

    private fun indexOfSelected(file: MediaFile): Int {
        return selected.indexOfFirst {
            it.second.rowId == file.rowId && it.second.mediaType == file.mediaType
        }
    }

    private fun toggle(holder: MediaFileViewHolder, position: Int, file: MediaFile) {
        val index = indexOfSelected(file)
        if (index >= 0) {
            selected.removeAt(index)
            notifyItemChanged(position)
            // the files picked after it move up one number
            for (i in index until selected.size) notifyItemChanged(selected[i].first)
        } else if (selected.size >= max) {
            val context = holder.itemView.context
            Toast.makeText(context, context.getString(R.string.max_select, max), Toast.LENGTH_SHORT)
                .show()
        } else {
            selected.add(position to file)
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFileViewHolder {
        return MediaFileViewHolder(
            ItemMediaFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MediaFileViewHolder, position: Int) {
        val entity = getItem(position)
        val binding = holder.binding
        val imageView = binding.ivMediaFile
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(entity?.uri)
                .target(imageView)
                .build()
        )

        if (single) {
            binding.selectView.visibility = View.GONE
        } else {
            val index = if (entity == null) -1 else indexOfSelected(entity)
            binding.selectView.visibility = View.VISIBLE
            binding.selectView.color = themeColor
            binding.selectView.isSelected = index >= 0
            binding.selectView.number = index + 1
        }

        binding.root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val file = getItem(pos)
            if (single) {
                singleSelectedCallback(pos, file)
            } else if (file != null) {
                toggle(holder, pos, file)
            }
        }
    }

    override fun onViewRecycled(holder: MediaFileViewHolder) {
        CoilUtils.dispose(holder.binding.ivMediaFile)
        super.onViewRecycled(holder)
    }

    internal class MediaFileViewHolder(val binding: ItemMediaFileBinding) :
        RecyclerView.ViewHolder(binding.root)
}
