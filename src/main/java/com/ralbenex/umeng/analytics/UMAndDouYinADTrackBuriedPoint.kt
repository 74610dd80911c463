/*
 * Reports register, login and payment events through the inherited BuriedPoint builder, each with
 * a fixed event ID and key/value pairs committed together. submitPayment stores the user, order,
 * product and amount in fields, so the no-argument finishPayment can report that order later. The
 * four-argument finishPayment reports its arguments directly.
 */
package com.ralbenex.umeng.analytics

import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import com.ralbenex.analytics.buriedpoint.IADTrackBuriedPoint

class UMAndDouYinADTrackBuriedPoint : BuriedPoint(null, null, "", null, null), IADTrackBuriedPoint {

    /**
     * 设置参数
     */
    var userid: String = ""
    var orderid: String = ""
    var item: String = ""
    var amount: String = ""

    /**
     * This tracker has nothing to start, so activation does nothing.
     */
    override fun active() {
    }

    override fun register(userID: String) {
        // 注册
        eventID = "__register"
        buriedPoint("userid", *arrayOf(userID)).commit()
    }

    override fun login(userID: String) {
        // 登录
        tryBlock {
            // A blank ID is kept as 无 in userid for later payment events, but this login event
            // sends the userID argument as given.
            userid = if (userID.isBlank()) "无" else userID
            eventID = "__login"
            buriedPoint("userid", *arrayOf(userID)).commit()
        }
    }

    override fun submitPayment(
        userID: String,
        orderID: String,
        productName: String,
        currencyAmount: String
    ) {
        //提交订单支付
        item =  AccountConfig.instance.agreementConfig.channel  + "-" + productName
        tryBlock {
            userid = if (userID.isBlank()) "无" else userID
            eventID = "__submit_payment"
            buriedPoint("userid", *arrayOf(userid))
                .buriedPoint("orderid", *arrayOf(orderID))
                .buriedPoint("item", *arrayOf(item))
                .buriedPoint("amount", *arrayOf(currencyAmount))
                .commit()
            // These are saved after the commit and are the values the no-argument finishPayment
            // sends.
            this.orderid = orderID
            this.item = productName
            this.amount = currencyAmount
        }
    }

    /**
     * Sends the values left by the last submitPayment; before any submitPayment call, all four are
     * empty strings.
     */
    override fun finishPayment() {
        tryBlock {
            eventID = "__finish_payment"
            buriedPoint("userid", *arrayOf(userid))
                .buriedPoint("orderid", *arrayOf(orderid))
                .buriedPoint("item", *arrayOf(item))
                .buriedPoint("amount", *arrayOf(amount))
                .commit()
        }
    }

    override fun finishPayment(
        userID: String,
        orderID: String,
        productName: String,
        currencyAmount: String
    ) {
        //完成订单支付
        tryBlock {
            // Unlike the no-argument overload, this one sends its own order, product and amount
            // and leaves the stored fields other than userid unchanged.
            userid = if (userID.isBlank()) "无" else userID
            eventID = "__finish_payment"
            buriedPoint("userid", *arrayOf(userid))
                .buriedPoint("orderid", *arrayOf(orderID))
                .buriedPoint("item", *arrayOf(productName))
                .buriedPoint("amount", *arrayOf(currencyAmount))
                .commit()

        }
    }
}
