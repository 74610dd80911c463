/*
 * Exposes three independent UI states for fetching the user's invite code, listing invite records
 * and activating a code, each starting as Idle. Every public operation first validates locally and
 * returns early with an Error state when the check fails. Otherwise it emits Loading, calls the
 * injected service on the IO dispatcher and maps the returned Result into Success, Empty or Error.
 * The same outcome is also passed to an optional callback. Failures of any kind are normalised
 * through toInviteError, so each state's Error always carries a message.
 */
package com.ralbenex.accountservices.logic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.v2.InviteCodeData
import com.ralbenex.accountservices.moudle.v2.InviteRecordData
import com.ralbenex.accountservices.net.exception.ResultException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Every network call below goes through this provider, so passing a different
 * InviteServiceProvider replaces all of them.
 */
class InviteViewModel(
    private val inviteService: InviteServiceProvider = DefaultInviteServiceProvider
) : ViewModel() {
    /**
     * Only this class writes the mutable flow; the UI observes the read-only view on the next
     * line.
     */
    private val _inviteCodeState = MutableStateFlow<InviteUiState<InviteCodeData>>(InviteUiState.Idle)
    val inviteCodeState: StateFlow<InviteUiState<InviteCodeData>> = _inviteCodeState.asStateFlow()

    private val _inviteListState = MutableStateFlow<InviteUiState<List<InviteRecordData>>>(InviteUiState.Idle)
    val inviteListState: StateFlow<InviteUiState<List<InviteRecordData>>> = _inviteListState.asStateFlow()

    private val _activateState = MutableStateFlow<InviteUiState<Unit>>(InviteUiState.Idle)
    val activateState: StateFlow<InviteUiState<Unit>> = _activateState.asStateFlow()

    /**
     * 获取邀请码。
     */
    fun getInviteCode(onResult: ((Boolean, InviteCodeData?, String?) -> Unit)? = null) {
        // When no token is stored, the lambda runs synchronously and sets an Error with code -1,
        // and the method returns before launching, so Loading is never emitted.
        if (!checkLogin { error ->
                _inviteCodeState.value = error
                onResult?.invoke(false, null, error.message)
            }
        ) {
            return
        }

        viewModelScope.launch {
            _inviteCodeState.value = InviteUiState.Loading
            // The service's Result comes back to the launched coroutine, so the state writes and
            // callbacks below run on viewModelScope's context, not on IO.
            val result = withContext(Dispatchers.IO) {
                inviteService.getInviteCode()
            }

            result.onSuccess { response ->
                val data = response.data
                // A successful response still counts as failure when data is missing or its code
                // is null or blank; this Error keeps the server's response.code rather than -1.
                if (data == null || data.code.isNullOrBlank()) {
                    val error = InviteUiState.Error(response.code, EMPTY_INVITE_CODE_MESSAGE)
                    _inviteCodeState.value = error
                    onResult?.invoke(false, null, error.message)
                } else {
                    _inviteCodeState.value = InviteUiState.Success(data)
                    onResult?.invoke(true, data, response.msg)
                }
            }.onFailure { error ->
                val inviteError = error.toInviteError()
                _inviteCodeState.value = inviteError
                onResult?.invoke(false, null, inviteError.message)
            }
        }
    }

    /**
     * 获取邀请记录列表。
     */
    fun getInvitationUsers(onResult: ((Boolean, List<InviteRecordData>, String?) -> Unit)? = null) {
        if (!checkLogin { error ->
                _inviteListState.value = error
                onResult?.invoke(false, emptyList(), error.message)
            }
        ) {
            return
        }

        viewModelScope.launch {
            _inviteListState.value = InviteUiState.Loading
            val result = withContext(Dispatchers.IO) {
                inviteService.getInvitationUsers()
            }

            result.onSuccess { response ->
                val dataList = response.data ?: emptyList()
                if (dataList.isEmpty()) {
                    _inviteListState.value = InviteUiState.Empty
                } else {
                    _inviteListState.value = InviteUiState.Success(dataList)
                }
                onResult?.invoke(true, dataList, response.msg)
            }.onFailure { error ->
                val inviteError = error.toInviteError()
                _inviteListState.value = inviteError
                onResult?.invoke(false, emptyList(), inviteError.message)
            }
        }
    }

    /**
     * 激活邀请码。
     */
    fun activateInvitationCode(
        code: String,
        onResult: ((Boolean, String?) -> Unit)? = null
    ) {
        // Trimming first means input such as "  " is rejected locally with code -1, and only the
        // trimmed value is sent.
        val inviteCode = code.trim()
        if (inviteCode.isBlank()) {
            val error = InviteUiState.Error(LOCAL_ERROR_CODE, INVITE_CODE_EMPTY_MESSAGE)
            _activateState.value = error
            onResult?.invoke(false, error.message)
            return
        }

        // The blank-code check runs before this login check, so a blank code without a token
        // reports the empty-code message, not the login message.
        if (!checkLogin { error ->
                _activateState.value = error
                onResult?.invoke(false, error.message)
            }
        ) {
            return
        }

        viewModelScope.launch {
            _activateState.value = InviteUiState.Loading
            val result = withContext(Dispatchers.IO) {
                inviteService.activateInvitationCode(inviteCode)
            }

            result.onSuccess { response ->
                _activateState.value = InviteUiState.Success(Unit)
                onResult?.invoke(true, response.msg)
            }.onFailure { error ->
                val inviteError = error.toInviteError()
                _activateState.value = inviteError
                onResult?.invoke(false, inviteError.message)
            }
        }
    }

    /**
     * Only checks that a non-blank token exists; the token itself is not validated here.
     */
    private fun checkLogin(onInvalid: (InviteUiState.Error) -> Unit): Boolean {
        val token = AccountDataMeter.getToken()
        if (!token.isNullOrBlank()) {
            return true
        }
        onInvalid(InviteUiState.Error(LOCAL_ERROR_CODE, NEED_LOGIN_MESSAGE))
        return false
    }

    /**
     * The message falls back from ResultException.errMsg to the throwable's own message to a
     * generic text, e.g. IOException("timeout") becomes Error(null, "timeout").
     */
    private fun Throwable.toInviteError(): InviteUiState.Error {
        val resultException = this as? ResultException
        val message = resultException?.errMsg ?: this.message ?: REQUEST_FAILED_MESSAGE
        return InviteUiState.Error(resultException?.errCode, message)
    }

    companion object {
        /**
         * Code -1 marks errors produced on the device rather than returned by the server.
         */
        private const val LOCAL_ERROR_CODE = -1
        private const val NEED_LOGIN_MESSAGE = "请先登录"
        private const val INVITE_CODE_EMPTY_MESSAGE = "邀请码不能为空"
        private const val EMPTY_INVITE_CODE_MESSAGE = "邀请码为空"
        private const val REQUEST_FAILED_MESSAGE = "请求失败"
    }
}
