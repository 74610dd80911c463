/*
 * Final step of the builder: stores the result and cancel callbacks, launches the picker once
 * through host.startActivityFroResult, and routes the returned ActivityResult. A cancelled result,
 * a null data Intent or a null from the subclass's parseResult(Intent) all reach onCancel. Any
 * other value reaches onResult.
 */
package com.ralsato.common_utils.album2

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.annotation.MainThread
import androidx.core.util.Consumer

abstract class ChoiceWrapper<T : ChoiceWrapper<T, RESULT>, RESULT>(wrapper: AlbumWrapper<*>) :
    AlbumWrapper<T>(wrapper) {

    private var onResult: Consumer<RESULT?>? = null

    private var onCancel: Runnable? = null

    private var isStarted = false

    fun onResult(action: Consumer<RESULT?>): T {
        val wrapper = getThis()
        onResult = action
        return wrapper
    }

    fun onCancel(action: Runnable): T {
        val wrapper = getThis()
        onCancel = action
        return wrapper
    }

    @MainThread
    open fun start() {
        // A second start on the same wrapper is ignored, even after the first result arrives, so
        // each wrapper opens the picker at most once.
        if (isStarted) return
        isStarted = true
        host.startActivityFroResult(this)
    }

    protected abstract fun parseResult(data: Intent): RESULT?

    override fun parseResult(activityResult: ActivityResult) {
        // Any code other than RESULT_CANCELED counts as success when data is present; for example,
        // RESULT_OK with an Intent goes on to parsing.
        if (activityResult.resultCode == Activity.RESULT_CANCELED || activityResult.data == null) {
            onCancel?.run()
        } else {
            // The !! cannot fail because the branch above already handled null data.
            val result = parseResult(activityResult.data!!)
            if (result == null) {
                onCancel?.run()
            } else {
                onResult?.accept(result)
            }
        }
    }
}
