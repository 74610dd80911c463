package com.ralbenex.accountservices.logic.view.dialog

/**
 * What UpdateDialog shows: the description of the new version.
 */
data class UpdateBean(val content: String?)
