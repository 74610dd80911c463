/*
 * Shows the privacy policy in a WebView. All setup runs in onResume, so JavaScript, overview mode,
 * the page load, the back button and the title are applied again on every resume. The URL gains a
 * language flag when BaseApp.isShowChinese is false and a channel number from app metadata. A QQ
 * channel replaces the URL entirely.
 */
package com.melbeno.idphoto.ui.fragment

import android.annotation.SuppressLint
import com.blankj.utilcode.util.MetaDataUtils
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.FragmentIdPhotoPrivacyBinding
import com.ralsato.common_base.BaseFragment
import com.ralsato.common_utils.AppConfig

/**
 * 隐私政策
 */
class IdPhotoPrivacyFragment : BaseFragment<FragmentIdPhotoPrivacyBinding>() {

    override fun initUi() {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        var url = "https://privacy.example/app/privacy?name=fullstackIDPhoto&os=android${
            if (BaseApp.isShowChinese) "" else "&language=en"
        }"
        // If reading the channel metadata throws, the stack trace is printed and the URL is loaded
        // without channelNo.
        try {
            url = "$url&channelNo=${MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (AppConfig.isQqChannel) {
            url = "https://www.kdocs.cn/l/cl6x2lUQMjCt"
        }
        binding?.webView?.loadUrl(url)
        binding?.toolbarLayout?.ivIdSettingBack?.setOnClickListener { pop() }

        binding?.toolbarLayout?.tvIdSettingTitle?.text = getString(R.string.mine_privacy_vip)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_id_photo_privacy
    }

    override fun openDataBind(): Boolean {
        return true
    }
}
