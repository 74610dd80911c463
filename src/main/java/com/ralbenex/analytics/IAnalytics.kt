package com.ralbenex.analytics

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import com.ralbenex.analytics.buriedpoint.PurchaseBuriedPoint

/**
 * AnalyticsHelp.init(context) finds implementations through ServiceLoader. An implementation
 * therefore needs a public no-argument constructor and an entry in a META-INF/services provider
 * file. When several are found, only the last is used. AnalyticsHelp catches only Exception from
 * onEvent and crashBackError.
 */
interface IAnalytics {

    /**
     * 初始化分析服务
     *
     * @param application 应用程序上下文
     */
    fun init(application: Context)

    /**
     * 开始支付埋点，用于追踪用户的支付行为。
     * @param lifeProvider 生命周期提供者，用于管理埋点的生命周期。
     * @return 支付埋点对象。
     */
    fun beginPurchase(lifeProvider: LifecycleOwner?): PurchaseBuriedPoint

    /**
     * 开始自定义埋点，用于追踪特定事件。
     * @param eventID 事件唯一标识符。
     * @param lifeProvider 生命周期提供者，用于管理埋点的生命周期。
     * @return 自定义埋点对象。
     */
    fun beginBuriedPoint(eventID: String, lifeProvider: LifecycleOwner?): BuriedPoint

    /**
     * 回收埋点对象
     * @param buriedPoint 埋点对象。
     */
    fun recycleBuriedPoint(buriedPoint: BuriedPoint)

    /**
     * 结束埋点追踪，用于标记埋点追踪的结束。
     * @param buriedPoint 埋点对象。
     */
    fun endBuriedPoint(buriedPoint: BuriedPoint)

    /**
     * 发送事件，用于记录特定事件的属性。
     * @param eventID 事件唯一标识符。
     * @param key 属性键。
     * @param msg 属性值。
     */
    fun onEvent(eventID: String, key: String, vararg msg: String)

    /**
     * 崩溃后台错误记录，用于记录应用程序崩溃的错误信息。
     * @param e 错误对象。
     * 警告：请不要在此方法中使用 日志输出相关方法
     */
    fun crashBackError(e: Throwable)

    /**
     * 崩溃后台错误记录，用于记录应用程序崩溃的错误信息。
     * @param eventName 事件名称，用于标记自定义错误。
     * @param e 错误对象。
     * 警告：请不要在此方法中使用 日志输出相关方法
     */
    fun crashBackError(eventName: String, e: Throwable)


}
