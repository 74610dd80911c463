/*
 * Rebuilds the user-info UI state and assigns it to the view model's state holder.
 */
package com.ralbenex.accountservices.logic.viewmodel

/**
 * 用最新的用户信息刷新 Compose 状态
 */
internal fun refreshUserInfoForCompose(viewModel: AccountViewModel) {
    viewModel._userInfoUiState.value = viewModel.buildUserInfoUiState()
}
