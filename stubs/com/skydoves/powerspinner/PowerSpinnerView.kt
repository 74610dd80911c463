// Stand-in for PowerSpinner's PowerSpinnerView (com.github.skydoves:powerspinner is not served by
// Maven Central): a text view that shows its items (android:entries) in a popup list when tapped,
// shows the chosen one, and reports each choice to the item-selected listener. Starts on the first
// item without reporting it.
package com.skydoves.powerspinner

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow

class PowerSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val items: List<String>
    private var selectedIndex = -1
    private var onItemSelected: ((Int, String?, Int, String) -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.entries))
        items = a.getTextArray(0)?.map { it.toString() } ?: emptyList()
        a.recycle()
        if (items.isNotEmpty()) {
            selectedIndex = 0
            text = items[0]
        }
        setOnClickListener { showItems() }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> setOnSpinnerItemSelectedListener(block: (oldIndex: Int, oldItem: T?, newIndex: Int, newItem: T) -> Unit) {
        onItemSelected = { oldIndex, oldItem, newIndex, newItem ->
            block(oldIndex, oldItem as T?, newIndex, newItem as T)
        }
    }

    private fun select(index: Int) {
        val oldIndex = selectedIndex
        selectedIndex = index
        text = items[index]
        onItemSelected?.invoke(oldIndex, items.getOrNull(oldIndex), index, items[index])
    }

    private fun showItems() {
        if (items.isEmpty()) return
        val popup = ListPopupWindow(context)
        popup.anchorView = this
        popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, items))
        popup.setOnItemClickListener { _, _, position, _ ->
            popup.dismiss()
            select(position)
        }
        popup.show()
    }
}
