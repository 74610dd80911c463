/*
 * Routes analytics calls to one IAnalytics held in iAnalytics. That instance is set either
 * directly or by init(context), which discovers implementations through ServiceLoaderProvider.
 * With none set, the begin methods other than beginADTrackPoint return empty point objects, and
 * event and crash calls do nothing. Exceptions thrown by onEvent and the crash reporters are
 * caught here and never reach callers.
 */
package com.ralbenex.analytics

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.accountservices.utils.ServiceLoaderProvider
import com.ralbenex.analytics.buriedpoint.ADTrackBuriedPoint
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import com.ralbenex.analytics.buriedpoint.PurchaseBuriedPoint

object AnalyticsHelp {

    @JvmStatic
    var iAnalytics: IAnalytics? = null

    @JvmStatic
    fun init(iAnalytics: IAnalytics) {
        this.iAnalytics = iAnalytics
    }

    fun init(context: Context) {
        // Each discovered implementation is initialized, and iAnalytics is reassigned on every
        // pass. With several implementations the last one in loader order wins. With none,
        // iAnalytics keeps its earlier value.
        ServiceLoaderProvider.loadServices<IAnalytics>().forEach {
            AsLog.loge("init analytics:${it.javaClass.simpleName}")
            it.init(context)
            iAnalytics = it
        }
    }

    @JvmStatic
    fun beginADTrackPoint(): ADTrackBuriedPoint {
        // Built directly, without consulting iAnalytics.
        return ADTrackBuriedPoint()
    }

    @JvmStatic
    fun beginPurchasePoint(owner: LifecycleOwner?): PurchaseBuriedPoint {
        return iAnalytics?.beginPurchase(owner) ?: PurchaseBuriedPoint.ofEmpty()
    }

    /**
     * 启动配置支付埋点 (Start Config Payment Buried Point)
     *
     * @param owner 生命周期管理器，用于绑定埋点的生命周期
     * @return 返回 PurchaseBuriedPoint 对象，未设置分析服务时返回空对象
     */
    @JvmStatic
    fun beginConfigPurchasePoint(owner: LifecycleOwner?): PurchaseBuriedPoint {
        // Makes the same beginPurchase call as beginPurchasePoint.
        return iAnalytics?.beginPurchase(owner) ?: PurchaseBuriedPoint.ofEmpty()
    }

    @JvmStatic
    fun beginBuriedPoint(
        eventID: String,
        owner: LifecycleOwner?,
    ): BuriedPoint {
        return iAnalytics?.beginBuriedPoint(eventID, owner) ?: BuriedPoint.ofEmpty()
    }

    @JvmStatic
    fun onEvent(eventID: String, key: String, vararg msg: String) {
        try {
            iAnalytics?.onEvent(eventID, key, *msg)
        } catch (e: Exception) {
            // Unlike the crash reporters below, which drop exceptions silently, this prints the
            // stack trace.
            e.printStackTrace()
        }
    }

    fun crashBackError(e: Throwable) {
        try {
            iAnalytics?.crashBackError(e)
        } catch (_: Exception) {
            // 忽略上报过程中的异常
        }
    }

    fun crashBackError(eventName: String, e: Throwable) {
        try {
            iAnalytics?.crashBackError(eventName, e)
        } catch (_: Exception) {
            // 忽略上报过程中的异常
        }
    }

}
