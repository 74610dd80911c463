/*
 * Casts an Activity or Fragment to OnLoadDialogToastOwner with as?, giving null when it does not
 * implement that interface.
 */
package com.ralbenex.commonbase.base.interfaces

import android.app.Activity
import androidx.fragment.app.Fragment

fun Activity.getLoadDialogOwner(): OnLoadDialogToastOwner? {
    return this as? OnLoadDialogToastOwner
}

fun Fragment.getLoadDialogOwner(): OnLoadDialogToastOwner? {
    return this as? OnLoadDialogToastOwner
}
