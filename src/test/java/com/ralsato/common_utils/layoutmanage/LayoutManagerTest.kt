package com.ralsato.common_utils.layoutmanage

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A 500 px list of 50 rows of 100 px, scrolled smoothly to row 20 as the app's lists are. */
@RunWith(RobolectricTestRunner::class)
class LayoutManagerTest {

    private fun scrolledTop(layoutManager: RecyclerView.LayoutManager, scroll: (RecyclerView) -> Unit): Int {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = layoutManager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) }
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 50
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, FrameLayout.LayoutParams(300, 500)) })
        ShadowLooper.idleMainLooper()
        scroll(list)
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
        return list.findViewHolderForAdapterPosition(20)!!.itemView.top
    }

    @Test
    fun topLayoutManagerBringsTheItemToTheTop() {
        val top = scrolledTop(TopLayoutManager(null, RecyclerView.VERTICAL, false)) {
            it.layoutManager!!.smoothScrollToPosition(it, null, 20)
        }
        assertEquals(0, top)
    }

    @Test
    fun centerLayoutManagerBringsTheItemToTheMiddle() {
        val manager = CenterLayoutManager(null, RecyclerView.VERTICAL, false)
        val top = scrolledTop(manager) {
            manager.bindRecyclerView(it)
            manager.smoothScrollToPosition(20)
        }
        assertEquals(200, top)
    }
}
