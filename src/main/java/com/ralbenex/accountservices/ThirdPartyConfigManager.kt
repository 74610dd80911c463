/*
 * Stores login credentials for third-party platforms, plus a set of platform ids that have been
 * switched on. Each setXxxConfig call builds a new anonymous ThridplatfromConfig. That object
 * captures the call's arguments and returns an empty string from every accessor the platform is
 * not given, and it replaces any earlier object for that platform. Each config reads as null until
 * its setter runs. The enabled set and the configs are independent: turnOnThirdPart does not
 * require a config, and setting a config does not add the platform to the set.
 */
package com.ralbenex.accountservices

import com.ralbenex.accountservices.manager.AliAccountConfig

/**
 * @description
 *      第三方平台配置参数的统一管理
 */
public class ThirdPartyConfigManager {

    /**
     * Backing store for thirdPartAvailableSet, which returns this same set typed as read-only, so
     * readers see later additions. Turning on an id that is already present leaves the set
     * unchanged.
     */
    private val _thirdPartAvailableSet: MutableSet<Int> = mutableSetOf()
    val thirdPartAvailableSet: Set<Int>
        get() = _thirdPartAvailableSet


    /**
     *  启用指定的第三方平台
     *   @param platform 第三方平台
     *
     */
    fun turnOnThirdPart(platform: Int) {
        _thirdPartAvailableSet.add(platform)
    }

    /**
     *  配置微信登录appID等参数
     * @param wxID 微信开放平台登录相关的appID
     * @param wxSecret 微信开放平台登录相关的wxSecret
     */
    fun setWXConfig(wxID: String, wxSecret: String) {
        // wxID and wxSecret are captured when this call runs. getAppKey and getCpID return empty
        // strings because only an id and a secret are supplied.
        wxConfig = object : ThridplatfromConfig {
            override fun getAppID(): String = wxID
            override fun getAppKey(): String = ""
            override fun getAppSecret(): String = wxSecret
            override fun getCpID(): String = ""

        }
    }

    /**
     * 配置qq登录
     * @param qqID qq登录ID
     * @param qqSecret qq 登录的secret
     */
    fun setQQConfig(qqID: String, qqSecret: String) {
        qqConfig = object : ThridplatfromConfig {
            override fun getAppID(): String = qqID
            override fun getAppKey(): String = ""
            override fun getAppSecret(): String = qqSecret
            override fun getCpID(): String = ""
        }
    }

    /**
     * 配置小米登录
     * @param xmAppID 小米appId
     * @param xmAppKey 小米appKey
     */
    fun setXiaoMiConfig(xmAppID: String, xmAppKey: String) {
        xiaomiConfig = object : ThridplatfromConfig {
            override fun getAppID(): String = xmAppID
            override fun getAppKey(): String = xmAppKey
            override fun getAppSecret(): String = ""
            override fun getCpID(): String = ""
        }
    }

    /**
     *  配置oppo
     *  @param oppoAppSecret oppo appSecret
     */
    fun setOppoConfig(oppoAppSecret: String) {
        // Only the secret is kept here, so getAppID is empty, unlike every other setter in this
        // class.
        oppoConfig = object : ThridplatfromConfig {
            override fun getAppID(): String = ""
            override fun getAppKey(): String = ""
            override fun getAppSecret(): String = oppoAppSecret
            override fun getCpID(): String = ""
        }
    }

    fun setVivoConfig(appID: String, appKey: String) {
        vivoConfig = object : ThridplatfromConfig {
            override fun getAppID(): String = appID
            override fun getAppKey(): String = appKey
            override fun getAppSecret(): String = ""
            override fun getCpID(): String = ""

        }

    }

    fun getQQConfig(): ThridplatfromConfig? = qqConfig

    fun getWXConfig(): ThridplatfromConfig? = wxConfig

    fun getXiaoMiConfig(): ThridplatfromConfig? = xiaomiConfig

    var isEnableAliOneKeyLogin: Boolean = false
    var aliSer: String = ""
    var aliAccountConfig: AliAccountConfig? = null
    private var wxConfig: ThridplatfromConfig? = null
    private var qqConfig: ThridplatfromConfig? = null
    private var xiaomiConfig: ThridplatfromConfig? = null
    /**
     * oppoConfig and vivoConfig are read through their properties rather than getter methods, and
     * only setOppoConfig and setVivoConfig can assign them.
     */
    var oppoConfig: ThridplatfromConfig? = null
        private set
    var vivoConfig: ThridplatfromConfig? = null
        private set


}
