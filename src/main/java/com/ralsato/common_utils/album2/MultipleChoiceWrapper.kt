/*
 * Selects several media files: it marks the launch intent with choice mode 1 and reads the picked
 * files back as an array extra from the result intent.
 */
package com.ralsato.common_utils.album2

import android.content.Intent
import android.os.Build

import com.ralbenex.utils.album.data.MediaFile

class MultipleChoiceWrapper(
    wrapper: AlbumWrapper<*>,
) : ChoiceWrapper<MultipleChoiceWrapper, List<MediaFile>>(wrapper) {

    override fun writeLaunchIntentData(intent: Intent) {
        super.writeLaunchIntentData(intent)
        intent.putExtra("KEY_INPUT_CHOICE_MODE", 1)
    }


    /**
     * Returns null when the result has no array.
     */
    override fun parseResult(intent: Intent): List<MediaFile>? {

        // API 33 and later use the typed getter; older versions read an untyped array and keep
        // only MediaFile entries.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayExtra(
                "KEY_RESULT_MULTIPLE", MediaFile::class.java
            )?.toList()

        } else {
            intent.getParcelableArrayExtra("KEY_RESULT_MULTIPLE")?.mapNotNull {
                (it as? MediaFile)
            }
        }

    }

    override fun getThis(): MultipleChoiceWrapper = this
}
