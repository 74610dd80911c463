/*
 * Models each purchase outcome as a nested subclass of one abstract result type. Each subclass
 * fixes a numeric code and builds its message when it is constructed, from a resource id plus
 * JniLib.getMsg for the same code. Subclasses that may follow an actual order take an optional
 * PurchaseResultData, and the rest always pass null for it. PurchaseUtil hands PayTypeNoSetting to
 * the callback when no proxy is registered for the requested pay method.
 */
package com.ralbenex.accountservices.proxy

import com.ralbenex.accountservices.JniLib

/**
 * The private constructor lets only the nested subclasses below extend this class, so the set of
 * results is closed within this file. Codes are not unique: PurchaseSuccess and
 * SupplementaryOrderPurchaseSuccess both use 1000, so tell them apart by type, not by code.
 * SupplementaryOrderPurchaseSuccess is also the only subclass whose fallback text is a fixed
 * literal rather than JniLib.getMsg. PurchaseFail is the only subclass that accepts a
 * caller-supplied msg. Its default expression runs only when no msg is passed, and Kotlin
 * evaluates it again on every such construction.
 */
abstract class PurchaseResult private constructor(
    val code: Int,
    val msg: String = "",
    val purchaseResultData: PurchaseResultData? = null
) {
    /**
     * Reports the code, the message fixed at construction and the attached data, so two results
     * with the same code can still be told apart in logs.
     */
    override fun toString(): String {
        // Unless a subclass of the open PurchaseResultData overrides toString, the data part
        // prints as class name and hash code. Results built without data print null there, as
        // Cancel always does, for example PurchaseResult(code=1001, msg=...,
        // purchaseResultData=null).
        return "PurchaseResult(code=$code, msg=$msg, purchaseResultData=$purchaseResultData)"
    }

    /**
     * 购买成功
     */
    class PurchaseSuccess(purchaseResultData: PurchaseResultData? = null) :
        PurchaseResult(
            1000,
            getStringByResId(PurchaseSuccessResId, JniLib.getMsg(1000)),
            purchaseResultData
        )

    /**
     * 购买失败
     */
    class PurchaseFail(msg: String = getStringByResId(
        PurchaseFailResId,
        JniLib.getMsg(-1)
    )) :
        PurchaseResult(-1, msg, null)

    /**
     * 重复购买
     */
    class AgainErr(purchaseResultData: PurchaseResultData? = null) :
        PurchaseResult(
            1003,
            getStringByResId(againErrResId, JniLib.getMsg(1003)),
            purchaseResultData
        )

    /**
     * 商品已失效
     */
    class ProductInvalidErr :
        PurchaseResult(
            1004,
            getStringByResId(
                ProductInvalidErrResId,
                JniLib.getMsg(1004)
            )
        )

    /**
     * 当前国家不支持购买该商品
     */
    class ProductCountryNotSupported :
        PurchaseResult(
            1005,
            getStringByResId(
                ProductCountryNotSupportedResId,
                JniLib.getMsg(1005)
            )
        )


    /**
     * 重复操作
     */
    class AgainConfirmingErr(purchaseResultData: PurchaseResultData? = null) :
        PurchaseResult(
            1006,
            getStringByResId(
                againConfirmingResId,
                JniLib.getMsg(1006)
            ),
            purchaseResultData
        )

    /**
     * 注册失败，重复操作
     */
    class AgainConfirmingFailedErr(purchaseResultData: PurchaseResultData? = null) :
        PurchaseResult(
            1007,
            getStringByResId(
                againConfirmingResFailedResId,
                JniLib.getMsg(1007)
            ),
            purchaseResultData
        )

    /**
     * 已经是永久会员
     */
    class AlreadyPermanentMemErr(purchaseResultData: PurchaseResultData? = null) :
        PurchaseResult(
            1008,
            getStringByResId(
                alreadyPermanentMemResId,
                JniLib.getMsg(1008)
            ),
            purchaseResultData
        )

    /**
     * 补单购买成功
     */
    class SupplementaryOrderPurchaseSuccess(purchaseResultData: PurchaseResultData? = null) :
        PurchaseResult(
            1000,
            getStringByResId(
                SupplementaryOrderPurchaseSuccessResId,
                "您已购买成功"
            ),
            purchaseResultData
        )

    /**
     * 用户取消购买
     */
    class Cancel : PurchaseResult(
        1001,
        getStringByResId(CancelResId, JniLib.getMsg(1001))
    )

    /**
     * 操作频繁
     */
    class FrequentOperations : PurchaseResult(
        1002,
        getStringByResId(FrequentOperationsResId, JniLib.getMsg((1002)))
    )

    /**
     * 支付方式没有设置
     */
    class PayTypeNoSetting : PurchaseResult(
        -2,
        getStringByResId(PayTypeNoSettingResId, JniLib.getMsg(-2))
    )

    /**
     * 没有登录
     */
    class NoLogin : PurchaseResult(
        -3,
        getStringByResId(NoLoginResId, JniLib.getMsg(-3))
    )
    /**
     * 取消登录
     */
    class CancelLogin : PurchaseResult(
        -4,
        getStringByResId(CancelLoginResId, JniLib.getMsg(-4))
    )

    /**
     * 阿里支付客户端没有安装
     */
    class NotInstallAli : PurchaseResult(
        2004,
        getStringByResId(NotInstallAliResId, JniLib.getMsg(2004))
    )
    /**
     * 确认中
     */
    class Confirming(purchaseResultData: PurchaseResultData? = null) : PurchaseResult(
        2005,
        getStringByResId(ConfirmingResId, JniLib.getMsg(2005)),
        purchaseResultData
    )

    /**
     * 网络连接异常
     */
    class NetErr : PurchaseResult(
        2006,
        getStringByResId(NetErrResId, JniLib.getMsg(2006))
    )

    /**
     * 注册信息回调为空
     */
    class OrdNull : PurchaseResult(
        2007,
        getStringByResId(OrdNullResId, JniLib.getMsg(2007))
    )

    /**
     * 注册订单号为空
     */
    class OrdNoNull : PurchaseResult(
        2008,
        getStringByResId(OrdNoNullResId, JniLib.getMsg(2008))
    )

    /**
     * 交易订单为空
     */
    class TradeNoNull : PurchaseResult(
        2009,
        getStringByResId(traNoNullResId, JniLib.getMsg(2009))
    )


    /**
     * 支付信息为空
     */
    class PayInfoNull : PurchaseResult(
        2010,
        getStringByResId(PayInfoNullResId, JniLib.getMsg(2010))
    )

    /**
     * 确认购买信息出错
     */
    class ConfirmingErrNull : PurchaseResult(
        2011,
        getStringByResId(ConfirmingErrResId, JniLib.getMsg(2011))
    )

    /**
     * 结算异常
     */
    class PlaceOrdErr : PurchaseResult(
        2012,
        getStringByResId(PlaceOrdErrResId, JniLib.getMsg(2012))
    )

    /**
     * 微信客户端没有安装
     */
    class AppNotInstall : PurchaseResult(
        9898,
        getStringByResId(WeChatNotInstallResId, JniLib.getMsg(9898))
    )

    /**
     * 订阅切换查询结果失败（查询订阅状态失败）
     */
    class SubStateFindRetryFail : PurchaseResult(
        3002,
        getStringByResId(SubStateFindRetryFailResId, JniLib.getMsg(3002))
    )

    /**
     * 帐号绑定成功
     */
    class SubSignSuccess(purchaseResultData: PurchaseResultData? = null) : PurchaseResult(
        3001,
        getStringByResId(SubSignSuccessResId, JniLib.getMsg(3001)),
        purchaseResultData
    )

    /**
     * 帐号绑定失败
     * Sign(帐号绑定）
     */
    class SubSignFail : PurchaseResult(
        3003,
        getStringByResId(SubSignFailResId, JniLib.getMsg(3003))
    )

    /**
     * 订阅失败
     */
    class SubFail : PurchaseResult(
        3004,
        getStringByResId(SubFailResId, JniLib.getMsg(3004))
    )

    /**
     * 订阅需要返回原app继续操作
     */
    class SubGoBackApp : PurchaseResult(
            3005,
        getStringByResId(SubGoBackAppResId, JniLib.getMsg(3005))
    )
}
