// Stand-in for androidx.paging:paging-runtime's PagingDataAdapter (paging-runtime is not served
// here): a RecyclerView.Adapter over paging-common's PagingDataPresenter. Each presented page event
// is turned into RecyclerView updates by diffing the shown items against the new ones with the
// adapter's DiffUtil.ItemCallback. Only the members album2 calls.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    private var shown: List<T?> = emptyList()

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            val old = shown
            val new: List<T?> = snapshot().toList()
            shown = new
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = new.size
                override fun areItemsTheSame(o: Int, n: Int): Boolean {
                    val a = old[o]
                    val b = new[n]
                    return if (a == null || b == null) a == null && b == null
                    else diffCallback.areItemsTheSame(a, b)
                }

                override fun areContentsTheSame(o: Int, n: Int): Boolean {
                    val a = old[o]
                    val b = new[n]
                    return if (a == null || b == null) a == null && b == null
                    else diffCallback.areContentsTheSame(a, b)
                }
            }, false).dispatchUpdatesTo(this@PagingDataAdapter)
        }
    }

    /** Collects [pagingData] into this adapter until a newer PagingData is submitted. */
    suspend fun submitData(pagingData: PagingData<T>) {
        presenter.collectFrom(pagingData)
    }

    /** The item at [position]; reading it tells the pager which part of the list is in view. */
    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size
}
