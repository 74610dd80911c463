/*
 * Sends analytics events to MobclickAgent and custom crash logs to UMCrash. Event data is built in
 * a HashMap and a StringBuilder taken from small pools. beginBuriedPoint and beginPurchase hand
 * these to a builder, endBuriedPoint sends the map, and recycleBuriedPoint clears both and returns
 * them to the pools. onEvent follows the same obtain, send and recycle path in one call. init
 * stores the context that every event send passes along.
 */
package com.ralbenex.umeng.analytics

import android.content.Context

import androidx.core.util.Pools
import androidx.lifecycle.LifecycleOwner

import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.analytics.IAnalytics
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import com.ralbenex.analytics.buriedpoint.PurchaseBuriedPoint
import com.google.auto.service.AutoService
import com.umeng.analytics.MobclickAgent
import com.umeng.umcrash.UMCrash

@AutoService(value = [IAnalytics::class])
class UmAnalytics : IAnalytics {

    var context: Context? = null

    //HashMap容量最大为3个
    val mapPools = Pools.SynchronizedPool<HashMap<String, Any>>(3)

    //StringBuilder容量最大为3个
    val sbPools = Pools.SynchronizedPool<StringBuilder>(3)

    override fun init(context: Context) {
        this.context = context
        AsLog.loge("UmAnalytics init")
    }

    //region 从对象池中获取HashMap
    fun mapObtain(): HashMap<String, Any> {
        // acquire returns null when the pool is empty, so a fresh map is made; the pool caps only
        // idle maps at three, not the number in use.
        val acquire = mapPools.acquire()
        return acquire ?: HashMap()
    }
    //endregion

    //region 从对象池中获取StringBuilder
    fun sbObtain(): StringBuilder {
        // As with maps, a fresh builder is made when no idle one is pooled.
        val acquire = sbPools.acquire()
        return acquire ?: StringBuilder()
    }
    //endregion


    //region 回收HashMap
    fun mapRecycle(map: HashMap<String, Any>) {
        try {
            // The map is cleared before release so the next user starts empty. The catch absorbs
            // the exception release throws when this map is already pooled, and a full pool simply
            // drops the map.
            map.clear()
            mapPools.release(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    //region 回收StringBuilder
    fun sbRecycle(sb: StringBuilder) {
        try {
            sb.clear()
            sbPools.release(sb)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    // region 开始交易埋点
    override fun beginPurchase(owner: LifecycleOwner?): PurchaseBuriedPoint {
        // The purchase point starts with an empty event ID and gets its own pooled map and
        // builder.
        return PurchaseBuriedPoint(owner, this, "",mapObtain(), sbObtain())
    }

    //region 开始埋点
    override fun beginBuriedPoint(eventID: String, owner: LifecycleOwner?): BuriedPoint {
        return BuriedPoint(owner, this, eventID,mapObtain(), sbObtain())
    }
    //endregion

    //region 结束埋点
    override fun endBuriedPoint(buriedPoint: BuriedPoint) {
        try {
            buriedPoint.getMap()?.let { map ->
                if (map.isNotEmpty()) {
                    AsLog.loge("UMAnalytics: ", "事件ID ${buriedPoint.eventID}  ======>${buriedPoint.getMap()}")
                    MobclickAgent.onEventObject(context, buriedPoint.eventID, buriedPoint.getMap())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    // region 回收对象
    override fun recycleBuriedPoint(buriedPoint: BuriedPoint) {
        // After this, the point's map and builder may be handed to the next point, so the recycled
        // point should not be used again.
        buriedPoint.getMap()?.let {
            mapRecycle(it)
        }
        buriedPoint.getSb()?.let {
            sbRecycle(it)
        }
    }
    // endregion

    //region 直接发起事件统计，msg 以&拼接
    override fun onEvent(eventID: String, KEY: String, vararg msg: String) {
        val map = mapObtain()
        val sb = sbObtain()
        // Joins the values with &, so a, b and c give a&b&c; with no values, the key maps to an
        // empty string.
        msg.forEachIndexed { index, it ->
            sb.append(it)
            if (index != msg.size - 1) {
                sb.append("&")
            }
        }
        map[KEY] = sb.toString()
        AsLog.loge("UMAnalytics: ", "事件ID${eventID}======>$map")
        MobclickAgent.onEventObject(context, eventID, map)
        // Recycling clears the map, so it has to come after the send.
        mapRecycle(map)
        sbRecycle(sb)
    }
    //endregion

    override fun crashBackError(e: Throwable) {
        try {
            // Logs the exception to UMCrash under the fixed tag Crash; the overload below uses the
            // event name as the tag.
            UMCrash.generateCustomLog(e, "Crash")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun crashBackError(eventName: String, e: Throwable) {
        try {
            UMCrash.generateCustomLog(e, eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
