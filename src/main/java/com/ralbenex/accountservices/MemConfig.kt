/*
 * Holds membership purchase settings: page Activity classes, the Google product config, product id
 * lists and optional analytics configs. The setters return the same MemConfig so calls can be
 * chained. The analytics configs have private setters and can only be set through
 * openPurchaseBuriedPoint and configAdsTrack. getPurchaseBuried turns the stored purchase config
 * into a purchase point and returns null until openPurchaseBuriedPoint has been called.
 */
package com.ralbenex.accountservices

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.ralbenex.analytics.AnalyticsHelp
import com.ralbenex.analytics.adstrack.AdsTrackConfig
import com.ralbenex.analytics.buriedpoint.PurchaseBuriedPoint
import com.ralbenex.analytics.buriedpoint.PurchaseBuriedPointConfig

class MemConfig {

    // 会员页
    private var memActivity: Class<out Activity>? = null

    // 卸载菜单折扣会员页
    private var uninstallMenuDiscountMemActivity: Class<out Activity>? = null

    // Google 商品配置
    private var googleProductConfig: GoogleProductConfig? = null


    /**
     * Both lists stay null until the first matching add call creates them, so direct readers must
     * handle null.
     */
    var subProductIdList: MutableList<String>? = null
    var perProductIdList: MutableList<String>? = null
    var allProductIdList: List<String>? = null


    // 是否优先使用本地数据
    var isPreUseLocalData: Boolean = true

    var adsTrackConfig: AdsTrackConfig? = null
        private set


    // 购买埋点配置
    var purchaseBuriedPointConfig: PurchaseBuriedPointConfig? = null
        private set

    var isOnlyHuaweiApi: Boolean = false


    /**
     * 开启购买埋点
     */
    fun openPurchaseBuriedPoint(purchaseBuriedPointConfig: PurchaseBuriedPointConfig) {
        this.purchaseBuriedPointConfig = purchaseBuriedPointConfig
    }

    /**
     * 配置三方广告追踪
     */
    fun configAdsTrack(adsTrackConfig: AdsTrackConfig) {
        this.adsTrackConfig = adsTrackConfig
    }

    // 根据购买埋点配置创建埋点，未配置时返回 null
    fun getPurchaseBuried(owner: LifecycleOwner?): PurchaseBuriedPoint? {
        // Returns null while purchaseBuriedPointConfig is unset; otherwise every call invokes
        // beginPurchasePoint again with the owner, which may be null.
        return purchaseBuriedPointConfig?.run {
            AnalyticsHelp.beginPurchasePoint(owner).apply {
                // this@run is needed because inside apply a bare eventID would resolve to the
                // purchase point itself rather than the config.
                eventID = this@run.eventID
                setSourceKey(KEY_SOURCE)
                    .setProductClickKey(KEY_PRODUCT_CLICK)
                    .setProductOrderKey(KEY_PRODUCT)
                    .setOrderStateKey(KEY_ORDER_STATE)
                    .setPayStateKey(KEY_PAY_STATE)
                    .setDetailKey(KEY_DETAIL)
                    .setDaileAddChannel(this@run.isDaileAddChannel)
                    .setDaileAddMem(this@run.isDaileAddMem)
            }

        }

    }

    /**
     * Like the other setters, this stores the class and returns this for chaining; the matching
     * getter returns null until it is called.
     */
    fun setUninstallMenuDiscountMemActivity(uninstallMenuDiscountMemActivity: Class<out Activity>):MemConfig{
        this.uninstallMenuDiscountMemActivity = uninstallMenuDiscountMemActivity
        return this
    }

    fun getUninstallMenuDiscountMemActivity():Class<out Activity>?{
        return uninstallMenuDiscountMemActivity
    }

    fun setMemActivity(memActivity: Class<out Activity>):MemConfig{
        this.memActivity = memActivity
        return this
    }

    fun getMemActivity():Class<out Activity>?{
        return memActivity
    }


    // 设置 google product config
    fun setGoogleProductConfig(googleProductConfig: GoogleProductConfig): MemConfig {
        this.googleProductConfig = googleProductConfig
        return this
    }

    fun getGoogleProductConfig(): GoogleProductConfig? {
        return googleProductConfig
    }




    // 三方渠道是否使用 QQ
    var isThirdPartyChannelUseQQ: Boolean = true


    /**
     * The list is created on the first call even with no ids; ids are appended in argument order
     * and duplicates are kept, so addSubProductId("a", "a") leaves two entries.
     */
    fun addSubProductId(vararg  productId: String): MemConfig {
        if (subProductIdList == null) {
            subProductIdList = mutableListOf<String>()
        }
        subProductIdList?.addAll(productId)
        return this
    }

    fun addPerProductId(vararg productId: String): MemConfig {
        if (perProductIdList == null) {
            perProductIdList = mutableListOf<String>()
        }
        perProductIdList?.addAll(productId)
        return this
    }
}
