/*
 * Routes product queries and purchases to one registered IPurchase implementation per purchase
 * class. init stores an implementation in the shared SparseArray under its purchaseClass,
 * replacing any earlier one with the same class. The other calls look the implementation up by the
 * class in the request and delegate to it. Query and purchase requests are checked first, so a
 * class of 1 or an unregistered class throws IllegalArgumentException. init must run for a class
 * before any request for that class is made.
 */
package com.ralbenex.accountservices.manager.purchase

import android.util.SparseArray

import androidx.activity.ComponentActivity

import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.IPurchase
import com.ralbenex.accountservices.proxy.PurchaseCallbackV2
import com.ralbenex.accountservices.proxy.req.ProductInfoReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.accountservices.utils.AsLog

object PurchaseManager {

    // Registered purchase implementations, keyed by purchase class
    private val purchasesUtil = SparseArray<IPurchase>()

    @Synchronized
    fun init(purchase: IPurchase) {
        purchasesUtil.put(purchase.purchaseClass, purchase)
    }

    /**
     * This lookup is not checked first, so an unregistered class returns null instead of throwing.
     */
    fun loadCacheProduct(productClass: Int): List<ProductDataV2>? {
        purchasesUtil[productClass]?.let {
            return it.loadCacheProduct(productClass)
        }

        return null
    }

    /**
     * 获取产品
     */
    suspend fun obtainProductInfo(req: ProductInfoReq): Result<List<ProductDataV2>> {
        // Throws before logging or lookup, so a rejected request never reaches an implementation.
        checkProductReq(req)
        AsLog.logi("obtainProductInfo = ${req.getProductClass()}")
        purchasesUtil[req.getProductClass()]?.let {
            return it.obtainProductInfo(req)
        }

        return Result.failure(IllegalArgumentException("Not found IPurchase by ProductClass is ${req.getProductClass()}, please check Is the corresponding SDK integrated"))
    }

    /**
     * 发起购买
     */
    fun purchaseV2(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallbackV2) {
        checkPurchaseReq(purchaseReq)
        AsLog.logi("purchaseReq = ${purchaseReq.getPurchaseClassV2()}")
        // The check above has already thrown for an unregistered class, so the let block always
        // runs once this line is reached.
        purchasesUtil[purchaseReq.getPurchaseClassV2()]?.let {
            it.purchaseV2(activity, purchaseReq, callback)
        }
    }

    private fun checkProductReq(req: ProductInfoReq) {
        if (req.getProductClass() == 1) {
            throw IllegalArgumentException("ProductClass can not be NONE, please set ProductsClass, example: req.setProductClass()")
        }

        // The Elvis-throw turns a missing registration into an exception, and the looked-up value
        // itself is discarded.
        purchasesUtil[req.getProductClass()] ?: throw IllegalArgumentException("Not found IPurchase by ProductClass is ${req.getProductClass()}, please check Is the corresponding SDK integrated")
    }

    private fun checkPurchaseReq(req: PurchaseReq) {
        val purchaseClass = req.getPurchaseClassV2()
        when {
            purchaseClass == 1 -> {
                throw IllegalArgumentException("ProductClass can not be NONE, please set P, example: req.setProductClass()")
            }
        }

        purchasesUtil[purchaseClass] ?: throw IllegalArgumentException("Not found IPurchase by ProductClass is $purchaseClass, please check Is the corresponding SDK integrated")
    }
}
