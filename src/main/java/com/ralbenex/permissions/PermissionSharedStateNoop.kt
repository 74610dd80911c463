/*
 * Public no-argument callback with an empty body, so invoking it has no effect.
 */
package com.ralbenex.permissions

val permissionSharedStateNoop: () -> Unit = {}
