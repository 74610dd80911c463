package com.ralsato.album

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.ralsato.album.beans.ImageBean
import com.ralsato.album.config.ConfigFactory
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The app's entry to the picker: `Album.idPhoto(activity).closeAfterSelection()
 * .observableSinge { ... }.start()` opens AlbumActivity, and the observer, tied to the activity's
 * lifecycle, gets the chosen item, or an EMPTY one when the picker is left without a choice.
 */
class Album private constructor(private val activity: FragmentActivity, private val enterMode: Int) {

    companion object {
        /** The ID photo's picker: photos by folder with a camera tile. */
        private var started = 0

        @JvmStatic
        fun idPhoto(activity: FragmentActivity): Album = Album(activity, ConfigFactory.MODE_ID_PHOTO)
    }

    private var closeAfterSelection = false
    private var observer: Observer<ImageBean>? = null

    /** The picker closes as soon as an item is chosen. */
    fun closeAfterSelection(): Album {
        closeAfterSelection = true
        return this
    }

    fun observableSinge(observer: Observer<ImageBean>): Album {
        this.observer = observer
        return this
    }

    fun start() {
        // A channel of its own per start, so an observer of an earlier start hears nothing more.
        val observable = LiveEventBus.get("album_result_${enterMode}_${++started}", ImageBean::class.java)
        observer?.let { observable.observe(activity, it) }
        AlbumActivity.resultObservers.put(enterMode, observable)
        activity.startActivity(
            Intent(activity, AlbumActivity::class.java)
                .putExtra("AlbumEnterMode", enterMode)
                .putExtra("CLOSE_AFTER_SELECTION", closeAfterSelection)
        )
    }
}
