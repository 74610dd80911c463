/*
 * Shows the membership service description from a bundled HTML asset in a WebView and fills it in
 * through the page's JavaScript once loading finishes. initUi reads the app name through AppUtils,
 * and the email and member service list from AccountConfig's agreement config. It then enables
 * JavaScript, installs the clients and loads the asset, and the finish callback pushes the values
 * into the page.
 */
package com.ralbenex.accountservices.logic.web.servicesdesc

import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.databinding.BgasSubAgreementWebloadLayoutBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import com.blankj.utilcode.util.AppUtils

internal class MbServiceDescAct:BaseVBActivity<BgasSubAgreementWebloadLayoutBinding>() {
    override fun initUi() {
        binding.apply {
            tvTitle.text = "会员服务说明"
            ibLeft.setOnClickListener { finish() }
            val appName = AppUtils.getAppName()
            val appName1 = AppUtils.getAppName()
            val email = AccountConfig.instance.agreementConfig.email
            val memServiceList = AccountConfig.instance.agreementConfig.memServiceList
            val webSettings = webMain.settings

            webSettings.javaScriptEnabled = true
            webMain.webChromeClient = WebChromeClient()
            webMain.webViewClient = object : WebViewClient() {
                // Injection waits for onPageFinished so that the page's functions are defined.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    webMain.evaluateJavascript("javascript:setAppName('$appName')"){}
                    webMain.evaluateJavascript("javascript:setAppName1('$appName1')"){}
                    webMain.evaluateJavascript("javascript:setEmail('$email')"){}

                    Log.e(TAG, "onPageFinished: $memServiceList", )
                    // Each list entry becomes its own addVipServicesDesc call, issued in list
                    // order; an empty list adds nothing.
                    memServiceList.forEach {
                        webMain.evaluateJavascript("javascript:addVipServicesDesc('$it')"){}
                    }

                }
            }
            webMain.loadUrl("file:///android_asset/html/MbServiceDescription.html");

        }
    }

}
