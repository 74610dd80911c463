package com.ralbenex.accountservices.logic

/**
 * What UpdateDialog shows: the description of the new version.
 */
data class UpdateBean(val content: String?)
