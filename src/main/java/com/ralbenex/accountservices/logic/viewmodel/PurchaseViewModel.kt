package com.ralbenex.accountservices.logic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralbenex.accountservices.manager.purchase.PurchaseManager
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.net.exception.ResultException
import com.ralbenex.accountservices.proxy.req.ProductInfoReq

import kotlinx.coroutines.launch

class PurchaseViewModel : ViewModel() {

    val productInfoDatas = MutableLiveData<List<ProductDataV2>?>()
    val activityFinish = MutableLiveData<Boolean>()

    fun obtainProductInfo(productInfoReq: ProductInfoReq) {

        // viewModelScope runs on the main thread, so value can be assigned directly; clearing the
        // ViewModel cancels the request.
        viewModelScope.launch {
            if (productInfoReq.isPreUseLocalData()) {
                // Show cached products first, if any, while the fresh list loads
                PurchaseManager.loadCacheProduct(productInfoReq.getProductClass())?.let {
                    productInfoDatas.value = it
                }
            }

            // Runs after any cached list; success overwrites it, failure keeps it on screen but
            // sets activityFinish. A "not signed in" failure (code 3) goes to the request's
            // need-login callback first.
            PurchaseManager.obtainProductInfo(productInfoReq).onSuccess {
                productInfoDatas.value = it
            }.onFailure {
                if ((it as? ResultException)?.errCode == 3) productInfoReq.getNeedLoginCallback()?.invoke()
                activityFinish.value = true
            }
        }
    }
}
