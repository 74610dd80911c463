/*
 * Records purchase-flow analytics events on top of BuriedPoint: a caller sets event keys and flags
 * through chained setters, then reports steps such as source, product click or order, order state
 * and pay state. sourceBuriedPoint stores the entry point in source, and productClick or
 * payOrderBuriedPoint store the product. detailBuriedPoint reads both and adds the channel or
 * mState codes that the flags ask for, but it writes nothing until a source has been recorded. The
 * order and pay outcome methods refresh mState through JniLib.m, so later detail records carry the
 * newest code.
 */
package com.ralbenex.analytics.buriedpoint

import androidx.lifecycle.LifecycleOwner

import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.analytics.IAnalytics
import com.blankj.utilcode.util.Utils

import java.util.HashMap

class PurchaseBuriedPoint(
    owner: LifecycleOwner?,
    analytics: IAnalytics?,
    eventID: String,
    map: HashMap<String, Any>?,
    builder: StringBuilder?
) : BuriedPoint(owner, analytics, eventID, map, builder) {
    /**
     * Runs block only when checkKey is true; being inline, the lambda is inlined at the call site.
     */
    private inline fun checkKey(checkKey: Boolean, block: () -> Unit) {
        if (checkKey) block.invoke()
    }

    /**
     * When true, detail records are prefixed with the channel from AccountConfig's
     * agreementConfig.
     */
    private var isDaileAddChannel = false

    /**
     * 是否拼接会员信息
     */
    private var isDaileAddMem = false

    /**
     * Event keys stay blank until the matching setter runs; KEY_DETAIL has no check and is passed
     * to buriedPoint as it is.
     */
    private var KEY_SOURCE = ""
    private var KEY_PRODUCT_CLICK = ""
    private var KEY_PRODUCT_ORDER = ""
    private var KEY_ORDER_STATE = ""
    private var KEY_PAY_STATE = ""
    private var KEY_DETAIL = ""

    companion object {
        /**
         * Builds an instance with no owner, analytics, map or builder and a blank eventID, so
         * every check logs the blank-eventID error.
         */
        fun ofEmpty() = PurchaseBuriedPoint(null, null, "", null, null)
    }

    /**
     * Membership code placed in detail records when isDaileAddMem is on; it starts as "M" and is
     * reassigned only inside updateMState.
     */
    private var mState = "M"
    /**
     * The check methods below call this only for its log, so a blank eventID does not stop them.
     */
    private fun checkEventID(): Boolean {
        if (eventID.isBlank()) {
            AsLog.loge("eventID is blank, please set eventID first")
            return false
        }
        return true
    }

    /**
     * Returns false on a blank KEY_SOURCE, and sourceBuriedPoint then records nothing.
     */
    private fun checkSource(): Boolean {
        checkEventID()
        if (KEY_SOURCE.isBlank()) {
            AsLog.loge("请先设置来源key KEY_SOURCE,否则不执行来源埋点")
            return false
        }
        return true
    }

    private fun checkProductClick(): Boolean {
        checkEventID()
        if (KEY_PRODUCT_CLICK.isBlank()) {
            AsLog.loge("请先设置商品key KEY_PRODUCT_Click")
            return false
        }
        return true
    }

    /**
     * Unlike checkSource, this and the two checks after it throw IllegalArgumentException, so the
     * calling record method stops before writing anything.
     */
    private fun checkProduct() {
        checkEventID()
        if (KEY_PRODUCT_ORDER.isBlank()) {
            throw IllegalArgumentException("请先设置商品key KEY_PRODUCT")
        }
    }

    private fun checkPayState() {
        checkEventID()
        if (KEY_PAY_STATE.isBlank()) {
            throw IllegalArgumentException("请先设置支付状态key KEY_PAY_STATE")
        }
    }

    private fun checkOrderState() {
        checkEventID()
        if (KEY_ORDER_STATE.isBlank()) {
            throw IllegalArgumentException("请先设置支付状态key KEY_ORDER_STATE")
        }
    }

    fun setSourceKey(key: String): PurchaseBuriedPoint {
        KEY_SOURCE = key
        return this
    }

    fun setProductOrderKey(key: String): PurchaseBuriedPoint {
        KEY_PRODUCT_ORDER = key
        return this
    }

    fun setProductClickKey(key: String): PurchaseBuriedPoint {
        KEY_PRODUCT_CLICK = key
        return this
    }


    fun setOrderStateKey(key: String): PurchaseBuriedPoint {
        KEY_ORDER_STATE = key
        return this
    }

    fun setPayStateKey(key: String): PurchaseBuriedPoint {
        KEY_PAY_STATE = key
        return this
    }

    fun setDetailKey(key: String): PurchaseBuriedPoint {
        KEY_DETAIL = key
        return this
    }

    /**
     * @param isDaileAddChannel desc:是否拼接渠道
     */
    fun setDaileAddChannel(isDaileAddChannel: Boolean): PurchaseBuriedPoint {
        this.isDaileAddChannel = isDaileAddChannel
        return this
    }

    /**
     * @param isDaileAddMem desc:是否拼接会员信息
     */
    fun setDaileAddMem(isDaileAddMem: Boolean): PurchaseBuriedPoint {
        this.isDaileAddMem = isDaileAddMem
        // Only turning the flag on refreshes mState; turning it off keeps the old code, which
        // detailBuriedPoint then no longer reads.
        if (isDaileAddMem){
            updateMState()
        }
        return this
    }

    /**
     * With the flag off the code becomes "NNN". With it on, JniLib.m gets callbacks that set "NMM"
     * or "SMM" when they run, and an exception from the call itself sets "EMM"; until a callback
     * runs, mState keeps its previous value.
     */
    private fun updateMState(): PurchaseBuriedPoint {
        if (isDaileAddMem.not()) mState = "NNN"
        else {
            try {
                JniLib.m(
                    Utils.getApp(),
                    customFunction = { mState = "NMM" },
                    onFail = { mState = "SMM" })
            } catch (e: Exception) {
                e.printStackTrace()
                //error
                mState = "EMM"
            }
        }
        return this
    }

    /**
     * Set by sourceBuriedPoint; while it is null, detailBuriedPoint returns without writing.
     */
    var source: String? = null

    /**
     * 来源埋点，点击进入支付页面的位置埋点
     * @param from String
     * @param msg Array<String>
     * @return PurchaseBuriedPoint
     */
    override fun sourceBuriedPoint(from: String, vararg msg: String): PurchaseBuriedPoint =
        checkSource().let {
            // A failed source check leaves source unset, so no detail records follow.
            if (!it) return@let this
            source = from
            buriedPoint(KEY_SOURCE, from, *msg).commit()
            AsLog.loge("UMAnalytics", "")
            this
        }


    /**
     * Set by productClick and payOrderBuriedPoint; detail records use the string "null" while it
     * is unset.
     */
    var product: String? = null

    /**
     * 商品点击埋点
     * @param productName String
     * @param msg Array<String>
     * @return PurchaseBuriedPoint
     */
    fun productClick(productName: String, vararg msg: String): PurchaseBuriedPoint =
        checkProductClick().let {
            product = productName
            buriedPoint(KEY_PRODUCT_CLICK, productName, *msg).commit()
            // Detail is recorded with state "click"; with no source it is skipped without any log.
            detailBuriedPoint("click", *msg)
            AsLog.loge("UMAnalytics", "")
            AsLog.loge("UMAnalytics", "")
            this
        }

    /**
     * 订单提交
     * @param productName String
     * @param msg Array<String>
     * @return PurchaseBuriedPoint
     */
    fun payOrderBuriedPoint(productName: String, vararg msg: String): PurchaseBuriedPoint =
        checkProduct().let {
            product = productName
            buriedPoint(KEY_PRODUCT_ORDER, productName, *msg).commit()
            detailBuriedPoint("order", *msg)
            AsLog.loge("UMAnalytics", "")
            AsLog.loge("UMAnalytics", "")
            this
        }

    /**
     * 支付状态
     */
    private fun payState(state: String, vararg msg: String) {
        checkPayState()
        // The state is committed once on its own and, when extras are given, once more with them,
        // before the detail records.
        buriedPoint(KEY_PAY_STATE, state).commit()
        if (msg.isNotEmpty()) buriedPoint(KEY_PAY_STATE, state, *msg).commit()
        detailBuriedPoint(state, *msg)
        AsLog.loge("UMAnalytics", "")
        AsLog.loge("UMAnalytics", "")
    }

    /**
     * 订单状态
     */
    fun orderState(state: String, vararg msg: String) {
        // Public, unlike payState, but it follows the same order: state alone, state with extras
        // if any, then detail.
        checkOrderState()
        buriedPoint(KEY_ORDER_STATE, state).commit()
        if (msg.isNotEmpty()) buriedPoint(KEY_ORDER_STATE, state, *msg).commit()
        detailBuriedPoint(state, *msg)
    }

    /**
     * Each call commits a base record, at most one prefixed record (channel and mState, channel
     * only, or mState only, chosen by the flags), and, when msg is non-empty, a second pair with
     * msg on the other side. Example: blank state, msg ["a"], only channel on gives (source,
     * product, a), (channel, source, product), (source, product), (channel, source, product, a). A
     * non-blank state goes right after product in every record.
     */
    fun detailBuriedPoint(state: String?, vararg msg: String): PurchaseBuriedPoint {
        if (source==null) return this
        val source = source!!
        val product = product ?: "null"
        // Null, empty and whitespace-only states all take this branch and leave the state value
        // out.
        if (state.isNullOrBlank()){
            buriedPoint(KEY_DETAIL, source, product, *msg).commit()
            if (isDaileAddChannel && isDaileAddMem)
                buriedPoint(KEY_DETAIL,AccountConfig.instance.agreementConfig.channel,  mState,source, product).commit()
            else if (isDaileAddChannel)
                buriedPoint(KEY_DETAIL, AccountConfig.instance.agreementConfig.channel, source, product).commit()
            else if (isDaileAddMem)
                buriedPoint(KEY_DETAIL, mState, source, product).commit()
            if (msg.isNotEmpty()) {
                buriedPoint(KEY_DETAIL, source, product).commit()
                if (isDaileAddChannel && isDaileAddMem)
                    buriedPoint(KEY_DETAIL, AccountConfig.instance.agreementConfig.channel, mState,source, product, *msg).commit()
                else if (isDaileAddChannel)
                    buriedPoint(KEY_DETAIL, AccountConfig.instance.agreementConfig.channel, source, product, *msg).commit()
                else if (isDaileAddMem)
                    buriedPoint(KEY_DETAIL, mState, source, product, *msg).commit()
            }
        }else{
            buriedPoint(KEY_DETAIL, source, product, state, *msg).commit()
            if (isDaileAddChannel && isDaileAddMem)
                buriedPoint(KEY_DETAIL, AccountConfig.instance.agreementConfig.channel, mState, source, product, state).commit()
            else if (isDaileAddChannel)
                buriedPoint(KEY_DETAIL, AccountConfig.instance.agreementConfig.channel, source, product, state).commit()
            else if (isDaileAddMem)
                buriedPoint(KEY_DETAIL, mState, source, product, state).commit()
            if (msg.isNotEmpty()) {
                buriedPoint(KEY_DETAIL, source, product, state).commit()
                if (isDaileAddChannel && isDaileAddMem)
                    buriedPoint(KEY_DETAIL, AccountConfig.instance.agreementConfig.channel, mState, source, product, state, *msg).commit()
                else if (isDaileAddChannel)
                    buriedPoint(KEY_DETAIL, AccountConfig.instance.agreementConfig.channel, source, product, state, *msg).commit()
                else if (isDaileAddMem)
                    buriedPoint(KEY_DETAIL, mState, source, product, state, *msg).commit()
            }
        }

        return this
    }

    fun orderSuccess(vararg msg: String): PurchaseBuriedPoint {
        orderState("OrderSuccess", *msg)
        // mState is refreshed after the order record, so the new code reaches only later detail
        // records.
        updateMState()
        return this
    }

    fun orderFail(vararg msg: String) : PurchaseBuriedPoint{
        orderState("OrderFail", *msg)
        updateMState()
        return this
    }


    fun paySuccess(vararg msg: String): PurchaseBuriedPoint {
        // When KEY_PAY_STATE is blank, payState throws first, so mState is not refreshed.
        payState("PaySuccess", *msg)
        updateMState()
        return this
    }


    fun payFail(vararg msg: String) : PurchaseBuriedPoint{
        payState("PayFail", *msg)
        updateMState()
        return this
    }


    fun payCancel(vararg msg: String): PurchaseBuriedPoint {
        payState("PayCancel", *msg)
        updateMState()
        return this
    }

    fun payPageBack(vararg msg: String): PurchaseBuriedPoint {
        // Here mState is refreshed before the state is recorded, the reverse of the other outcome
        // methods, so this call's own detail records already carry the new code.
        updateMState()
        payState("订阅退出", *msg)
        return this
    }
}
