/*
 * Holds a value or throwable; handle gives a non-null value to success, else passes the throwable,
 * or what success throws, onward.
 */
package com.ralsato.common_ui.save.bean

data class CoroutineResult<T>(
    val result: T? = null, val throwable: Throwable? = null
) {

    fun handle(success: (T) -> Unit, function: ((Throwable?) -> Unit)? = null) {
        if (result != null) {
            try {
                success(result)
            } catch (e: Exception) {
                function!!(e)
            }
        } else function!!(throwable)
    }
}
