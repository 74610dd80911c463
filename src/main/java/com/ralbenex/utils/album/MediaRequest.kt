/*
 * Wraps a bit mask of MediaType flags as an inline value.
 */
package com.ralbenex.utils.album

import kotlin.jvm.JvmInline

@JvmInline
value class MediaRequest(@MediaType @PublishedApi internal val value: Int)
