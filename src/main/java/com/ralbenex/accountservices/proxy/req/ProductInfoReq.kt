/*
 * Mutable builder for a product-list query. Each setter stores one option and returns the same
 * instance, so calls chain, and the getters expose the stored options to whatever runs the query.
 * setReqProductIDs changes a second field, so the order of calls matters: a non-empty ID list
 * switches isOnlyGetShowList off, and a later setOnlyGetShowList(true) switches it back on. The
 * companion factories read the AccountConfig singleton to pick the channel class, and both named
 * factories ask for specific IDs with caching disabled.
 */
package com.ralbenex.accountservices.proxy.req

import com.ralbenex.accountservices.AccountConfig
import kotlin.jvm.JvmStatic

class ProductInfoReq {
    /**
     * Stays null until setProductGroupId is called, and getProductGroupId returns that null
     * unchanged.
     */
    private var productGroupId: Int? = null
    private var isNotCache = false
    private var isUpdateOfferDiscountState = true
    /**
     * Nullable, so passing null to the setter clears a callback that was set earlier.
     */
    private var needLoginCallback: (() -> Unit)? = null
    fun setProductGroupId(productGroupId: Int): ProductInfoReq {
        this.productGroupId = productGroupId
        return this
    }

    fun setNotCache(isNotCache: Boolean): ProductInfoReq {
        this.isNotCache = isNotCache
        return this
    }

    fun setUpdateOfferDiscountState(isUpdateOfferDiscountState: Boolean): ProductInfoReq {
        this.isUpdateOfferDiscountState = isUpdateOfferDiscountState
        return this
    }

    fun setNeedLoginCallback(needLoginCallback: (() -> Unit)?): ProductInfoReq {
        this.needLoginCallback = needLoginCallback
        return this
    }

    /**
     * Defaults to SUBSCRIPTION; the annotation has source retention only, so any Int can still be
     * stored here.
     */
    @ProductType
    private var productType = ProductType.SUBSCRIPTION

    /**
     * Defaults to 0, which matches no ProductsClass constant, so a request built without
     * setProductClass carries 0.
     */
    @ProductsClass
    private var productClass = 0

    private var preUseLocalData = false

    // 是否需要显示 loading 在转转圈
    private var showDialog = false

    private var showToast = false

    // 是否只获取定价列表上展示的商品
    private var isOnlyGetShowList = true;

    // 指定要获取的商品 ID 列表
    private var reqProductIDs: List<String>? = null

    // 获取的商品结果是否按照价格排序，默认不排序
    private var resultSortByPrice: Boolean = false

    /**
     * The setter stores the caller's list itself rather than a copy, and the getter exposes it as
     * a read-only List.
     */
    private var hwSubProductIDs: MutableList<String>? = null

    private var hwPreProductIDs: MutableList<String>? = null

    fun getProductGroupId(): Int? {
        return productGroupId
    }

    fun getProductType(): Int {
        return this.productType
    }

    fun getProductClass(): Int {
        return this.productClass
    }

    fun isPreUseLocalData(): Boolean {
        return this.preUseLocalData
    }

    fun isShowDialog(): Boolean {
        return this.showDialog
    }

    fun isShowToast(): Boolean {
        return this.showToast
    }

    fun getNeedLoginCallback(): (() -> Unit)? {
        return needLoginCallback
    }

    fun isNotCache(): Boolean {
        return isNotCache
    }

    fun isUpdateOfferDiscountState(): Boolean {
        return isUpdateOfferDiscountState
    }

    fun isOnlyGetShowList(): Boolean {
        return isOnlyGetShowList
    }

    fun getReqProductIDs(): List<String>? {
        return reqProductIDs
    }

    fun isResultSortByPrice(): Boolean {
        return resultSortByPrice
    }

    fun setProductType(@ProductType productType: Int): ProductInfoReq {
        this.productType = productType
        return this
    }

    fun getHwSubProductIDs(): List<String>? {
        return hwSubProductIDs
    }

    fun getHwPreProductIDs(): List<String>? {
        return hwPreProductIDs
    }

    fun setProductClass(@ProductsClass productClass: Int): ProductInfoReq {
        this.productClass = productClass
        return this
    }

    fun setPreUseLocalData(preUseLocalData: Boolean): ProductInfoReq {
        this.preUseLocalData = preUseLocalData
        return this
    }

    fun setShowDialog(showDialog: Boolean): ProductInfoReq {
        this.showDialog = showDialog
        return this
    }

    fun setShowToast(showToast: Boolean): ProductInfoReq {
        this.showToast = showToast
        return this
    }

    fun setOnlyGetShowList(isOnlyGetShowList: Boolean): ProductInfoReq {
        this.isOnlyGetShowList = isOnlyGetShowList
        return this
    }

    // @param reqProductIDs: 指定要获取的商品 ID 列表
    // 当设置非空的 reqProductIDs 时 isOnlyGetShowList 为 false
    fun setReqProductIDs(reqProductIDs: List<String>): ProductInfoReq {
        this.reqProductIDs = reqProductIDs
        if (reqProductIDs.isNotEmpty()) {
            setOnlyGetShowList(false)
        }
        return this
    }

    fun setResultSortByPrice(resultSortByPrice: Boolean): ProductInfoReq {
        this.resultSortByPrice = resultSortByPrice
        return this
    }

    fun setHwSubProductIDs(hwSubProductIDs: MutableList<String>): ProductInfoReq {
        this.hwSubProductIDs = hwSubProductIDs
        return this
    }

    fun setHwPreProductIDs(hwPreProductIDs: MutableList<String>): ProductInfoReq {
        this.hwPreProductIDs = hwPreProductIDs
        return this
    }

    companion object {
        @JvmStatic
        fun getCurrentProductClass(): Int {
            return when {
                AccountConfig.instance.moduleConfig.hasGooglePay
                        && AccountConfig.instance.moduleConfig.isGoogle -> {
                    // 开通了Google渠道 并且 当前是 Google 渠道
                    ProductsClass.Google
                }

                AccountConfig.instance.memConfig.isOnlyHuaweiApi
                        && AccountConfig.instance.moduleConfig.isHuawei -> {
                    // 仅使用华为接口 并且 当前是 华为 渠道
                    ProductsClass.Huawei
                }
                AccountConfig.instance.moduleConfig.isAliSub -> ProductsClass.AliSub
                else -> when {
                    // 当前是 华为 渠道
                    AccountConfig.instance.moduleConfig.isHuawei -> ProductsClass.Huawei
                    // 当前是 小米 渠道
                    AccountConfig.instance.moduleConfig.isXiaoMi -> ProductsClass.XiaoMi
                    // 开通了支付宝委托扣款
                    AccountConfig.instance.moduleConfig.isAliSub -> ProductsClass.AliSub
                    else -> ProductsClass.normal
                }
            }
        }

        // 只获取请求商品ID列表中的商品
        @JvmStatic
        fun createMemReq(vararg reqProductID: String): ProductInfoReq {
            // productType stays at its SUBSCRIPTION default. If no IDs are passed, the list is
            // empty, so isOnlyGetShowList stays true.
            return ProductInfoReq().run {
                setProductClass(getCurrentProductClass())
                setReqProductIDs(reqProductID.toMutableList())
                setNotCache(true)
                this
            }
        }

        @JvmStatic
        fun createConsumableReq(vararg reqProductID: String): ProductInfoReq {
            // Uses the same channel order as getCurrentProductClass but has no AliSub branch. Only
            // the final fallback sorts by price. For example, with no Google, Huawei or XiaoMi
            // flag set, the class is normal and resultSortByPrice is true, even when isAliSub is
            // true.
            val productInfoReq = ProductInfoReq().run {
                setProductType(ProductType.CONSUMABLES)
                when {
                    AccountConfig.instance.moduleConfig.hasGooglePay
                            && AccountConfig.instance.moduleConfig.isGoogle -> {
                        setProductClass(ProductsClass.Google)
                    }

                    AccountConfig.instance.memConfig.isOnlyHuaweiApi
                            && AccountConfig.instance.moduleConfig.isHuawei -> setProductClass(
                        ProductsClass.Huawei
                    )

                    else -> {
                        when {
                            AccountConfig.instance.moduleConfig.isHuawei -> {
                                setProductClass(ProductsClass.Huawei)
                            }

                            AccountConfig.instance.moduleConfig.isXiaoMi -> {
                                setProductClass(ProductsClass.XiaoMi)
                            }

                            else -> {
                                setResultSortByPrice(true)
                                setProductClass(ProductsClass.normal)
                            }
                        }
                    }
                }
                this
            }


            // IDs are applied after the run block, so a non-empty vararg turns isOnlyGetShowList
            // off, the same as in createMemReq.
            productInfoReq.setReqProductIDs(reqProductID.toMutableList())
            productInfoReq.setNotCache(true)
            return productInfoReq
        }
    }
}
