/*
 * Caches product JSON per product type in a dedicated MMKV store and records when products were
 * last saved. Every save stamps the load time, and isLoadedProduct treats a stamp under 24 hours
 * old as fresh. Keys embed currentProductVersion, so raising it stops older entries from being
 * read.
 */
package com.ralbenex.accountservices.local

import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV

object ProductCacheV2 {
    private const val CACHE_NAME = "product_cache"
    private const val CACHE_KEY = "pro_"
    private const val LOAD_TIME_KEY = "product_load_time"
    private const val CACHE_EXPIRE_DURATION = 24 * 60 * 60 * 1000L // 24 hours
    val cacheUtils: MMKV by lazy{
    MMKV.mmkvWithID(CACHE_NAME)
    }

    val currentProductVersion = 1//版本更新数据结构需要重建、版本自增、如果需要兼容  添加 version =  list不变对象换成 ArrayList<Any> [ { key : version,value : x} ,{ key : data,value : xx} ,{ key : data,value : xx}]
    fun loadedProduct(){
        isLoadProduct = true
        cacheUtils.encode(LOAD_TIME_KEY, System.currentTimeMillis())
    }

    fun isLoadedProduct():Boolean{
        val loadTime = cacheUtils.decodeLong(LOAD_TIME_KEY, 0L)
        // A stamp 23 hours old passes; a missing stamp decodes as 0 and fails.
        if (loadTime > 0 && (System.currentTimeMillis() - loadTime < CACHE_EXPIRE_DURATION)) {
            isLoadProduct = true
            return true
        }
        return false
    }
    /**
     * Set true by saves or a fresh check; isLoadedProduct never resets it to false.
     */
    var isLoadProduct = false
    /**
     * For product type 3 the key is pro_v1_3.
     */
    private fun cacheKey(productType: Int) = "$CACHE_KEY" + "v$currentProductVersion" + "_$productType"

    fun saveProductCache(productType:Int,value:String){
        loadedProduct()
        cacheUtils.encode(cacheKey(productType),value)
    }

    fun getProductCache(productType: Int):String?{
        return cacheUtils.decodeString(cacheKey(productType))
    }
    fun getProductCacheToProductData(productType: Int):List<ProductDataV2>?{
        val productPrice = getProductCache(productType)
        // A null or empty cache yields null without parsing.
        return productPrice.isNullOrEmpty().not().let{
            return if(it)
            GsonUtils.fromJson<List<ProductDataV2>?>(productPrice, GsonUtils.getListType(ProductDataV2::class.java)) as List<ProductDataV2>?
        else null
        }
    }

}
