package com.ralsato.common_utils.draft

/**
 * Told when making or restoring a draft ends.
 */
interface OnDraftListener {
    fun onSuccess()
    fun onFailure(e: Throwable?)
}
