/*
 * Pairs a dialog with a Build that holds its binding; Build offers visibility helpers plus
 * abstract hooks to create the dialog, bind and unbind it, and set up views.
 */
package com.ralsato.common_ui.dialog.base

import android.app.Dialog
import android.view.View
import androidx.databinding.ViewDataBinding

abstract class DialogController<T : ViewDataBinding, D : Dialog>(
    val build: Build<T, D>,
    dialog: D
) :
    BaseController(dialog) {

    abstract class Build<T : ViewDataBinding, D : Dialog>(val binding: T) :
        BaseBuild<DialogController<T, D>>(){

        /**
         * Only VISIBLE views become GONE; INVISIBLE views keep their state.
         */
        fun hideView(vararg views: View) {
            views.forEach {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
        }

        /**
         * Routes to showView when sb is true and to hideView otherwise, so showView(false, a)
         * hides a.
         */
        fun showView(sb: Boolean, vararg views: View) {
            if (sb) {
                showView(*views)
            } else {
                hideView(*views)
            }
        }

        fun showView(vararg views: View) {
            views.forEach {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        }

        internal abstract fun bindDialog(dialog: D)


        abstract fun initView()

        abstract fun createDialog(): D

        internal abstract fun unBindDialog()

    }

}
