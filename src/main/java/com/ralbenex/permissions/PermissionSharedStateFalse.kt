/*
 * Suspending helper that always returns false and does no other work.
 */
package com.ralbenex.permissions

internal suspend fun permissionSharedStateFalse(): Boolean = false
