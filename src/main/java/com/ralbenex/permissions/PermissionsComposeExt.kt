/*
 * Compose bindings that turn runtime permission checks and requests into remembered state objects
 * tied to the hosting ComponentActivity. Each public function resolves the activity and passes two
 * lambdas to one of two private builders. One lambda reads the current grant (Boolean) or storage
 * status (Int) through PermissionUtils. The other starts a request through PermissionsDispatcher
 * and reports the outcome to a callback. The builders keep a shared value that is refreshed on
 * each ON_RESUME and overwritten by request results, and a skip flag set before each request stops
 * the resume that follows it from replacing the result with a fresh check.
 */
package com.ralbenex.permissions

import android.Manifest
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Reads the activity from LocalActivity and throws IllegalStateException when it is absent or not
 * a ComponentActivity, so every public function here needs a ComponentActivity host; the activity
 * is then captured by the check and request lambdas.
 */
@Composable
private fun requireComponentActivity(): ComponentActivity {
    val localActivity = LocalActivity.current
    if (localActivity !is ComponentActivity) {
        throw IllegalStateException(
            "PermissionsComposeExt: LocalContext is not a ComponentActivity. " +
                "Make sure your Composable is hosted in a ComponentActivity."
        )
    }
    return localActivity
}

/**
 * Builds the Boolean state. Because the lambdas are crossinline and stored inside unkeyed remember
 * blocks, the initial check and both request lambdas keep the activity, permissions and flags
 * captured on the first composition; only the resume observer is rebuilt, with fresh lambdas, when
 * the lifecycle owner changes.
 */
@Composable
private inline fun rememberPermissionStateImpl(
    crossinline syncGranted: () -> Boolean,
    crossinline onLaunch: ((Boolean) -> Unit) -> Unit
): PermissionState {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Single store that the resume observer and the request callbacks write to; it is seeded by
    // one check at first composition, and its own request lambdas are placeholders.
    val sharedState: PermissionState = remember {
        PermissionState(syncGranted(), {}, { false })
    }
    // Set before a request so the ON_RESUME after the system dialog does not overwrite the result
    var skipNextSync: Boolean by remember {
        mutableStateOf(false)
    }
    // Keyed on the lifecycle owner, so a new owner gets a new observer and the old one is removed;
    // onDispose also removes it when this call leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event != Lifecycle.Event.ON_RESUME) {
                return@LifecycleEventObserver
            }
            // The flag is cleared by an ON_RESUME, or by a result that arrives while still resumed,
            // so a launch swallows at most one later resume.
            if (skipNextSync) {
                skipNextSync = false
                return@LifecycleEventObserver
            }
            // Re-reads the grant on each resume not claimed by a request, so a change made in
            // system settings while the app was away is seen on return.
            sharedState.isGranted = syncGranted()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Object returned to callers; its initial value comes from sharedState, and its lambdas are
    // created once and reused across recompositions.
    val state: PermissionState = remember {
        PermissionState(sharedState.isGranted, {
            // Example: the request shows a dialog that pauses the activity and the callback
            // arrives before it resumes; the flag stays true, the next ON_RESUME only clears it,
            // and sharedState keeps the callback's value. If the callback comes while already
            // resumed, the flag is cleared in the callback instead, so the next real resume still
            // syncs.
            skipNextSync = true
            onLaunch { granted ->
                if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) skipNextSync = false
                sharedState.isGranted = granted
            }
        }, {
            skipNextSync = true
            // Suspends until the launcher calls back and returns the same value that is written to
            // sharedState.
            suspendCancellableCoroutine { continuation ->
                onLaunch { granted ->
                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) skipNextSync = false
                    sharedState.isGranted = granted
                    // sharedState is updated even after the caller was cancelled; this check keeps
                    // a cancelled or already resumed continuation from being resumed again.
                    if (continuation.isActive)
                        continuation.resume(granted)
                }
            }
        })
    }
    // Copies the shared value into the returned object on every composition, so callers see what
    // the observer or callbacks wrote as of the latest composition.
    state.isGranted = sharedState.isGranted
    return state
}

/**
 * Same flow as the Boolean builder, but it carries an Int status instead of a grant flag; the
 * placeholder suspend lambda returns 0.
 */
@Composable
private inline fun rememberStoragePermissionStateImpl(
    crossinline syncStatus: () -> Int,
    crossinline onLaunch: ((Int) -> Unit) -> Unit
): StoragePermissionState {
    val lifecycleOwner = LocalLifecycleOwner.current
    val sharedState: StoragePermissionState = remember {
        StoragePermissionState(syncStatus(), {}, { 0 })
    }
    // Set before a request so the ON_RESUME after the system dialog does not overwrite the result
    var skipNextSync: Boolean by remember {
        mutableStateOf(false)
    }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event != Lifecycle.Event.ON_RESUME) {
                return@LifecycleEventObserver
            }
            if (skipNextSync) {
                skipNextSync = false
                return@LifecycleEventObserver
            }
            // Refreshes the status on each resume not claimed by a request, under the same skip
            // flag rule as the Boolean builder.
            sharedState.status = syncStatus()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    val state: StoragePermissionState = remember {
        StoragePermissionState(sharedState.status, {
            // Arms the skip flag before launching; the callback clears it only if the lifecycle is
            // already RESUMED, otherwise the next ON_RESUME consumes it.
            skipNextSync = true
            onLaunch { status ->
                if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) skipNextSync = false
                sharedState.status = status
            }
        }, {
            skipNextSync = true
            // Resumes the caller with the status the dispatcher reported, unless the continuation
            // is no longer active.
            suspendCancellableCoroutine { continuation ->
                onLaunch { status ->
                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) skipNextSync = false
                    sharedState.status = status
                    if (continuation.isActive)
                        continuation.resume(status)
                }
            }
        })
    }
    // Pushes the latest shared status into the returned object on each composition.
    state.status = sharedState.status
    return state
}

/**
 * The check runs hasSelfPermissions over the given array; the request forwards the same array and
 * the rationale flag, and the callback's result is passed on unchanged.
 */
@Composable
fun rememberPermissionState(
    permissions: Array<out String>,
    isDirectShowRationales: Boolean = false
): PermissionState {
    val componentActivity =
        requireComponentActivity()

    return rememberPermissionStateImpl(
        syncGranted = {
            PermissionUtils.hasSelfPermissions(componentActivity, *permissions)
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainPermission(
                componentActivity,
                isDirectShowRationales,
                *permissions
            ) { granted ->
                callback(granted)
            }
        }
    )
}

/**
 * The check list is CAMERA followed by otherPermissions, while the request hands only
 * otherPermissions to checkAndObtainCameraPermission.
 */
@Composable
fun rememberCameraPermissionState(
    isDirectShowRationales: Boolean = false,
    vararg otherPermissions: String
): PermissionState {
    val componentActivity =
        requireComponentActivity()

    // Arrays compare by reference, so a vararg array built anew on each call recomputes this list;
    // the builder still uses the list captured on first composition.
    val permissions =
        remember(otherPermissions) {
            (listOf(Manifest.permission.CAMERA) + otherPermissions.toList()).toTypedArray()
        }

    return rememberPermissionStateImpl(
        syncGranted = {
            PermissionUtils.hasSelfPermissions(componentActivity, *permissions)
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainCameraPermission(
                componentActivity,
                isDirectShowRationales,
                *otherPermissions
            ) { granted ->
                callback(granted)
            }
        }
    )
}

/**
 * Same check list as the camera state; only the dispatcher entry differs.
 */
@Composable
fun rememberCameraTakePhotoPermissionState(
    isDirectShowRationales: Boolean = false,
    vararg otherPermissions: String
): PermissionState {
    val componentActivity =
        requireComponentActivity()

    val permissions =
        remember(otherPermissions) {
            (listOf(Manifest.permission.CAMERA) + otherPermissions.toList()).toTypedArray()
        }

    return rememberPermissionStateImpl(
        syncGranted = {
            PermissionUtils.hasSelfPermissions(componentActivity, *permissions)
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainCameraTakePhotoPermission(
                componentActivity,
                isDirectShowRationales,
                *otherPermissions
            ) { granted ->
                callback(granted)
            }
        }
    )
}

/**
 * Checks CAMERA and RECORD_AUDIO plus otherPermissions, but passes only otherPermissions to the
 * request.
 */
@Composable
fun rememberCameraVideotapePermissionState(
    isDirectShowRationales: Boolean = false,
    vararg otherPermissions: String
): PermissionState {
    val componentActivity =
        requireComponentActivity()

    val permissions = remember(otherPermissions) {
        (listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO) + otherPermissions.toList()).toTypedArray()
    }

    return rememberPermissionStateImpl(
        syncGranted = {
            PermissionUtils.hasSelfPermissions(componentActivity, *permissions)
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainCameraVideotapePermission(
                componentActivity,
                isDirectShowRationales,
                *otherPermissions
            ) { granted ->
                callback(granted)
            }
        }
    )
}

/**
 * Status comes from the image read check; the rationale, dialog and media location flags are
 * forwarded to the dispatcher in declaration order.
 */
@Composable
fun rememberImageStoragePermissionState(
    isDirectShowRationales: Boolean = false,
    statusIsUserSelectedIfContinueToApply: Boolean = true,
    neverAskAgainDialogShow: Boolean = true,
    deniedDialogShow: Boolean = true,
    isShouldReadMediaLocation: Boolean = false
): StoragePermissionState {
    val componentActivity =
        requireComponentActivity()

    return rememberStoragePermissionStateImpl(
        syncStatus = {
            PermissionUtils.hasSelfReadStoragePermissionsImage(componentActivity)
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainImageStoragePermission(
                componentActivity,
                isDirectShowRationales,
                statusIsUserSelectedIfContinueToApply,
                neverAskAgainDialogShow,
                deniedDialogShow,
                isShouldReadMediaLocation
            ) { status ->
                callback(status)
            }
        }
    )
}

/**
 * Same as the image state but without the media location flag, using the dispatcher's New entry.
 */
@Composable
fun rememberImageStoragePermissionStateNew(
    isDirectShowRationales: Boolean = false,
    statusIsUserSelectedIfContinueToApply: Boolean = true,
    neverAskAgainDialogShow: Boolean = true,
    deniedDialogShow: Boolean = true
): StoragePermissionState {
    val componentActivity =
        requireComponentActivity()

    return rememberStoragePermissionStateImpl(
        syncStatus = {
            PermissionUtils.hasSelfReadStoragePermissionsImage(componentActivity)
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainImageStoragePermissionNew(
                componentActivity,
                isDirectShowRationales,
                statusIsUserSelectedIfContinueToApply,
                neverAskAgainDialogShow,
                deniedDialogShow
            ) { status ->
                callback(status)
            }
        }
    )
}

/**
 * Unlike the image state, isDirectShowRationales defaults to true here.
 */
@Composable
fun rememberVideoStoragePermissionState(
    isDirectShowRationales: Boolean = true,
    statusIsUserSelectedIfContinueToApply: Boolean = true,
    neverAskAgainDialogShow: Boolean = true,
    deniedDialogShow: Boolean = true,
    isShouldReadMediaLocation : Boolean = false
): StoragePermissionState {
    val componentActivity =
        requireComponentActivity()

    return rememberStoragePermissionStateImpl(
        syncStatus = {
            PermissionUtils.hasSelfReadStoragePermissionsVideo(componentActivity)
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainVideoStoragePermission(
                componentActivity,
                isDirectShowRationales,
                statusIsUserSelectedIfContinueToApply,
                neverAskAgainDialogShow,
                deniedDialogShow,
                isShouldReadMediaLocation
            ) { status ->
                callback(status)
            }
        }
    )
}

/**
 * Video counterpart of the New image state; its rationale default is false, unlike
 * rememberVideoStoragePermissionState.
 */
@Composable
fun rememberVideoStoragePermissionStateNew(
    isDirectShowRationales: Boolean = false,
    statusIsUserSelectedIfContinueToApply: Boolean = true,
    neverAskAgainDialogShow: Boolean = true,
    deniedDialogShow: Boolean = true
): StoragePermissionState {
    val componentActivity =
        requireComponentActivity()

    return rememberStoragePermissionStateImpl(
        syncStatus = {
            PermissionUtils.hasSelfReadStoragePermissionsVideo(componentActivity)
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainVideoStoragePermissionNew(
                componentActivity,
                isDirectShowRationales,
                statusIsUserSelectedIfContinueToApply,
                neverAskAgainDialogShow,
                deniedDialogShow
            ) { status ->
                callback(status)
            }
        }
    )
}

/**
 * Audio state whose rationale flag defaults to true; only that flag is forwarded to the request.
 */
@Composable
fun rememberAudioStoragePermissionState(
    isDirectShowRationales: Boolean = true
): StoragePermissionState {
    val componentActivity =
        requireComponentActivity()

    // Converts the Boolean audio check into the Int status this state carries: 3 when it fails, 1
    // when it passes.
    return rememberStoragePermissionStateImpl(
        syncStatus = {
            if (PermissionUtils.hasAudioStoragePermissions(componentActivity)
                    .not()
            ) 3 else 1
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainAudioStoragePermission(
                componentActivity,
                isDirectShowRationales
            ) { status ->
                callback(status)
            }
        }
    )
}

/**
 * Combined image and video status, checked and requested together with the same dialog flags as
 * the image state.
 */
@Composable
fun rememberImageVideoStoragePermissionState(
    isDirectShowRationales: Boolean = false,
    statusIsUserSelectedIfContinueToApply: Boolean = true,
    neverAskAgainDialogShow: Boolean = true,
    deniedDialogShow: Boolean = true
): StoragePermissionState {
    val componentActivity =
        requireComponentActivity()

    return rememberStoragePermissionStateImpl(
        syncStatus = {
            PermissionUtils.hasSelfReadStoragePermissionsImageVideo(
                componentActivity
            )
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainImageVideoStoragePermission(
                componentActivity,
                isDirectShowRationales,
                statusIsUserSelectedIfContinueToApply,
                neverAskAgainDialogShow,
                deniedDialogShow
            ) { status ->
                callback(status)
            }
        }
    )
}

/**
 * The check calls hasSelfReadStoragePermissions whatever the request flags are. The dispatcher
 * call places isDirectShowRationales after the dialog flags, unlike the other storage requests, so
 * the argument order must follow that signature.
 */
@Composable
fun rememberStoragePermissionState(
    requestImage: Boolean,
    requestVideo: Boolean,
    requestAudio: Boolean,
    isDirectShowRationales: Boolean = false,
    statusIsUserSelectedIfContinueToApply: Boolean = true,
    neverAskAgainDialogShow: Boolean = true,
    deniedDialogShow: Boolean = true,
    isShouldReadMediaLocation: Boolean = false,
): StoragePermissionState {
    val componentActivity =
        requireComponentActivity()

    return rememberStoragePermissionStateImpl(
        syncStatus = {
            PermissionUtils.hasSelfReadStoragePermissions(
                componentActivity
            )
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainStoragePermission(
                componentActivity,
                requestImage,
                requestVideo,
                requestAudio,
                statusIsUserSelectedIfContinueToApply,
                neverAskAgainDialogShow,
                deniedDialogShow,
                isDirectShowRationales,
                isShouldReadMediaLocation
            ) { status ->
                callback(status)
            }
        }
    )
}

/**
 * The check is the constant false, so the state starts false and every ON_RESUME not skipped sets
 * it back to false; only a request result can make it true until then.
 */
@Composable
fun rememberWriteExternalStoragePermissionState(
    isDirectShowRationales: Boolean = false,
    vararg otherPermissions: String
): PermissionState {
    val componentActivity =
        requireComponentActivity()

    return rememberPermissionStateImpl(
        syncGranted = {
            false
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainWriteExternalStoragePermission(
                componentActivity,
                isDirectShowRationales,
                *otherPermissions
            ) { granted ->
                callback(granted)
            }
        }
    )
}

/**
 * Gated on API 30 (R), the level where Manifest.permission.MANAGE_EXTERNAL_STORAGE is defined.
 */
@RequiresApi(Build.VERSION_CODES.R)
@Composable
fun rememberManageExternalStoragePermissionState(
    isDirectShowRationales: Boolean = false,
): PermissionState {
    val componentActivity =
        requireComponentActivity()

    // The check tests this single permission through hasSelfPermissions, while the request goes
    // through its own dispatcher entry with only the rationale flag.
    val managePermission = Manifest.permission.MANAGE_EXTERNAL_STORAGE

    return rememberPermissionStateImpl(
        syncGranted = {
            PermissionUtils.hasSelfPermissions(componentActivity, managePermission)
        },
        onLaunch = { callback ->
            PermissionsDispatcher.checkAndObtainManageExternalStoragePermission(
                componentActivity,
                isDirectShowRationales
            ) { granted ->
                callback(granted)
            }
        }
    )
}
