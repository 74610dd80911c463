/*
 * Models the states of an invite load: idle, loading, success with data, empty, or an error with
 * an optional code and message.
 */
package com.ralbenex.accountservices.logic.viewmodel

/**
 * Because T is covariant, the data-free states typed as Nothing fit any InviteUiState<T>.
 */
sealed class InviteUiState<out T> {
    object Idle : InviteUiState<Nothing>()

    object Loading : InviteUiState<Nothing>()

    data class Success<T>(val data: T) : InviteUiState<T>()

    object Empty : InviteUiState<Nothing>()

    data class Error(
        val code: Int? = null,
        val message: String? = null
    ) : InviteUiState<Nothing>()
}
