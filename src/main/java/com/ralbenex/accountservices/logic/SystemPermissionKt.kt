/*
 * Extension helpers that open the system permission screen from an Activity or any Context, using
 * the intent built by the SystemPermission singleton.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity
import android.content.Context

fun Activity.startSystemPermissionActivity(){
    startActivity(SystemPermission.getInstance().getStartSystemPermissionIntent(this))
}


fun Context.startSystemPermissionActivity() {
    startActivity(SystemPermission.getInstance().getStartSystemPermissionIntent(this))
}
