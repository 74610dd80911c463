/*
 * Selects one media file: it marks the launch intent with choice mode 2 and reads the chosen file
 * from the result intent.
 */
package com.ralsato.common_utils.album2

import android.content.Intent
import android.os.Build
import android.os.Parcelable

import com.ralbenex.utils.album.data.MediaFile

class SingleChoiceWrapper(
    wrapper: AlbumWrapper<*>
) : ChoiceWrapper<SingleChoiceWrapper,MediaFile>(wrapper) {

    override fun getThis(): SingleChoiceWrapper = this

    override fun writeLaunchIntentData(intent: Intent) {
        super.writeLaunchIntentData(intent)
        intent.putExtra("KEY_INPUT_CHOICE_MODE", 2)
    }


    override fun parseResult(intent: Intent): MediaFile? {

        // API 33 and later use the typed getter; older versions read an untyped Parcelable and
        // cast it, so a missing extra or a value of another type gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            intent.getParcelableExtra(
                "KEY_RESULT_SINGLE", MediaFile::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable?>("KEY_RESULT_SINGLE").let {
                (it as? MediaFile)
            }
        }

    }
}
