/*
 * Fetches product lists from OrderServicesV2, optionally keeps only shown items, marks products
 * the user already has records for, and caches the list by product class through ProductCacheV2.
 * obtainProductInfo drives the flow and calls updateProductData. updateProductData first reloads
 * records through initUpdateProductData into the companion map recordProductIdList, which every
 * implementer shares.
 */
package com.ralbenex.accountservices

import com.ralbenex.accountservices.local.ProductCacheV2
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.moudle.v2.RecordData
import com.ralbenex.accountservices.proxy.IPurchase
import com.ralbenex.accountservices.proxy.req.ProductInfoReq
import com.ralbenex.accountservices.servicesV2.OrderServicesV2
import com.ralbenex.accountservices.utils.AsLog
import com.blankj.utilcode.util.GsonUtils
import java.util.concurrent.ConcurrentHashMap

interface BasePurchase : IPurchase {

    override fun loadCacheProduct(productClass: Int): List<ProductDataV2>? {
        val cacheProductToProductData = ProductCacheV2.getProductCacheToProductData(productClass)
        return cacheProductToProductData
    }


    override fun saveCacheProduct(classType: Int, datas: List<ProductDataV2>) {
        ProductCacheV2.saveProductCache(classType, GsonUtils.toJson(datas))
    }


    /**
     * 加载购买记录，按商品 id 缓存
     */
    override suspend fun initUpdateProductData() {
        // If the records call fails or returns no data, the previous map stays in place.
        OrderServicesV2.records(false)?.getOrNull()?.data?.let {
            // A new map is filled and then assigned in one step, so readers never see a half-built
            // map. Records with a null or blank product id are skipped, and for a repeated id the
            // later record wins.
            val conList = ConcurrentHashMap<String, RecordData>()
            it.forEach {
                val productId = it.productId
                if (!productId.isNullOrBlank()) {
                    conList[productId] = it
                }
            }
            recordProductIdList = conList
        }
        AsLog.loge("initUpdateProductData: ${GsonUtils.toJson(recordProductIdList)}")
    }

    /**
     * 获取产品信息
     */
    override suspend fun obtainProductInfo(productInfoReq: ProductInfoReq):
            Result<List<ProductDataV2>> {
        // A non-empty id list takes precedence over the group id.
        val productResult =
            if (!productInfoReq.getReqProductIDs().isNullOrEmpty()) {
                OrderServicesV2.getProductByProductIds(
                    GsonUtils.toJson(productInfoReq.getReqProductIDs()),
                    productInfoReq.isShowToast()
                )
            } else {
                OrderServicesV2.getProducts(
                    productInfoReq.getProductGroupId(),
                    productInfoReq.isShowToast()
                )
            }

        val resultDataList = mutableListOf<ProductDataV2>()
        // Returns early with the original exception, or a generic one when none is attached.
        if (productResult.isFailure) {
            return Result.failure(
                productResult.exceptionOrNull() ?: Exception("unknown exception")
            )
        }


        productResult.getOrNull()?.data?.forEach { data ->

            if (productInfoReq.isOnlyGetShowList()) {
                if (data.isShow()) {
                    resultDataList.add(data)
                }
            } else {
                resultDataList.add(data)
            }
        }

        productInfoReq.run {
            // Marking changes the items in place before caching, so the cached JSON carries
            // offerUsedStatus too.
            if (isUpdateOfferDiscountState())
                updateProductData(resultDataList)

            if (!isNotCache())
                saveCacheProduct(getProductClass(), resultDataList)
        }

        return Result.success(resultDataList)
    }


    override suspend fun updateProductData(list: List<ProductDataV2>): List<ProductDataV2> {
        try {
            initUpdateProductData()

            list.forEach {
                // While the map is still null, no item is marked.
                if (recordProductIdList?.containsKey(it.productId) == true) {
                    it.offerUsedStatus = 1
                }
            }
        } catch (e: Exception) {
            AsLog.loge("updateProductData: ${e.message}")
            e.printStackTrace()
        }
        AsLog.loge("updateProductData: ${GsonUtils.toJson(list)}")
        return list
    }

    companion object {
        /**
         * Volatile makes a new map assigned on one thread visible to readers on other threads.
         */
        @Volatile
        var recordProductIdList: ConcurrentHashMap<String, RecordData>? = null
    }

}
