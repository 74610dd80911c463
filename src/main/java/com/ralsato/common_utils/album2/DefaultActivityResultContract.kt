package com.ralsato.common_utils.album2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the album screen built by the wrapper and hands back the raw result, which the wrapper
 * parses itself.
 */
internal class DefaultActivityResultContract : ActivityResultContract<AlbumWrapper<*>, ActivityResult>() {

    override fun createIntent(context: Context, input: AlbumWrapper<*>): Intent {
        return input.createIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
