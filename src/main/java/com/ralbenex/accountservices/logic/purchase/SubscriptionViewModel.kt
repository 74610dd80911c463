/*
 * Loads subscriptions from SubscriptionManager on the IO dispatcher and runs a confirm-then-cancel
 * flow over them. Screen state lives in one StateFlow, while one-shot outcomes go out through a
 * buffered channel exposed as a flow. A cancel needs showCancelConfirm first, because
 * confirmCancel reads the stored dialog pair and does nothing without it. After a successful
 * cancel the item is dropped from the local list instead of reloading.
 */
package com.ralbenex.accountservices.logic.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionViewModel : ViewModel() {

    data class UiState(
        val pageState: PageState = PageState.LOADING,
        val subscriptions: List<SubscriptionManager.SubscriptionItem> = emptyList(),
        val cancelingIndex: Int = -1,
        val confirmDialog: Pair<SubscriptionManager.SubscriptionItem, Int>? = null,
    )

    enum class PageState {
        LOADING, EMPTY, DATA
    }

    sealed class UiEvent {
        data object CancelSuccess : UiEvent()
        data class CancelFailed(val message: String?) : UiEvent()
        /** 需要跳转到华为订阅管理页 */
        data class NavigateToHwManage(val productId: String) : UiEvent()
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * With a buffered channel, send rarely suspends; receiveAsFlow hands each event to only one
     * collector.
     */
    private val _uiEvent = Channel<UiEvent>(Channel.BUFFERED)
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    init {
        loadSubscriptions()
    }

    fun loadSubscriptions() {
        _uiState.update { it.copy(pageState = PageState.LOADING) }
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    SubscriptionManager.queryAllSubscriptions()
                }
                _uiState.update {
                    it.copy(
                        subscriptions = result,
                        pageState = if (result.isEmpty()) PageState.EMPTY else PageState.DATA,
                    )
                }
            } catch (e: Exception) {
                // A load failure shows the empty page and reuses CancelFailed to carry the error
                // message.
                _uiState.update { it.copy(pageState = PageState.EMPTY) }
                _uiEvent.send(UiEvent.CancelFailed(e.message))
            }
        }
    }

    fun showCancelConfirm(item: SubscriptionManager.SubscriptionItem, index: Int) {
        _uiState.update { it.copy(confirmDialog = Pair(item, index)) }
    }

    fun dismissCancelConfirm() {
        _uiState.update { it.copy(confirmDialog = null) }
    }

    /**
     * 管理华为订阅：发送事件，跳转到华为订阅管理页。
     */
    fun onManageHwSubscription(item: SubscriptionManager.SubscriptionItem) {
        viewModelScope.launch {
            _uiEvent.send(UiEvent.NavigateToHwManage(item.productId))
        }
    }

    fun confirmCancel() {
        val dialog = _uiState.value.confirmDialog ?: return
        val (item, index) = dialog
        // The dialog is cleared and the row marked before the IO call, so confirming index 2 shows
        // progress on row 2 until the result arrives.
        _uiState.update { it.copy(confirmDialog = null, cancelingIndex = index) }

        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                SubscriptionManager.cancelSubscription(item)
            }
            if (result.isSuccess) {
                // The list is read after the IO call returns, so it reflects the state at that
                // moment; remove drops the first equal item, not the stored index. Three items
                // leave two (DATA); one item leaves none (EMPTY).
                val newList = _uiState.value.subscriptions.toMutableList()
                newList.remove(item)
                _uiState.update {
                    it.copy(
                        subscriptions = newList,
                        cancelingIndex = -1,
                        pageState = if (newList.isEmpty()) PageState.EMPTY else PageState.DATA,
                    )
                }
                _uiEvent.send(UiEvent.CancelSuccess)
            } else {
                // On failure only the progress marker is reset; the list is kept as it was.
                _uiState.update { it.copy(cancelingIndex = -1) }
                _uiEvent.send(UiEvent.CancelFailed(result.exceptionOrNull()?.message))
            }
        }
    }
}
