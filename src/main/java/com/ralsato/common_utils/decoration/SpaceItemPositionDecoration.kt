package com.ralsato.common_utils.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [space] px between items, by their position; [type] says where:
 * 1001 a grid with the space on its outer edges too, 1002 between items of a horizontal list,
 * 1003 between the cells of a grid only, 1004 between items of a vertical list.
 */
class SpaceItemPositionDecoration(private val type: Int, private val space: Int) : RecyclerView.ItemDecoration() {
    companion object {
        const val GRID_WITH_EDGE = 1001
        const val HORIZONTAL = 1002
        const val GRID = 1003
        const val VERTICAL = 1004
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (type) {
            HORIZONTAL -> outRect.set(if (position == 0) 0 else space, 0, 0, 0)
            VERTICAL -> outRect.set(0, if (position == 0) 0 else space, 0, 0)
            GRID, GRID_WITH_EDGE -> {
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val column = position % spanCount
                if (type == GRID_WITH_EDGE) {
                    outRect.left = space - column * space / spanCount
                    outRect.right = (column + 1) * space / spanCount
                    outRect.top = if (position < spanCount) space else 0
                    outRect.bottom = space
                } else {
                    outRect.left = column * space / spanCount
                    outRect.right = space - (column + 1) * space / spanCount
                    outRect.top = if (position < spanCount) 0 else space
                }
            }
        }
    }
}
