/*
 * Cancellation for an interrupted mutation whose stack trace is always left empty, making it cheap
 * to create.
 */
package com.ralbenex.utils.album.util

import java.util.concurrent.CancellationException

internal class MutationInterruptedException() : CancellationException("Mutation interrupted") {
	override fun fillInStackTrace(): Throwable {
		stackTrace = arrayOf()
		return this
	}
}
