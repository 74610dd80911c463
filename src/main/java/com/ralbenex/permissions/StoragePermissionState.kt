package com.ralbenex.permissions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableIntStateOf

/**
 * An abstraction over state of a storage permission.
 *
 * Permissions should be requested as early as possible in the user journey ideally when they are
 * needed for the first time.
 * With the APIs below, Requesting permissions can be as simple as invoking [launchRequest]
 * from a user action e.g. a button click.
 *
 * Status of the permission can be monitored and acted upon through [status], [isGranted],
 * [isUserSelected] or [isDenied].
 *
 * @param [initialStatus] -  The permission's initial status
 * @param [launchRequest] - A function that requests the permission,
 * this function can be used to launch a permission prompt
 * @param [launchRequestWithResult] - Requests the permission and suspends until the resulting status is known
 */
@Stable
class StoragePermissionState(
    initialStatus: Int,
    val launchRequest: () -> Unit,
    val launchRequestWithResult: suspend () -> Int,
) {
    /**
     * Backing state of [status].
     */
    private val statusState: MutableIntState = mutableIntStateOf(initialStatus)

    /**
     * Status of the permission. The state is backed by Compose's [MutableIntState] therefore reading
     * its [status] value during the composition will cause recomposition on status change.
     */
    var status: Int
        get() = statusState.intValue
        /**
         * Only code in this module can change status. Any value other than 1, 2 or 3, including an
         * initial one, leaves isGranted, isUserSelected and isDenied all false.
         */
        internal set(value) {
            statusState.intValue = value
        }

    @JvmName("updateStatus")
    internal fun setStatus(status: Int) {
        this.status = status
    }

    /**
     * Short cut to check whether permission is granted or not.
     *
     * Returns `true` if [status] is 1.
     */
    val isGranted: Boolean
        get() = status == 1

    /**
     * Short cut to check whether the user selected a partial grant.
     *
     * Returns `true` if [status] is 2.
     */
    val isUserSelected: Boolean
        get() = status == 2

    /**
     * Short cut to check whether permission is denied.
     *
     * Returns `true` if [status] is 3.
     */
    val isDenied: Boolean
        get() = status == 3

}
