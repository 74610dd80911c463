/*
 * Describes a purchasable product and derives the values used when ordering: the price to charge,
 * whether it is a subscription or permanent, and the product ID to send. is_vip_package and price
 * stay private and are read only through isAliSub, isSub, getPrice and toString. Open members let
 * subclasses override titles, pricing and identity, and init does nothing here.
 */
package com.ralbenex.accountservices.moudle

import android.content.Context
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
open class ProductData(
    var pid: String? = null,    // 商品号
    open val subject: String? = null,    // 商品标题
    open val title: String? = null,    // 商品描述
    open val subtitle: String? = null, // 商品小标题
    open val productId: String? = null, // 商品ID
    var isShow: Int = 0,           // 是否显示商品
    var vipType: Int = 0,          // 会员等级
    var month: Int = 0,            // 时长
    var cost: Double = 0.0,           // 原价值
    var vip_type: Int = 0,  // 会员类型
    open val priceType: Int = 1,         // 价格类型
    private val is_vip_package: Int = 1,  // 0 阿里支付商品
    private val price: Double = 0.0,    // 实际支付金额
    var productType: Int = 0, // 商品类型
    var discount: DiscountData? = null, // 折扣信息
    var subGroup: String? = null
) : Data(), Parcelable {

    /**
     * 是否永久会员
     * */
    open fun isPermanent(): Boolean {
        return vipType == 2 || productType == 4
    }

    // 非阿里订阅商品在未设置价格时使用原价
    open fun getPrice(): Double {
        // Ali subscription items return price as it is, even 0.0. For example, price 0.0 with cost
        // 30.0 gives 0.0 here but 30.0 for any other item.
        if (isAliSub()) {
            return price
        }
        return if (price == 0.0) cost else price
    }

    fun isAliSub(): Boolean {
        return is_vip_package == 0
    }

    open fun isSub(): Boolean {
        // A product is a subscription if it is an Ali package (is_vip_package 0) or has priceType
        // 2, so isSub is true whenever isAliSub is.
        return is_vip_package == 0 || priceType == 2
    }

    /**
     * With isShow at its default of 0, this returns true.
     */
    fun isShow_2(): Boolean {
        return isShow == 0
    }

    open fun getOrderProductId(): String? {
        // A blank pid counts as missing, so a pid of spaces falls through to productId, which may
        // itself be null.
        return if (pid.isNullOrBlank()) {
            null
        } else {
            pid
        } ?: productId
    }

    open fun isEmpty(): Boolean {
        // A product is empty when neither pid nor productId yields a non-blank ID.
        return getOrderProductId().isNullOrBlank()
    }

    /**
     * 获取左上角小角标文本
     */
    fun getLeftSuperscriptText(context: Context): String? {
        return null
    }

    open fun init() {

    }

    /**
     * Lists all 16 constructor fields, including the private is_vip_package and price, across
     * several lines.
     */
    override fun toString(): String {
        return "ProductData(pid=$pid" +
                ",subject=$subject" +
                ",\ntitle=$title" +
                ",\nsubtitle=$subtitle" +
                ", \nproductId=$productId" +
                ", \nisShow=$isShow" +
                ", \nvipType=$vipType" +
                ", \nmonth=$month" +
                ", \ncost=$cost" +
                ", \nvip_type=$vip_type" +
                ", \npriceType=$priceType" +
                ", \nis_vip_package=$is_vip_package" +
                ", \nprice=$price" +
                ", \nproductType=$productType" +
                ", \ndiscount=$discount" +
                ", \nsubGroup=$subGroup" +
                ")"
    }

}
