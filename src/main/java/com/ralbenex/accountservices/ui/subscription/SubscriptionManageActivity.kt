package com.ralbenex.accountservices.ui.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.purchase.SubscriptionViewModel
import com.ralbenex.accountservices.logic.purchase.SubscriptionViewModel.PageState
import com.ralbenex.accountservices.logic.purchase.SubscriptionViewModel.UiEvent
import kotlinx.coroutines.launch

/**
 * 订阅管理: the user's running subscriptions (SubscriptionViewModel), each with a button that
 * cancels it after a confirmation; Huawei subscriptions are managed on Huawei's own page.
 */
class SubscriptionManageActivity : ComponentActivity() {

    private val viewModel: SubscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is UiEvent.CancelSuccess -> Toast.makeText(this@SubscriptionManageActivity, "已取消订阅", Toast.LENGTH_SHORT).show()
                    is UiEvent.CancelFailed -> Toast.makeText(this@SubscriptionManageActivity, event.message ?: "取消订阅失败", Toast.LENGTH_SHORT).show()
                    is UiEvent.NavigateToHwManage -> runCatching {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                            "pay://com.huawei.hwid.external/subscriptions?package=$packageName&sku=${event.productId}")))
                    }
                }
            }
        }
        setContent { SubscriptionScreen(viewModel) }
    }
}

@Composable
private fun SubscriptionScreen(viewModel: SubscriptionViewModel) {
    val state by viewModel.uiState.collectAsState()
    Box(Modifier.fillMaxSize().padding(16.dp)) {
        when (state.pageState) {
            PageState.LOADING -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            PageState.EMPTY -> Text("暂无订阅", Modifier.align(Alignment.Center))
            PageState.DATA -> LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                itemsIndexed(state.subscriptions) { index, item ->
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(item.productName ?: item.productId)
                            Text(item.displayName)
                        }
                        if (item.subType == "hw" || item.subType == "hw_sdk") {
                            Button(onClick = { viewModel.onManageHwSubscription(item) }) { Text("管理") }
                        } else {
                            Button(
                                enabled = state.cancelingIndex != index,
                                onClick = { viewModel.showCancelConfirm(item, index) },
                            ) { Text("取消订阅") }
                        }
                    }
                }
            }
        }
    }
    state.confirmDialog?.let { (item, _) ->
        AlertDialog(
            onDismissRequest = { viewModel.dismissCancelConfirm() },
            confirmButton = { TextButton(onClick = { viewModel.confirmCancel() }) { Text("确定") } },
            dismissButton = { TextButton(onClick = { viewModel.dismissCancelConfirm() }) { Text("再想想") } },
            text = { Text("确定取消「${item.productName ?: item.productId}」的自动续费吗？") },
        )
    }
}
