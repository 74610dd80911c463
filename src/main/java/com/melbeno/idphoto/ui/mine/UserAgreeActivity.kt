/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the boolean extra
 * IS_USER_AGREE. Both URLs carry the app name and os, add language=en unless BaseApp.isShowChinese
 * is true, and then append channelNo from the UMENG_CHANNEL meta-data. If reading the meta-data
 * throws, the URL loads without a channel. On the privacy branch, AppConfig.isQqChannel swaps in a
 * fixed document URL in place of the built one.
 */
package com.melbeno.idphoto.ui.mine

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.MetaDataUtils
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_utils.AppConfig

class UserAgreeActivity : BaseActivity<ViewDataBinding>() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun initUi() {
        val webView = findViewById<WebView>(R.id.webView)
        // The annotation on initUi silences lint's warning about turning JavaScript on.
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true

        // A missing extra reads as false, which opens the privacy page.
        val userAgree = intent.getBooleanExtra("IS_USER_AGREE", false)

        val langStr = "&language=en"
        if (userAgree) {
            Log.e("webview", "isuseragres," + BaseApp.isShowChinese)
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.setting_user_agreement_privacy)
            // With isShowChinese false, the URL ends in "os=android&language=en&channelNo="
            // followed by the channel value.
            var url = "https://privacy.vendor.example/app/userAgreement?name=fullstackIDPhoto&os=android" +
                    if (BaseApp.isShowChinese) "" else langStr
            try {
                url = url + "&channelNo=" + MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            webView.loadUrl(url)
        } else {
            Log.e("webview", "isprivacy," + BaseApp.isShowChinese)
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.mine_privacy_vip)
            var url = "https://privacy.vendor.example/app/privacy?name=fullstackIDPhoto&os=android" +
                    if (BaseApp.isShowChinese) "" else langStr
            try {
                url = url + "&channelNo=" + MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // On this channel the built privacy URL, channel included, is not loaded.
            if (AppConfig.isQqChannel) {
                webView.loadUrl("https://docs.vendor.example/l/privacy-policy")
            } else {
                webView.loadUrl(url)
            }
        }

        findViewById<View>(R.id.rl_back).setOnClickListener {
            // The back button behaves like the system back action.
            onBackPressed()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_privacy_policy
    }

    /**
     * Returns false, so this screen looks up its views with findViewById.
     */
    override fun openDataBind(): Boolean {
        return false
    }
}
