/*
 * Keeps one of a group of views selected, like radio buttons: the constructor marks the initial
 * view and registers itself as each view's click listener, and onClick moves the selection and
 * notifies onSelectChangeListener.
 */
package com.melbeno.idphoto.utils

import android.view.View

class SwitchSelectController<T : View>(initialSelect: Int, vararg selectViews: T) : View.OnClickListener {
    private val selectViews = selectViews
    private lateinit var currentSelect: T
    var onSelectChangeListener: OnSelectChangeListener<T>? = null

    init {
        // initialSelect must be a valid index; otherwise currentSelect is never assigned and the
        // first click on any view throws.
        selectViews.forEachIndexed { index, t ->
            if (index == initialSelect) {
                t.isSelected = true
                currentSelect = t
            } else {
                t.isSelected = false
            }
            t.setOnClickListener(this)
        }
    }

    /**
     * Maps the clicked View back to the typed T by equality, returning null for views outside the
     * group.
     */
    private fun conversion(view: View): T? {
        selectViews.forEach {
            if (it == view) {
                return it
            }
        }
        return null
    }

    override fun onClick(v: View) {
        if (v == currentSelect) {
            return
        }
        val newSelect = conversion(v)
        if (newSelect != null) {
            newSelect.isSelected = true
            currentSelect.isSelected = false
            // Called before currentSelect is reassigned, so oldSelect is the previously selected
            // view.
            onSelectChangeListener?.onSelectChange(newSelect, currentSelect)
            currentSelect = newSelect
        }
    }

    interface OnSelectChangeListener<T : View> {
        fun onSelectChange(newSelect: T, oldSelect: T)
    }
}
