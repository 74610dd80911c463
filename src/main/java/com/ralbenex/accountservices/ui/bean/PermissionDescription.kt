/*
 * Carries one permission string with editable title, hint, level, state and interval.
 */
package com.ralbenex.accountservices.ui.bean

data class PermissionDescription(
    val permission: String,
    var title: String = "",
    var hint: String = "",
    var protectionLevel: Int = 0,
    var state: Int = -1,
    var interval: Boolean = false,
)
