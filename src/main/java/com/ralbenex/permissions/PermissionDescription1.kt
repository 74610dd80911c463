/*
 * Holds a permission name with editable title and hint, a protection level that defaults to
 * normal, a state that starts at -1, and an interval flag.
 */
package com.ralbenex.permissions

import android.content.pm.PermissionInfo

data class PermissionDescription1(
    val permission: String,
    var title: String = "",
    var hint: String = "",
    var protectionLevel: Int = PermissionInfo.PROTECTION_NORMAL,
    var state: Int = -1,
    var interval :Boolean = false
)
