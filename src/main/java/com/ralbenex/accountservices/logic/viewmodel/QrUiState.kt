package com.ralbenex.accountservices.logic.viewmodel

/**
 * What QrViewModel shows: the QR code of this device (QrCode) and the scan of another device's
 * code (Scan).
 */
sealed class QrUiState {
    sealed class QrCode : QrUiState() {
        object Idle : QrCode()
        object Loading : QrCode()
        data class Success(val code: String) : QrCode()
        data class Error(val msg: String) : QrCode()
    }

    sealed class Scan : QrUiState() {
        object Idle : Scan()
        object Waiting : Scan()
        object Scanned : Scan()
        object AuthSuccess : Scan()
        object Expired : Scan()
        object NoLogin : Scan()
        data class Error(val msg: String) : Scan()
    }
}
