/*
 * Stores an optional Activity class; setPermissionActivity sets it and returns this for chaining.
 */
package com.ralbenex.accountservices

import android.app.Activity

class SystemPermissionConfig {
    var permissionActivity: Class<out Activity>? = null
        private set

    fun setPermissionActivity(permissionActivity: Class<out Activity>) = apply {
        this.permissionActivity = permissionActivity
    }
}
