/*
 * Shows the app's name, icon and installed version on an about screen and may place one banner ad
 * in the about frame. initUi starts the banner attempt first, then wires the toolbar back button
 * to finish and fills the views from AppUtils and the package manager. A banner is shown only if
 * the first lambda given to Mem.mem runs and every check inside it passes.
 */
package com.melbeno.idphoto.ui.activity

import android.widget.FrameLayout
import com.ralbenex.accountservices.logic.Mem
import com.blankj.utilcode.util.AppUtils
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.AboutLayoutBinding
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_base.utils.MMKVUtils

class AboutActivity : BaseActivity<AboutLayoutBinding>() {

    override fun getLayoutResId(): Int = R.layout.about_layout

    override fun openDataBind(): Boolean = true

    /**
     * Resolved on first use, so it must not be read before the base class has set binding; a null
     * binding throws here.
     */
    private val layoutBinding by lazy {
        binding ?: throw RuntimeException("no binding")
    }

    override fun initUi() {
        startShowBannerAds()
        layoutBinding.includeToolbar.ivIdSettingBack.setOnClickListener {
            finish()
        }

        layoutBinding.includeToolbar.tvIdSettingTitle.text=getString(R.string.mine_about_us)
        layoutBinding.tvAppName.text = AppUtils.getAppName()
        layoutBinding.ivLogo.setImageDrawable(AppUtils.getAppIcon())
        layoutBinding.tvVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
    }

    /**
     * 显示banner广告
     */
    fun startShowBannerAds() {

        // Google and Samsung channel builds never show this banner, and Mem.mem is not reached
        // for them.
        if (BaseApp.isGoogleChannel() || BaseApp.isSamsungChannel()) return

        Mem.mem(applicationContext, {

            // Any positive start-up count skips the banner; only zero or below lets the random and
            // placement checks run.
            if (TrailTimesAdUtils.bannerStartUpTimes > 0) return@mem

            if (!MMKVUtils.getRandom()) return@mem

            if (MMKVUtils.isBanner("aboutBanner")) {
                BaseApp.adInterface.showBanner(
                    this,
                    findViewById<FrameLayout>(R.id.fl_ad_banner_about),
                    "aboutBanner"
                )

            }

        }, {

        })

    }
}
