/*
 * Sets up the application process and holds app-wide state in the companion. onCreate first stores
 * this Application in companion fields, then starts storage, permission, event-bus, request,
 * module, database and account libraries in a fixed order. Ad and analytics objects are created by
 * reflection and kept in companion fields. Each channel check returns false, so adInit runs while
 * the analytics and vendor-specific setup is skipped. Setup that needs privacy consent runs in
 * initAfterPrivacyAgree, and a start-up network call fills two flags from a JSON map.
 */
package com.melbeno.idphoto

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import com.belroro.ads.AdsUtils
import com.ralbenex.accountservices.AccountConfig
import com.drake.brv.utils.BRV
import com.melbeno.idphoto.gen.DaoMaster
import com.melbeno.idphoto.gen.DaoSession
import com.melbeno.idphoto.interfaces.AdInterface
import com.melbeno.idphoto.interfaces.GoogleAnalyticsInterface
import com.melbeno.idphoto.interfaces.HuaweiAdInterface
import com.melbeno.idphoto.net.App
import com.melbeno.idphoto.net.Net
import com.melbeno.idphoto.utils.AnalyticsHelper
import com.ralsato.common_utils.AppBuildConfig
import com.ralsato.common_utils.AppConfig
import com.ralsato.common_utils.PMMKVHelper
import com.ralsato.common_utils.files.FileUtils
import com.ralsato.common_utils.net.NetWorkUtils
import com.ralsato.common_utils.service.IComponentApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.zyq.easypermission.EasyPermissionHelper
import me.yokeyword.fragmentation.Fragmentation
import java.io.File
import java.util.Locale

class BaseApp : Application() {

    /**
     * Class names instantiated reflectively by modulesApplicationInit; each must have a public
     * no-argument constructor.
     */
    private val componentApplication = arrayOf(
        "com.ralsato.common_utils.BaseApp"
    )
    lateinit var daoSession: DaoSession

    companion object {
        /**
         * Both mcontext and mContext receive the same applicationContext in onCreate; neither is
         * set before onCreate runs.
         */
        lateinit var mcontext: Context
        val TAG: String = "BaseApp"
        /**
         * Assigned first in onCreate, because instance, context and both getMetaDataInApp versions
         * read it.
         */
        lateinit var baseApp: BaseApp
        lateinit var mContext: Context
        private var showChinese: Boolean = true
        private var ifShowFreeTrialDialog: Boolean = false
        private var ifAllowAliPay: Boolean = false
        var freeTrialPrice = -1


        private val ifRateAward = false // 是否需要评分奖赏开关

        val appId: String = "fullstackidphoto"
        lateinit var cacheFile: File

        var ifNewUser = false
        lateinit var adInterface: AdInterface
        lateinit var huaweiAdInterface: HuaweiAdInterface
        @JvmField
        var googleAnalyticsInterface: GoogleAnalyticsInterface? = null
        val instance get() = baseApp
        val context get() = instance.applicationContext
        var ifSkipVIP = false
        val isShowChinese get() = showChinese
        /**
         * Because of the !!, this getter throws when the external cache directory is unavailable.
         */
        val appCacheDir: File?
            get() {
                return mcontext.externalCacheDir!!.absoluteFile
            }

        fun getMetaDataInApp(key: String): String {
            var result = ""
            val manager = instance.packageManager
            val packageName = instance.packageName
            try {
                val applicationInfo = manager.getApplicationInfo(packageName, 128)
                // Bundle.get returns null for a missing key, and Kotlin's null.toString() gives
                // the string "null", not an empty result.
                result = applicationInfo.metaData.get(key).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return result
        }

        var lastClickTime: Long = 0

        /**
         * 获取app的缓存目录
         * @param context
         * @param uniqueName
         * @return
         */
        fun getDiskCacheDir(context: Context, uniqueName: String): File? {
            // External cache is used when storage is mounted or not removable; otherwise internal
            // cacheDir. For example, uniqueName "img" gives "<externalCache>/img"; the directory
            // itself is not created here.
            val cachePath: String = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                context.externalCacheDir!!.path
            } else {
                context.cacheDir.path
            }
            return File(cachePath + File.separator + uniqueName)
        }
        /**
         * 判断是否快速点击
         * @param delay 毫秒
         * @return
         */
        fun isFastClick(delay: Int): Boolean {
            // Returns true when at least delay ms have passed since the previous call, and always
            // records the current time. With lastClickTime 1000, now 1300 and delay 500, timeD is
            // 300 and the result is false. The first call compares against 0 and returns true.
            val time = System.currentTimeMillis()
            val timeD = time - lastClickTime
            lastClickTime = time
            return timeD >= delay
        }

        fun isSamsungChannel(): Boolean {
            return false
        }
        fun isHuaweiChannel(): Boolean {
            return false
        }
        fun isXiaomiChannel(): Boolean {
            return false
        }
        fun isOppoChannel(): Boolean {
            return false
        }
        fun isGoogleChannel(): Boolean {
            return false
        }
    }

    fun isQqChannel(): Boolean {
        // A missing key yields "null", so this returns false.
        return getMetaDataInApp("UMENG_CHANNEL") == "2"
    }

    fun getMetaDataInApp(key: String): String? {

        var result: String = ""
        val manager: PackageManager = instance.packageManager
        val packageName: String = instance.packageName
        try {
            val applicationInfo = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            result = applicationInfo.metaData.get(key).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return result
    }

    override fun onCreate() {
        // Field assignment must come before any call that reaches instance or context.
        super.onCreate()
        baseApp = this
        mContext = applicationContext
        mcontext = applicationContext
        // Key-value storage has to be initialized before any MMKV-backed read, such as the consent
        // check below.
        MMKV.initialize( this);
        BRV.modelId = 5//用于BindingAdapter与ViewModel的绑定
        EasyPermissionHelper.getInstance().init(this)

        // Sets showChinese from the resource locale; the Chinese-locale check further down can
        // only set it back to true.
        language()

        FileUtils.init(this)

        initAppBuildConfig()

        LiveEventBus.config()

        App.init(this)//初始化请求服务


        //海外版、三星版不调用广告等初始化功能
        if (!(isGoogleChannel() || isSamsungChannel())) {
            adInit()
        }
        if (isGoogleChannel()) {
            googleAnalyticsInit()
        }
        //广告初始化
        if (isHuaweiChannel()) {
            huaweiAdInit()
        }
        //加载其他组件应用配置
        modulesApplicationInit()
        //数据库初始化
        initDreenDao()//初始化gen类
        //初始化登录
        val accountConfig = AccountConfig.instance.setPrivacyName("fullstackIDPhoto")
        accountConfig.init(this)
        val mem = accountConfig.memConfig
        // The activity is resolved by name at run time; a missing class throws
        // ClassNotFoundException out of onCreate.
        mem.setMemActivity(Class.forName("com.melbeno.idphoto.ui.vip.VipChinaActivity") as Class<out Activity>)

        // 用户同意隐私行政才进行下面初始化
        if (PMMKVHelper().isAgree)
            initAfterPrivacyAgree()
        //判断语言环境
        if ((Locale.getDefault().language==(Locale.SIMPLIFIED_CHINESE).language)){
            // 中文环境处理
            showChinese=true
        }

        if (NetWorkUtils.isNetworkConnected()) {
            Net.downIfShowFreeTrialDialog { data: String ->
                    try {
                        // A body such as {"isSubDialog":"true","isOpenAliPay":"no"} gives true and
                        // false. String?.toBoolean is true only for "true" ignoring case, so
                        // missing keys give false. A parse error is swallowed, and both flags keep
                        // their previous values.
                        val map: Map<String, String> = Gson().fromJson(data, object : TypeToken<HashMap<String, String?>?>() {}.type)
                        Log.e("isSubDialog", "isSubDialog: ${data}")
                        ifShowFreeTrialDialog = map["isSubDialog"].toBoolean()
                        ifAllowAliPay = map["isOpenAliPay"].toBoolean()
                    } catch (e: Exception) {
                    }

            }
        }

    }

    //模块隐私政策同意后调用的初始化
    fun initAfterPrivacyAgree() {
        // Can run at start-up when consent is already recorded, or be called later once the user
        // agrees.
        AccountConfig.instance.initAfterPrivacyAgree(instance)
        //友盟的初始化在隐私政策同意之后
        if (!(isGoogleChannel() || isSamsungChannel())) {
            adInterface.initUM(instance)
            initAd()
        }
    }

    //初始化广告
    fun initAd() {
        AdsUtils.isShowLog = false
        // Consent is given: the ads library starts the SDK once its remote config arrives.
        AdsUtils.submitAgreePrivacy(true)

        AdsUtils.pullRemoteConfig(instance, "fullstackIDPhoto", "25", {
            //拉取成功的回调
        }, {
            //拉取失败的回调
        })
        AdsUtils.enabledRemoteConfigCache() //启用远程配置缓存
        // Read right after the pull call is issued and used only for the log line below.
        val isPullRemoteConfigSuccess = AdsUtils.isPullRemoteConfigSuccess() //判断是否拉取到远程配置
        //不同的渠道单独初始化事务
        if (BaseApp.isHuaweiChannel()) {
            huaweiAdInterface.initHuaweiAd(instance)
        }
        //初始化广告
        adInterface.initAd(instance)

        Log.e(TAG, "判断有没有拉取到配置$isPullRemoteConfigSuccess")
    }

    //初始化通用参数
    private fun initAppBuildConfig() {
        // Arguments are positional, so their order must match AppBuildConfig's constructor.
        AppConfig.init(
            AppBuildConfig(
                false,
                "com.melbeno.idphoto",
                "release",
                "freeChinaHonor",
                25,
                "2.4.7",
                "free",
                "china",
                "honor"
            )
        )
    }

    private fun initDreenDao() {
        // The database file name fixes where entities persist; changing it starts an empty
        // database.
        val helper = DaoMaster.DevOpenHelper(this, "idphoto_fullstack.db")
        val db = helper.writableDatabase
        val mDaoMaster = DaoMaster(db)
        daoSession = mDaoMaster.newSession()
    }

    private fun modulesApplicationInit() {
        for (anApplication in componentApplication) {
            try {
                // Instances that are not IComponentApplication are dropped silently. Load or
                // construction failures are printed, and the loop moves on to the next name.
                val application = Class.forName(anApplication).newInstance()
                if (application is IComponentApplication) {
                    application.init(instance)
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            }
        }
    }

    fun initFragmentation() {
        // Fragment exceptions are forwarded to AnalyticsHelper.report rather than crashing through
        // the library.
        Fragmentation.builder() // 栈视图模式 NONE：隐藏
            .stackViewMode(Fragmentation.NONE).debug(true)
            .handleException { e -> AnalyticsHelper.report(e) }.install()
    }
    private fun language() {
        // 根据系统语言判断是否显示中文
        val locale = resources.configuration.locale

        val language = locale.language
        // "en" gives false and "zh" gives true; any language code containing "en" counts as
        // English.
        showChinese = !language.contains("en")

    }

    private fun adInit() {
        try {
            val c = AdAppClass::class.java
            // Uses AdAppClass's no-argument constructor; if construction fails, the exception is
            // printed and adInterface stays unassigned.
            val o = c.newInstance()
            adInterface = (o as AdInterface)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
    }

    fun huaweiAdInit() {
        Log.d("huaweiAdInit", "baseapp======")
        try {
            // The class is looked up by name at run time; on failure, the stack trace is printed
            // and huaweiAdInterface stays unassigned.
            val c = Class.forName("com.initHuaweiAd")
            val o = c.newInstance()
            huaweiAdInterface = o as HuaweiAdInterface
            Log.d("UmengAdInit", "baseapp======$huaweiAdInterface")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
    }

    fun googleAnalyticsInit() {
        Log.d("googleAnalyticsInit", "baseapp======")
        try {
            val c = Class.forName("com.melbeno.idphoto.GoogleAnalyticsClass")
            val o = c.newInstance()
            // The nullable field stays null when loading fails, so callers must null-check it.
            googleAnalyticsInterface = (o as GoogleAnalyticsInterface)
            Log.d("UmengAdInit", "baseapp======$googleAnalyticsInterface")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
    }
    fun umengBurialPoint(actionName: String?, eventId: String?, pageName: String?) {
        if (!(isGoogleChannel() || isSamsungChannel())) {
            // When this branch runs, any null argument throws NullPointerException at its !!
            // before the event is sent.
            adInterface.umengBurialPoint(instance,actionName!!, eventId!!, pageName!!)
        }

    }

}
