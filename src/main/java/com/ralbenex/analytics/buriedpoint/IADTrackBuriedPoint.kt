/*
 * Declares the ad-tracking callbacks each sink implements: activation, register, login, order
 * submission and payment completion. ADTrackBuriedPoint forwards each of them to every registered
 * sink. Payment completion comes as a no-argument overload and as one carrying user, order,
 * product and amount.
 */
package com.ralbenex.analytics.buriedpoint

interface IADTrackBuriedPoint {

    /**
     * 激活
     */
    fun active()

    /**
     * 注册
     * 页面注册成功
     */
    fun register(userID: String)

    /**
     * 登录
     * 页面登录成功
     */
    fun login(userID: String)

    /**
     * 提交订单
     * 用户在应用内进行提交订单动作
     */
    fun submitPayment(
        userID: String,
        orderID: String,
        productName: String,
        currencyAmount: String,
    )

    /**
     * 完成付款
     * 用户在应用内进行付款完成动作
     */
    fun finishPayment()

    /**
     * 完成付款
     * 用户在应用内进行付款完成动作
     */
    fun finishPayment(
        userID: String,
        orderID: String,
        productName: String,
        currencyAmount: String,
    )

}
