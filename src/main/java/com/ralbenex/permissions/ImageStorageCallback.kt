/*
 * Wraps an Int status callback and passes each status to it unchanged.
 */
package com.ralbenex.permissions

internal class ImageStorageCallback(
    private val callback: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        callback(status)
    }
}
