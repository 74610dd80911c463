/*
 * Base fragment for a splash ad screen. onCreateView inflates the layout, fills the logo area from
 * adsConfig, binds the container and skip text, then hands the view to the subclass's startAds.
 * The listener setter wraps any listener so that load and show events adjust the logo and skip
 * views before reaching the caller. Once the fragment has been stopped, every later resume reports
 * the ad as dismissed.
 */
package com.belroro.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

abstract class BaseSplashAdsFragment : Fragment() {
    /**
     * If this is unset when the view is created, the first read throws inside onCreateView's try
     * and is reported through onAdFailedToLoad.
     */
    lateinit var adsConfig: ADSConfig

    lateinit var mSplashContainer: ViewGroup
    lateinit var logoArea: View
    lateinit var llLogoArea: View

    lateinit var closeText: TextView

    var codeId: String? = null

    var listener: AdsUtils.SplashAdsListener? = null
        set(listener) {
            // Assigning null clears the listener; a non-null value is stored wrapped, so reading
            // listener returns the wrapper, not the object that was set.
            field = listener?.let {
                object : SplashAdsListenerWrapper(it) {
                    override fun onAdLoaded() {
                        // When not in full-screen mode, the logo area is revealed only once an ad
                        // has loaded.
                        if (!adsConfig.adsSplashOSConfigBean.splashIsFullScreen) logoArea.visibility = View.VISIBLE
                        super.onAdLoaded()
                    }

                    override fun onAdShow() {
                        closeText.visibility =
                            if (adsConfig.adsSplashOSConfigBean.splashIsShowCustomSkipBtn) View.VISIBLE else View.GONE
                        super.onAdShow()
                    }
                }
            }
        }

    /**
     * app从后台切换至前台时不重新加载广告
     */
    var mForceGoMain = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_splash_ads, container, false)
        try {
            logoArea = view.findViewById(R.id.logo_area)
            if (adsConfig.adsSplashOSConfigBean.splashIsFullScreen) {
                val guideline = view.findViewById<View>(R.id.guideLine) as Guideline
                guideline.setGuidelinePercent(1.0f)
                guideline.visibility = View.GONE
                logoArea.visibility = View.GONE
            }
            view.findViewById<ImageView>(R.id.iv_app_icon)
                .setImageResource(adsConfig.appIconResID)
            view.findViewById<TextView>(R.id.tv_app_name).text = adsConfig.appName
            view.findViewById<TextView>(R.id.tv_app_copyright)
                .setText(adsConfig.copyrightResId)
            mSplashContainer = view.findViewById(R.id.splash_container)
            logoArea = view.findViewById(R.id.logo_area)
            llLogoArea = view.findViewById(R.id.ll_logo_area)

            //自定义跳过按钮
            closeText = view.findViewById(R.id.closeText)
            closeText.setOnClickListener { listener?.onAdDismissed() }

            // Runs last, after every view field is bound, because the subclass and the wrapped
            // listener callbacks use those fields.
            startAds(view)
        } catch (e: Exception) {
            listener?.onAdFailedToLoad("e init ${e.message ?: ""}")
            AdsUtils.loge("showOSAd onCreateView error: ${e.message ?: ""}")
            e.printStackTrace()
        }
        return view
    }

    abstract fun startAds(view: View)

    override fun onResume() {
        super.onResume()
        // mForceGoMain is set in onStop, so a resume after the app returns from the background
        // dismisses the splash instead of loading again.
        if (mForceGoMain) {
            listener?.onAdDismissed()
        }
    }

    override fun onStop() {
        super.onStop()
        mForceGoMain = true
    }


    /**
     * 对[AdsUtils.SplashAdsListener]的代理
     */
    open class SplashAdsListenerWrapper(listener: AdsUtils.SplashAdsListener) :
        AdsUtils.SplashAdsListener by listener {
    }
}
