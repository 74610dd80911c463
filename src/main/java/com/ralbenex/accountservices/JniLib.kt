/*
 * Declares functions implemented in the bigger_as native library. The init block loads that
 * library on first access to the object, before any external call runs.
 */
package com.ralbenex.accountservices

import android.content.Context

/**
 * JNI interfaces implemented in the bigger_as native library.
 */
object JniLib {
    external fun agreeToPrivacy(vararg args: Any)

    external fun clear(vararg args: Any)

    fun saveUser(vararg string: Any?) = b(*string)

    private external fun b(vararg args: Any?)

    external fun m(
        context: Context, customFunction: (() -> Unit)?, onFail: (() -> Unit)?
    )

    external fun desDecrypt(context: Context, vararg args: Any): String?

    external fun openNative(vararg args: Any)

    external fun getMsg(i: Int): String

    external fun c(context: Context): Boolean

    init {
        System.loadLibrary("bigger_as")
    }
}
