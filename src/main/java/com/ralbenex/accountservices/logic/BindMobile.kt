/*
 * Keeps one lazily created BindMobile and builds the Intent for the bind-phone activity configured
 * in AccountConfig.
 */
package com.ralbenex.accountservices.logic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.ralbenex.accountservices.AccountConfig
import kotlin.jvm.JvmStatic

class BindMobile {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BindMobile? = null
        @JvmStatic
        fun getInstance(): BindMobile {
            if (instance == null) {
                synchronized(BindMobile::class.java) {
                    if (instance == null) {
                        instance = BindMobile()
                    }
                }
            }
            return instance!!
        }

    }


    fun getStartBindMobileIntent(context: Context, isBindAndLogin: Boolean): Intent {
        val bindPhoneConfig = AccountConfig.instance.loginConfig.bindPhoneActivity
        // If no activity class is configured, this throws instead of returning an Intent; the
        // extra tells the target screen whether to bind and then log in.
        return if (bindPhoneConfig != null) {
            Intent(context, bindPhoneConfig).apply {
                putExtra("isBindAndLogin", isBindAndLogin)
            }
        } else {
            throw NullPointerException("BindPhoneActivity is null, please set BindPhoneActivity first ")
        }
    }

}
