package com.ralbenex.accountservices.logic.compose.usercenter

/**
 * 用户中心UI状态。
 */
data class UserInfoUiState(
    val isLoggedIn: Boolean = false,
    val isGoogle: Boolean = false,
    val userName: String = "",
    val userId: String = "",
    val avatarUrl: String ?= null,
    val memberTitle: String = "",
    val memberContent: String = "",
    val memberBtnText: String = ""
) {
}
