package com.ralsato.common_utils.album2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal object CompatibilityCompatEx {

    /**
     * Runs install at once and uninstall a single time later: when the returned function is
     * called, when the function handed to install is called, or when the owner is destroyed,
     * whichever comes first. So a hook never outlives the screen that set it.
     */
    fun installFor(
        owner: LifecycleOwner,
        install: (() -> Unit) -> Unit,
        uninstall: () -> Unit
    ): () -> Unit {
        var installed = true
        lateinit var remove: () -> Unit
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                remove()
            }
        }
        remove = {
            if (installed) {
                installed = false
                owner.lifecycle.removeObserver(observer)
                uninstall()
            }
        }
        owner.lifecycle.addObserver(observer)
        install(remove)
        return remove
    }
}
