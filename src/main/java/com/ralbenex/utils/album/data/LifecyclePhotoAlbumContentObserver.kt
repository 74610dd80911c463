/*
 * Ties the media-store observer to a lifecycle: added as a LifecycleEventObserver, it registers on
 * events whose target state is CREATED and unregisters on the one targeting DESTROYED. Two flags
 * allow one registration per instance, so after unregister the instance stays destroyed and
 * register does nothing. Instances come from create, which builds a main-looper handler.
 */
package com.ralbenex.utils.album.data

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecyclePhotoAlbumContentObserver private constructor(
    private val context: Context,
    listener: OnAlbumChangeListener,
    handler: Handler
) : PhotoAlbumContentObserver(listener, handler), LifecycleEventObserver {
    /**
     * True between a successful register and unregister; it blocks double registration.
     */
    private var isRegistered: Boolean = false
    private var isDestroy: Boolean = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        try {
            when {
                // Both ON_CREATE and ON_STOP target CREATED, so this branch can run repeatedly;
                // the register guard turns repeats into no-ops.
                event.targetState == Lifecycle.State.CREATED -> {
                    register(context)
                }

                // Only ON_DESTROY targets DESTROYED.
                event.targetState == Lifecycle.State.DESTROYED -> {
                    unregister(context)
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun register(context: Context) {
        if (!isRegistered && !isDestroy) {
            super.register(context)
            isRegistered = true
        }
    }

    override fun unregister(context: Context) {
        if (isRegistered && !isDestroy) {
            super.unregister(context)
            isRegistered = false
            // Once set, both register and unregister skip their work, so this instance cannot be
            // registered again.
            isDestroy = true
        }
    }


    companion object {
        fun create(
            context: Context,
            onAlbumChangeListener: OnAlbumChangeListener
        ): LifecyclePhotoAlbumContentObserver {
            // Observer callbacks and the delayed album runnables all run on this main-thread
            // handler.
            val handler = Handler(Looper.getMainLooper())
            return LifecyclePhotoAlbumContentObserver(
                context,
                onAlbumChangeListener,
                handler
            )
        }
    }
}
