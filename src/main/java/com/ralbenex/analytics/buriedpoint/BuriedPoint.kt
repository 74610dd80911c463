/*
 * Gathers key/value pairs for one event into a caller-supplied HashMap and hands itself to
 * IAnalytics.endBuriedPoint when sent. Each value is built by joining strings with "&" in a reused
 * StringBuilder. commit sends the pairs and then clears the map and builder. push sends and then
 * calls recycleBuriedPoint. If a LifecycleOwner is given, push runs by itself on onDestroy. The
 * source and detail methods need setSourceAndDetailKey first, or they throw NullPointerException
 * to the caller.
 */
package com.ralbenex.analytics.buriedpoint

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ralbenex.analytics.AnalyticsHelp
import com.ralbenex.analytics.IAnalytics

open class BuriedPoint(
    owner: LifecycleOwner?,
    analytics: IAnalytics?,
    var eventID: String,
    map: HashMap<String, Any>?,
    builder: StringBuilder?,
) {



    /**
     * Leaves analytics, map and builder null, so buriedPoint records nothing and commit or push
     * send nothing; ofEmpty builds one of these with an empty eventID.
     */
    constructor(eventID: String) : this(null,null,eventID,null,null)

    companion object {
        fun ofEmpty(): BuriedPoint {
            return BuriedPoint("")
        }
    }

    private var iAnalytics: IAnalytics? = null
    private var map: HashMap<String, Any>? = null
    private var sb: StringBuilder? = null

    private var sourceKey:String?=null
    private var source:String?=null
    private var detailKey:String?=null

    fun tryBlock(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHelp.crashBackError(e)
        }
    }

    /**
     * The fields above are declared before this block, so their null initializers run first and
     * these assignments stick; if addObserver throws, all three stay null.
     */
    init {
        tryBlock {
            owner?.run {
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        super.onCreate(owner)
                    }

                    override fun onPause(owner: LifecycleOwner) {
                        super.onPause(owner)
                    }

                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                    }

                    override fun onStart(owner: LifecycleOwner) {
                        super.onStart(owner)
                    }

                    override fun onStop(owner: LifecycleOwner) {
                        super.onStop(owner)

                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)
                        // Whatever is still pending is sent and recycled, then the observer
                        // detaches so this fires once.
                        this@BuriedPoint.push()
                        this@run.lifecycle.removeObserver(this)
                    }
                })
            }
            this.iAnalytics = analytics
            this.map = map
            this.sb = builder
        }

    }

    /**
     *设置来源key 和详情key
     * 设置之后 便可以调用 buriedPointAddWithDetail sourceBuriedPoint 方法
     */
    fun setSourceAndDetailKey(sourceKey:String,detailKey:String):BuriedPoint{
        this.sourceKey = sourceKey
        this.detailKey = detailKey
        return this
    }

    /**
     * 埋点当前外部来源信息
     *msg: 一般为id类 如productId 列表的position详情的key
     */
    open fun sourceBuriedPoint(source:String,vararg msg:String):BuriedPoint{
        this.source = source
        // sourceKey is String?, so this call cannot match the public overload and resolves to the
        // private one.
        sourceBuriedPoint(sourceKey,source,*msg)
        return this
    }

    /**
     * 埋点当前外部来源信息
     *messageValues: 一般为id类 如productId 列表的position详情的key
     */
    private fun sourceBuriedPoint(sourceKey:String?=this.sourceKey,source:String,vararg messageValues:String):BuriedPoint{
        // Thrown outside tryBlock, so it reaches the caller rather than being reported.
        if (sourceKey==null){
            throw NullPointerException("来源key为空，请先调用setSourceAndDetailKey方法设置来源和详情key， 或者传入key参数")
        }
        this.source = source
        tryBlock {
            // Example: source "home" with msg "12" stores map[sourceKey] = "home&12", then commit
            // sends it and clears the map.
            buriedPoint(sourceKey,source,*messageValues).commit()
        }
        return this
    }
    /**
     * 添加带有来源信息的 详情信息。
     */
    fun buriedPointAddWithDetail(key:String,vararg msg:String):BuriedPoint{
        val detailKey = this.detailKey ?: throw NullPointerException("详情key detailKey为空，请先调用setSourceAndDetailKey方法设置详情key， 或者调用含有传入detailKey参数的函数")
        // The named argument passes the msg array straight through as the vararg.
        buriedPointAddWithDetail(key,detailKey,messageValues = msg).commit()


        return this
    }

    /**
     * 埋点详情信息，添加来源信息
     */
    private fun buriedPointAddWithDetail(key:String,detailKey:String,vararg messageValues:String):BuriedPoint{
        tryBlock {
            // Both entries are pending together when commit sends them. Example: key "click",
            // detailKey "d", source "home" and msg "5" give {click="5", d="home&5"}. If no source
            // was set, the literal "null" is used.
            buriedPoint(key,*messageValues)
            buriedPoint(detailKey,source?: "null",*messageValues).commit()
        }
        return this
    }

    /**
     * msg: 一般为id类 如productId 列表的position等,可以使用productId = 1 这样的形式或者productId_1
     */
    // String? keeps a call with a key first (below) the more specific one in Kotlin.
    fun buriedPoint(vararg msg: String?): BuriedPoint {
        tryBlock {
            // Stores under eventID; each null entry becomes the text "null", so ("a", null) gives
            // "a&null".
            buriedPoint(eventID, *msg.map { it.toString() }.toTypedArray())
        }
        return this
    }

    /**
     * msg: 一般为id类 如productId 列表的position等,可以使用productId = 1 这样的形式或者productId_1
     */
    fun buriedPoint(key:String,vararg msg: String): BuriedPoint {
        tryBlock {
            // Without a map or builder the call is a no-op.
            val sb = this.sb ?: return@tryBlock
            val map = this.map ?: return@tryBlock
            // The builder is shared across calls, so it is cleared first. Map entries accumulate
            // until commit, and a repeated key overwrites the earlier value.
            sb.clear()
            msg.forEach {
                sb.append(it)
                sb.append("&")
            }
            // A leading "&" appears only when the first value is empty. Example: ("", "x") builds
            // "&x&", which ends as "x". With no values the stored value is "".
            if (sb.startsWith("&")) {
                sb.deleteCharAt(0)
            }
            if (sb.endsWith("&")) {
                sb.deleteCharAt(sb.length - 1)
            }
            map[key] = sb.toString().trimStart(*charArrayOf()).trimEnd(*charArrayOf())
        }
        return this
    }

    fun commit(): BuriedPoint {

        // Failures from endBuriedPoint are swallowed without logging, yet finally still clears the
        // map and builder, so a failed send loses its pairs.
        try {
            iAnalytics?.endBuriedPoint(this)
        } catch (e: Exception) {
        } finally {
            try {
                this.map?.clear()
                this.sb?.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return this
    }

    /**
     * Unlike commit, nothing here catches exceptions, and the map and builder are not cleared.
     */
    fun push(): BuriedPoint {
        iAnalytics?.endBuriedPoint(this)
        iAnalytics?.recycleBuriedPoint(this)
        return this
    }


    /**
     * Returns the live map, so endBuriedPoint can read the pending pairs before commit clears
     * them.
     */
    fun getMap(): HashMap<String, Any>? {
        return this.map
    }

    fun getSb(): StringBuilder? {
        return this.sb
    }

}
