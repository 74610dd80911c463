/*
 * Holds the login and phone-binding activity classes, both null until set. The setters return this
 * for chaining, and the private property setters force writes through them.
 */
package com.ralbenex.accountservices

import android.app.Activity

class LoginConfig {

    var loginActivity: Class<out Activity>? = null
        private set

    fun setLoginActivity(loginActivity: Class<out Activity>): LoginConfig {
        this.loginActivity = loginActivity
        return this
    }

    var bindPhoneActivity: Class<out Activity>? = null
        private set

    fun setBindPhoneActivity(bindPhoneActivity: Class<out Activity>): LoginConfig {
        this.bindPhoneActivity = bindPhoneActivity
        return this
    }
}
