package com.belroro.ads

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 *
 * @desc :  广告配置类
 */
class ADSConfig(
    var appName: String? = null,
    @StringRes
    var copyrightResId: Int,
    @DrawableRes
    var appIconResID: Int,
    var ADS_APP_ID: String? = null,
    var ADS_OS_ID: String? = null,
    var ADS_REWARDED_ID: String? = null,
    var ADS_INTERACTION_ID: String? = null,
    var ADS_NATIVE_NOTIFICATION_ID: String? = null,
    var adsSplashOSConfigBean: ADSSplashOSConfigBean = ADSSplashOSConfigBean(),
    var adsBannerConfigBean: ADSBannerConfigBean? = null,
    var adsInteractionAdsConfig: ADSInteractionConfig = ADSInteractionConfig(),
    var adsRewardConfig: ADSRewardConfig = ADSRewardConfig(),
    var ADS_FULL_SCREEN: String? = null,
    var ADS_EXPRESS_ID: String? = null,
    var ADS_APP_KEY: String? = null) {

    /**
     * The constructor does not set this, so a built config gets the Builder's value, which is 0
     * unless setIsShakeAds was called.
     */
    var is_shake_ads  = 0
    /**
     * The "1" only holds for configs created with the constructor directly, because build()
     * overwrites it with the Builder's value, which starts as "".
     */
    var personal_ads_type   = "1"



    /**
     * Each setter stores its argument and returns this, so calls chain in any order before
     * build(), and a repeated call replaces the earlier value.
     */
    class Builder {

        var appName: String? = null
        var ADS_APP_ID: String? = null
        var ADS_OS_ID: String? = null
        var ADS_REWARDED_ID: String? = null
        var ADS_INTERACTION_ID: String? = null
        var ADS_FULL_SCREEN: String? = null
        var ADS_NATIVE_NOTIFICATION_ID: String? = null
        /**
         * The built config receives this same instance, so the two splash setters mutate an object
         * the config shares, and calling them after build() still changes that config.
         */
        var adsSplashOSConfigBean = ADSSplashOSConfigBean()
        var adsBannerConfigBean: ADSBannerConfigBean? = null
        var adsInteractionAdsConfig = ADSInteractionConfig()
        var adsRewardConfig = ADSRewardConfig()
        var ADS_EXPRESS_ID: String? = null
        var ADS_APP_KEY: String? = null
        var personal_ads_type   = ""
        var is_shake_ads  = 0
        @StringRes
        var copyrightResId: Int = 0
        @DrawableRes
        var appIconResID: Int = 0

        //设置开屏页广告是否是全屏
        fun setSplashIsFullScreen(isFullScreen: Boolean): Builder {
            this.adsSplashOSConfigBean.splashIsFullScreen = isFullScreen
            return this
        }
        //设置开屏页广告是否显示跳过按钮
        fun setSplashIsShowCustomSkipBtn(isShowCustomSkipBtn: Boolean): Builder {
            this.adsSplashOSConfigBean.splashIsShowCustomSkipBtn = isShowCustomSkipBtn
            return this
        }

        /**
         * @param appName app名称
         * @param copyrightResId 版权
         * @param appIconResID app LOGO
         */
        fun setAppInfo(appName: String, @StringRes copyrightResId: Int, @DrawableRes appIconResID: Int): Builder {
            this.appName = appName
            this.copyrightResId = copyrightResId
            this.appIconResID = appIconResID
            return this
        }

        /*
         *   appID  申请应用后分配的应用ID
         */
        fun setAdsAppID(adsAppId: String): Builder {
            ADS_APP_ID = adsAppId
            return this
        }

        /*
         *   开屏广告ID  申请应用后分配的应用ID
         */
        fun setAdsOSID(adsOsId: String): Builder {
            ADS_OS_ID = adsOsId
            return this
        }

        /*
         *   激励视频广告ID  申请应用后分配的应用ID
         */
        fun setAdsRewardedID(adsRewardedId: String): Builder {
            ADS_REWARDED_ID = adsRewardedId
            return this
        }

        fun setAdsInteractionID(adsInteractionId: String): Builder {
            ADS_INTERACTION_ID = adsInteractionId
            return this
        }

        /*
         *   原生转通知广告ID  申请应用后分配的应用ID
         */
        fun setAdsNativeNotificationID(adsNativeNotificationId: String): Builder {
            ADS_NATIVE_NOTIFICATION_ID = adsNativeNotificationId
            return this
        }

        /**
         * Works the same as setAdsBannerID(codeId, 0): it replaces any earlier banner config with
         * a new one whose type is 0.
         */
        fun setAdsBannerID(codeId: String): Builder {
            adsBannerConfigBean = ADSBannerConfigBean(
                codeId,
                0
            )
            return this
        }


        /**
         * @param codeId 广告id
         * @param type 广告类型
         */
        fun setAdsBannerID(codeId: String, type: Int): Builder {
            adsBannerConfigBean = ADSBannerConfigBean(
                codeId,
                type
            )
            return this
        }

        //添加已设置广告类型的配置
        fun setAdsBanner(adsBannerConfigBean: ADSBannerConfigBean): Builder {
            // Stores the given object itself rather than a copy, so later changes to that object
            // show up in the built config.
            this.adsBannerConfigBean = adsBannerConfigBean
            return this
        }
        /*
        * 插屏广告id
        * */
        fun setAdsFullScreen(adsFullScreen: String): Builder {
            ADS_FULL_SCREEN = adsFullScreen
            return this
        }
        /*
        * 融合广告id
        * */
        fun setAdsExpressID(adsExpressId: String): Builder {
            ADS_EXPRESS_ID = adsExpressId
            return this
        }
        /*
        * 是否开启个性化广告
        * */
        fun setPersonalAdsType(personal_ads_type: String): Builder {
            this.personal_ads_type = personal_ads_type
            return this
        }
        /*
        * 是否开启摇一摇
        * */
        fun setIsShakeAds(is_shake_ads: Int): Builder {
            this.is_shake_ads = is_shake_ads
            return this
        }
        fun setAdsAppKey(adsAppKey:String):Builder{
            ADS_APP_KEY = adsAppKey
            return this
        }

        /**
         * Arguments are positional and must follow the constructor's order, so ADS_FULL_SCREEN,
         * ADS_EXPRESS_ID and ADS_APP_KEY come after the four config objects.
         * adsInteractionAdsConfig and adsRewardConfig have no setters, so they keep their defaults
         * unless someone assigns them directly on the Builder.
         */
        fun build(): ADSConfig = ADSConfig(
            appName,
            copyrightResId,
            appIconResID,
            ADS_APP_ID,
            ADS_OS_ID,
            ADS_REWARDED_ID,
            ADS_INTERACTION_ID,
            ADS_NATIVE_NOTIFICATION_ID,
            adsSplashOSConfigBean,
            adsBannerConfigBean,
            adsInteractionAdsConfig,
            adsRewardConfig,
            ADS_FULL_SCREEN,
            ADS_EXPRESS_ID,
            ADS_APP_KEY).apply {
                // this@Builder is needed here because inside apply the bare names resolve to the
                // new ADSConfig's own fields, which would copy each field onto itself.
                personal_ads_type = this@Builder.personal_ads_type
                is_shake_ads = this@Builder.is_shake_ads
        }
    }
}
