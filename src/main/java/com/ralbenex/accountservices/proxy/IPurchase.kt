/*
 * Declares what a purchase implementation provides: a purchase started from an activity that
 * reports through PurchaseCallbackV2, product lookup wrapped in a Result, an optional step that
 * can prepare and then rewrite fetched products, and a product cache kept per payment channel
 * under an integer type.
 */
package com.ralbenex.accountservices.proxy

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductInfoReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq

interface IPurchase {

    /**
     * 升级后的PurchaseCallbackV2
     */
    fun purchaseV2(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        callback: PurchaseCallbackV2
    )

    /**
     * 获取商品信息
     */
    suspend fun obtainProductInfo(req: ProductInfoReq): Result<List<ProductDataV2>>

    /**
     * Does nothing by default, so implementers override it only if they need it.
     */
    suspend fun initUpdateProductData() {}

    /**
     * 更新商品数据,默认原样返回
     */
    suspend fun updateProductData(list: List<ProductDataV2>): List<ProductDataV2> = list

    /**
     * 添加本地商品数据缓存
     * @param type: 支付渠道
     */
    fun saveCacheProduct(type: Int, products: List<ProductDataV2>)

    /**
     * 获取本地商品数据缓存
     * @param type: 支付渠道
     */
    fun loadCacheProduct(type: Int): List<ProductDataV2>?
    val purchaseClass: Int


}
