/*
 * Holds an ordered list of ItemTextBuild rows and attaches them to a RecyclerView through a
 * DialogItemAdapter. Rows and the optional initial selection and spacing must be set before
 * bindView, which reads them once to create the layout manager, decoration and adapter. getAdapter
 * only works after bindView has stored the adapter.
 */
package com.ralsato.common_ui.dialog.build

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ralsato.common_ui.dialog.adapter.DialogItemAdapter
import com.ralsato.common_ui.dialog.base.BaseBuild
import com.ralsato.common_ui.dialog.layoutManager.ScrollLinearLayoutManager
import com.ralsato.common_utils.decoration.SpaceItemPositionDecoration

class ItemTextListBuild<T> internal constructor(private val build: T) : BaseBuild<T>() {


    private var decorationType: Int? = null
    private var decorationSpace: Int? = null

    /**
     * Row order here is the adapter order. Rows are added only through addItemBuild.
     */
    val dataList = ArrayList<ItemTextBuild<ItemTextListBuild<T>>>(4)

    private var mInitialSelectPosition: Int? = null

    var adapter: DialogItemAdapter<ItemTextListBuild<T>>? = null


    fun addItemBuild(): ItemTextBuild<ItemTextListBuild<T>> {
        val itemTextBuild = ItemTextBuild(this)
        dataList.add(itemTextBuild)
        return itemTextBuild
    }


    internal fun bindView(recyclerView: RecyclerView): DialogItemAdapter<ItemTextListBuild<T>> {

        // Uses a vertical, non-reversed ScrollLinearLayoutManager with mCanVerticalScroll turned
        // off.
        recyclerView.layoutManager =
            ScrollLinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false).apply {
                mCanVerticalScroll = false
            }

        // The decoration is added only when both values were given. Passing null for either to
        // setSpaceItemPositionDecoration turns it off.
        if (decorationType != null && decorationSpace != null)
            recyclerView.addItemDecoration(
                SpaceItemPositionDecoration(
                    decorationType!!, decorationSpace!!
                )
            )

        // The initial selection is read here, so setInitialSelectPosition has no effect on an
        // adapter that is already created.
        val dialogItemAdapter = DialogItemAdapter(this.dataList, this.mInitialSelectPosition)
        this.adapter = dialogItemAdapter

        recyclerView.adapter = dialogItemAdapter

        // A change duration of zero makes item change updates, such as a selection switching rows,
        // appear at once instead of animating. The safe call covers a RecyclerView with no item
        // animator.
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.clearAnimation()
        Log.e("test_", "=====set  adapter "+ (recyclerView.visibility == View.VISIBLE))
        return dialogItemAdapter
    }

    internal fun getAdapter(): DialogItemAdapter<ItemTextListBuild<T>> {
        // Throws if bindView has not run yet.
        return adapter ?: throw RuntimeException("No to bind RecyclerView")
    }

    internal fun unBindView() {
    }


    override fun build(): T {
        return this.build
    }


    fun setInitialSelectPosition(initialSelectPosition: Int?): ItemTextListBuild<T> {
        this.mInitialSelectPosition = initialSelectPosition
        return this
    }


    fun setSpaceItemPositionDecoration(
        startType: Int?, startSpace: Int?
    ): ItemTextListBuild<T> {
        this.decorationType = startType
        this.decorationSpace = startSpace
        return this
    }

}
