/*
 * Contact screen with a back button and up to three banner frames. initUi wires the back button,
 * then passes Mem.mem a lambda that calls startShowBannerAds only when the AdBannerContact flag is
 * set, the start-up count is zero or below and the random check passes. startShowBannerAds then
 * checks each placement key on its own, so any subset of the three frames can get a banner.
 */
package com.melbeno.idphoto.ui.activity

import com.ralbenex.accountservices.logic.Mem
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ContactUsBinding
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_base.utils.MMKVUtils

class ContactUsActivity : BaseActivity<ContactUsBinding>(){

    override fun getLayoutResId(): Int  = R.layout.contact_us

    override fun openDataBind(): Boolean = true

    private val layoutBinding by lazy {
        binding ?: throw RuntimeException("no binding")
    }

    override fun initUi() {
        layoutBinding.back.setOnClickListener {
            finish()
        }
        Mem.mem(this,{

            if (MMKVUtils.isBanner("AdBannerContact")){

                // Any positive count ends the lambda with nothing shown.
                if (TrailTimesAdUtils.bannerStartUpTimes<=0){
                    if (MMKVUtils.getRandom()){
                        startShowBannerAds()
                    }
                }

            }},{

        })


    }

    /**
     * 显示banner广告
     */
    fun startShowBannerAds() {

        // Unlike AboutActivity, the channel check runs only after the Mem.mem conditions have
        // passed.
        if (BaseApp.isGoogleChannel()||BaseApp.isSamsungChannel()) return
        // No else between these checks, so one missing key does not stop the later frames from
        // being filled.
        if (MMKVUtils.isBanner("ContactBanner1"))
            BaseApp.adInterface.showBanner(this,layoutBinding.flAdBannerContact, "ContactBanner1")
        if (MMKVUtils.isBanner("ContactBanner2"))
            BaseApp.adInterface.showBanner(this,layoutBinding.flAdBannerContact2, "ContactBanner2")
        if (MMKVUtils.isBanner("ContactBanner3"))
            BaseApp.adInterface.showBanner(this,layoutBinding.flAdBannerContact3, "ContactBanner3")
    }
}
