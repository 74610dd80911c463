/*
 * Serves as a DisposableEffect body. Each run attaches a resume observer to the owner's lifecycle
 * and returns a result whose dispose detaches that same observer. On resume, the observer
 * re-checks all the given permissions and stores the result in the shared state. If skipNextSync
 * is set, it clears the flag and skips that one check.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PermissionStateEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val skipNextSync: MutableState<Boolean>,
    private val sharedState: PermissionState,
    private val activity: ComponentActivity,
    private val permissions: Array<String>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new observer is built on each invocation, so dispose removes exactly the instance this
        // run added and leaves observers from other runs attached.
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_RESUME) return
                if (skipNextSync.value) {
                    skipNextSync.value = false
                    return
                }
                // The spread passes every entry of the permissions array as a vararg to the check.
                sharedState.setGranted(PermissionUtils.hasSelfPermissions(activity, *permissions))
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Detach the observer when the effect leaves the composition
        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
