/*
 * Drives a QR-code login screen through two state flows, one for fetching the code and one for its
 * scan progress. getQrCode requests a code, stores it in qrCode and at once starts the streaming
 * login flow, whose response codes are mapped onto scan states. updateQrCodeStatus and
 * settingQrCodeCancelStatus reuse the stored qrCode and share updateStatusCount, and both return
 * early until a code has been fetched or set. Jobs launched through trackJob are remembered so
 * cancelAllOperations can cancel them together with the login-flow job and reset both states to
 * Idle.
 */
package com.ralbenex.accountservices.logic.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ralbenex.accountservices.servicesV2.ScanQrCodeLoginServicesV2
import com.ralbenex.accountservices.utils.AsLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class QrViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the single active login-flow collection; it is replaced on each new start so only one
     * flow writes scan state at a time.
     */
    private var qrLoginJob: Job? = null

    /**
     * Counts code-0 replies from updateQrCodeStatus: the first moves to Scanned, the second to
     * AuthSuccess and resets it to zero; a successful cancel also resets it.
     */
    private var updateStatusCount = 0

    private val _qrCodeUiState = MutableStateFlow<QrUiState.QrCode>(QrUiState.QrCode.Idle)
    private val _scanQrCodeUiState = MutableStateFlow<QrUiState.Scan>(QrUiState.Scan.Idle)

    val qrCodeUiState: StateFlow<QrUiState.QrCode> = _qrCodeUiState
    val scanQrCodeUiState: StateFlow<QrUiState.Scan> = _scanQrCodeUiState

    // 添加简单的Job跟踪
    private val allJobList = mutableListOf<Job>()

    // 添加辅助函数跟踪Job
    private fun trackJob(jobFunction: () -> Job): Job {
        // Returns the job unchanged after recording it; the list is emptied only in
        // cancelAllOperations.
        return jobFunction().also { allJobList.add(it) }
    }

    // 存储二维码信息
    private var qrCode: String = ""

    fun getQrCode() {
        trackJob {
            viewModelScope.launch {
                _qrCodeUiState.value = QrUiState.QrCode.Loading
                val result = ScanQrCodeLoginServicesV2.getQrCode()
                if (result.isSuccess) {
                    val response = result.getOrNull()
                    // A null response, null data or null code all collapse to an empty string,
                    // which the blank check below turns into an Error state.
                    val code = response?.data?.code ?: ""
                    if (code.isNotBlank()) {
                        qrCode = code
                        _qrCodeUiState.value = QrUiState.QrCode.Success(code)
                        // 获取二维码成功后立即开始监听扫码状态
                        startQrLoginFlow(code)
                    } else {
                        _qrCodeUiState.value = QrUiState.QrCode.Error("获取二维码为空")
                    }
                } else {
                    // Falls back to a fixed message when the failure carries no exception message.
                    _qrCodeUiState.value = QrUiState.QrCode.Error(
                        result.exceptionOrNull()?.message ?: "获取二维码失败"
                    )
                }
            }
        }
    }

    private fun startQrLoginFlow(code: String) {
        // Cancelling first stops a flow for an older code from overwriting the state for the new
        // one.
        qrLoginJob?.cancel()
        AsLog.loge("startQrLoginFlow: $code")
        qrLoginJob = ScanQrCodeLoginServicesV2.qrLogin(code)
            .onEach { model ->
                when {
                    // Code 0 counts as success only with non-null data; code 0 with null data
                    // falls through to the else branch and becomes an Error.
                    model.code == 0 && model.data != null -> {
                        _scanQrCodeUiState.value = QrUiState.Scan.AuthSuccess
                    }

                    model.code == 3205 -> {
                        // 二维码待扫描/等待
                        _scanQrCodeUiState.value = QrUiState.Scan.Waiting
                    }

                    model.code == 3204 -> {
                        _scanQrCodeUiState.value = QrUiState.Scan.Scanned
                    }

                    model.code == 3203 -> {
                        // 二维码已过期，需要重新获取二维码
                        _scanQrCodeUiState.value = QrUiState.Scan.Expired
                    }

                    else -> {
                        _scanQrCodeUiState.value = QrUiState.Scan.Error(model.msg ?: "扫码出错")
                    }
                }
            }
            .catch {
                // After catch handles an exception the collection ends, so scan state stays at
                // this Error until a new flow is started.
                _scanQrCodeUiState.value = QrUiState.Scan.Error(it.message ?: "扫码监听异常")

            }.launchIn(viewModelScope)
    }

    /**
     * Leaves qrCode and the QR-code state untouched, so updateQrCodeStatus still works afterwards.
     */
    fun cancelQrLoginFlow() {
        qrLoginJob?.cancel()
        qrLoginJob = null
        _scanQrCodeUiState.value = QrUiState.Scan.Idle
    }


    /**
     * Set QR code directly
     */
    fun setQrCode(code: String) {
        // Unlike getQrCode this starts no login flow; scan state then changes only through
        // updateQrCodeStatus or handleQrCodeExpired.
        qrCode = code
        _qrCodeUiState.value = QrUiState.QrCode.Success(code)
    }

    fun updateQrCodeStatus() {
        if (qrCode.isBlank()) return
        trackJob {
            viewModelScope.launch {
                // Waiting is shown before the request; e.g. a first code-0 reply then makes it
                // Scanned, and the next call's code-0 reply makes it AuthSuccess.
                _scanQrCodeUiState.value = QrUiState.Scan.Waiting
                val result = ScanQrCodeLoginServicesV2.updateQrCodeStatus(qrCode)
                if (result.isSuccess) {
                    // A successful result with a null body returns silently, leaving the state at
                    // Waiting.
                    val response = result.getOrNull() ?: return@launch
                    when {
                        response.code == 0 -> {
                            updateStatusCount++
                            when (updateStatusCount) {
                                1 -> { // 已扫描
                                    _scanQrCodeUiState.value = QrUiState.Scan.Scanned
                                }

                                2 -> { // 已确认
                                    updateStatusCount = 0
                                    _scanQrCodeUiState.value = QrUiState.Scan.AuthSuccess
                                }
                            }

                        }

                        response.code == 3203 -> {
                            _scanQrCodeUiState.value = QrUiState.Scan.Expired
                        }

                        response.code == 3 -> {
                            _scanQrCodeUiState.value = QrUiState.Scan.NoLogin
                        }

                        else -> {
                            _scanQrCodeUiState.value =
                                QrUiState.Scan.Error(response.msg ?: "更新二维码状态失败")
                        }
                    }
                } else {
                    _scanQrCodeUiState.value = QrUiState.Scan.Error(
                        result.exceptionOrNull()?.message ?: "更新二维码状态失败"
                    )
                }
            }
        }
    }

    fun settingQrCodeCancelStatus() {
        if (qrCode.isBlank()) return
        // Not launched through trackJob, so cancelAllOperations does not cancel it; a failed
        // cancel leaves the counter and all states unchanged.
        viewModelScope.launch {
            val result = ScanQrCodeLoginServicesV2.qrCodeCancel(qrCode)
            if (result.isSuccess) {
                updateStatusCount = 0
            }
        }
    }

    fun handleQrCodeExpired() {
        _scanQrCodeUiState.value = QrUiState.Scan.Expired
    }

    override fun onCleared() {
        super.onCleared()
        // Only the login-flow job is cancelled explicitly here; viewModelScope itself is cancelled
        // when the ViewModel is cleared.
        qrLoginJob?.cancel()
    }

    /**
     * Cancel all ongoing operations and reset corresponding state
     */
    fun cancelAllOperations() {
        // Cancel all jobs
        allJobList.forEach { it.cancel() }
        allJobList.clear()

        // Cancel the QR login flow job
        qrLoginJob?.cancel()
        qrLoginJob = null

        // Reset all states to initial state
        _qrCodeUiState.value = QrUiState.QrCode.Idle
        // qrCode and updateStatusCount are not reset, so later status or cancel calls still use
        // the last code and count.
        _scanQrCodeUiState.value = QrUiState.Scan.Idle

        AsLog.loge("QrViewModel: 所有操作已取消")
    }
}
