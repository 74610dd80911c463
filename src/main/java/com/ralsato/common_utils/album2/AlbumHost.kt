/*
 * Abstracts where activity results are registered, so the picker can be started from an activity,
 * a fragment or a bare Context. startActivityFroResult registers a one-off launcher under a fresh
 * random key and launches it with the wrapper as input. It unregisters the launcher once the
 * result has been passed to wrapper.parseResult. ActivityHost registers on the activity's registry
 * directly, and FragmentHost uses the fragment's registry if it owns one, otherwise its
 * activity's. ContextHost finds a FragmentActivity from the context or the top activity and
 * delegates to ActivityHost.
 */
package com.ralsato.common_utils.album2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import java.util.UUID

sealed class AlbumHost {

    abstract fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>

    abstract val context: Context

    @MainThread
    fun startActivityFroResult(wrapper: AlbumWrapper<*>) {
        // Declared before assignment so the callback can refer to its own launcher and unregister
        // it.
        var launcher1: ActivityResultLauncher<AlbumWrapper<*>>? = null
        launcher1 = registerForActivityResult(DefaultActivityResultContract()) {
            wrapper.parseResult(it)
            // A launcher registered without a LifecycleOwner is never removed automatically, so it
            // is dropped here after its one result.
            launcher1?.unregister()
        }
        launcher1.launch(wrapper)
    }

    class ActivityHost(private val activity: ComponentActivity) : AlbumHost() {

        override val context: Context get() = activity

        override fun <I, O> registerForActivityResult(
            contract: ActivityResultContract<I, O>,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I> {
            // A random key per registration lets several pickers be open at once without their
            // callbacks colliding.
            val key = UUID.randomUUID().toString()
            return activity.activityResultRegistry.register(key, contract, callback)
        }
    }

    class ContextHost(override val context: Context) : AlbumHost() {

        override fun <I, O> registerForActivityResult(
            contract: ActivityResultContract<I, O>,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I> {
            // as? applies only to the top activity, so a top activity that is not a
            // FragmentActivity yields null.
            val activity: FragmentActivity? =
                getActivity(context) ?: ActivityUtils.getTopActivity() as? FragmentActivity
            // Throws IllegalArgumentException when neither the context chain nor the top activity
            // gives a FragmentActivity.
            requireNotNull(activity) { "Not find FragmentActivity" }
            return ActivityHost(activity).registerForActivityResult(contract, callback)
        }

        private fun getActivity(mContext: Context): FragmentActivity? {
            var context = mContext
            // Unwraps ContextWrapper layers until a FragmentActivity is found; for example, a
            // ContextThemeWrapper around a FragmentActivity returns that activity after one step.
            while (context !is FragmentActivity) {
                // A plain Activity ends the walk with null, because Activity is itself a
                // ContextWrapper and would otherwise be unwrapped to its base context.
                if (context is Activity) {
                    return null
                } else if (context is ContextWrapper) {
                    context = context.baseContext
                } else {
                    return null
                }
            }
            return context as FragmentActivity
        }
    }

    class FragmentHost(private val fragment: Fragment) : AlbumHost() {

        /**
         * requireContext throws IllegalStateException while the fragment is not attached.
         */
        override val context: Context get() = fragment.requireContext()

        override fun <I, O> registerForActivityResult(
            contract: ActivityResultContract<I, O>,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I> {
            // Uses the fragment's own registry when it implements ActivityResultRegistryOwner,
            // otherwise the host activity's; requireActivity throws if the fragment is detached.
            val registry =
                if (fragment is ActivityResultRegistryOwner) fragment.activityResultRegistry
                else fragment.requireActivity().activityResultRegistry
            val key = UUID.randomUUID().toString()
            return registry.register(key, contract, callback)
        }
    }
}
