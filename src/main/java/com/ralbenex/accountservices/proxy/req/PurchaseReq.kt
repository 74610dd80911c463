/*
 * Parcelable, mutable purchase request built by chained setters. Its properties have private
 * setters, so they can only change through those methods. getPurchaseClassV2 turns the stored
 * payMethod into a ProductsClass code. The companion factory reads the AccountConfig singleton to
 * choose a payment method and fills in defaults for a consumable purchase.
 */
package com.ralbenex.accountservices.proxy.req

import android.os.Parcelable
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmStatic
import kotlin.reflect.KFunction

@Parcelize
open class PurchaseReq : Parcelable {

    @PayMethod
    var payMethod = PayMethod.NONE
        private set

    /**
     * Stays null until setPayType is called; the setter places no limit on the value.
     */
    var payType: Int? = null
        private set

    @Deprecated("请使用getPurchaseClassV2()方法替代，后续版本将移除getPurchaseClass()方法")
    fun getPurchaseClass(): KFunction<Int> {
        return ::getPurchaseClassV2
    }

    fun getPurchaseClassV2(): Int {
        // Only five payment methods have their own class; every other code maps to normal. For
        // example, PayMethod.OPPO (4) gives normal (2), not ProductsClass.Oppo (8).
        return when (payMethod) {
            PayMethod.NONE -> ProductsClass.NONE
            PayMethod.XIAOMIPAY -> ProductsClass.XiaoMi
            PayMethod.HUAWEIIAP -> ProductsClass.Huawei
            PayMethod.Google -> ProductsClass.Google
            PayMethod.ALISUB -> ProductsClass.AliSub
            else -> ProductsClass.normal
        }
    }

    fun setPayType(payType: Int): PurchaseReq {
        this.payType = payType
        return this
    }

    fun setPayMethod(@PayMethod payMethod: Int): PurchaseReq {
        this.payMethod = payMethod
        return this
    }

    var productId = ""
        private set

    var productName = ""
        private set

    /**
     * The lazy delegate reads _productPrice once, on first access, and keeps that value. For
     * example, after setProductPrice(6.0), a first read returns 6.0, and a later
     * setProductPrice(12.0) still reads as 6.0.
     */
    val productPrice: Double by lazy { _productPrice }
    private var _productPrice = 0.0

    var priceType = ProductType.SUBSCRIPTION
        private set

    var developerPayload = ""
        private set

    var productDataV2: ProductDataV2? = null
        private set

    var orderDataV2: OrderData? = null
        private set

    var showLoadDialog = false
        private set

    var showToast = false
        private set

    // 是否使用默认管控商品
    private var isManagedGoods = true

    fun setProductId(productId: String): PurchaseReq {
        this.productId = productId
        return this
    }

    fun setProductName(productName: String): PurchaseReq {
        this.productName = productName
        return this
    }

    fun setProductPrice(productPrice: Double): PurchaseReq {
        this._productPrice = productPrice
        return this
    }

    fun setPriceType(@ProductType priceType: Int): PurchaseReq {
        this.priceType = priceType
        return this
    }

    fun setDeveloperPayload(developerPayload: String): PurchaseReq {
        this.developerPayload = developerPayload
        return this
    }

    fun setProductDataV2(productDataV2: ProductDataV2): PurchaseReq {
        this.productDataV2 = productDataV2
        return this
    }

    fun setOrderDataV2(orderData: OrderData): PurchaseReq {
        this.orderDataV2 = orderData
        return this
    }

    fun setShowLoadDialog(showLoadDialog: Boolean): PurchaseReq {
        this.showLoadDialog = showLoadDialog
        return this
    }

    fun setShowToast(showToast: Boolean): PurchaseReq {
        this.showToast = showToast
        return this
    }

    companion object {
        /**
         *  创建消耗类购买请求
         */
        @JvmStatic
        fun createConsumablesReq(productId: String, productName: String, productPrice: Double = 1.0): PurchaseReq {
            return PurchaseReq().run {
                when {
                    // 华为
                    AccountConfig.instance.agreementConfig.isHuawei && AccountConfig.instance.moduleConfig.hasHuaweiPay -> {
                        setPayMethod(PayMethod.HUAWEIIAP)
                    }
                    // 小米
                    AccountConfig.instance.agreementConfig.isXiaomi && AccountConfig.instance.moduleConfig.hasXiaomiPay -> {
                        setPayMethod(PayMethod.XIAOMIPAY)
                    }
                    // VIVO
                    AccountConfig.instance.agreementConfig.isVivo && AccountConfig.instance.moduleConfig.hasVivoPay -> {
                        setPayMethod(PayMethod.VIVO)
                    }
                    // OPPO
                    AccountConfig.instance.agreementConfig.isOppo && AccountConfig.instance.moduleConfig.hasOppoPay -> {
                        setPayMethod(PayMethod.OPPO)
                    }
                    // Google
                    AccountConfig.instance.agreementConfig.isGoogle && AccountConfig.instance.moduleConfig.hasGooglePay -> {
                        setPayMethod(PayMethod.Google)
                    }
                    // 其他情况默认支付宝
                    else -> setPayMethod(PayMethod.ALIPAY)
                }
                // The toast and the loading dialog are both switched on, while a request built
                // directly keeps both false.
                setShowToast(true)
                setShowLoadDialog(true)
                setProductId(productId)
                setProductName(productName)
                setProductPrice(productPrice)
                setPriceType(ProductType.CONSUMABLES)
                this
            }
        }
    }



}
