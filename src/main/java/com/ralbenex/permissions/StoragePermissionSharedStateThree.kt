/*
 * Suspending helper that always returns the constant 3 and does nothing else.
 */
package com.ralbenex.permissions

private suspend fun storagePermissionSharedStateThree() = 3
