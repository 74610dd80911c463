/*
 * Wraps a Dialog so callers can show, dismiss or toggle it; the view-taking hooks do nothing
 * unless a subclass overrides them.
 */
package com.ralsato.common_ui.dialog.base

import android.app.Dialog
import android.util.Log
import android.view.View

abstract class BaseController(var dialog: Dialog) {

    open fun bottomPrompt(view: View) {

    }

    open fun confirm(view: View) {

    }

    open fun cancel(view: View) {

    }

    open fun close(view: View) {
        dismiss()
        Log.e("test_", "====close")
    }

    abstract fun destroy()

    open fun show(){
        dialog.show()
    }

    open fun dismiss(){
        dialog.dismiss()
    }

    /**
     * Chooses from isShowing: a visible dialog is dismissed, a hidden one is shown.
     */
    open fun toggle(){
        if (dialog.isShowing){
            dialog.dismiss()
        }else{
            dialog.show()
        }
    }

}
