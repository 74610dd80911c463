/*
 * Shows the auto-renewal service agreement from a bundled HTML asset in a WebView, then fills in
 * company details by calling the page's JavaScript setters once loading finishes. initUi sets the
 * title and back button, reads the company name, email and contract name from AccountConfig's
 * agreement config, enables JavaScript, installs the clients and finally loads the asset.
 */
package com.ralbenex.accountservices.logic.web.agreement

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.databinding.BgasSubAgreementWebloadLayoutBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity

/**
 * 自动续费协议
 */
internal class SubAgreementAct:BaseVBActivity<BgasSubAgreementWebloadLayoutBinding>(){

    override fun initUi() {
       binding.apply {
           tvTitle.text = "自动续费服务协议"
           ibLeft.setOnClickListener { finish() }
           val companyName = AccountConfig.instance.agreementConfig.companyName
           val email = AccountConfig.instance.agreementConfig.email
           val signContractName = AccountConfig.instance.agreementConfig.signContractName
           val otherInfo = ""
           val  webSetting = webMain.settings
           webSetting.javaScriptEnabled = true
           webMain.webChromeClient = WebChromeClient()
           // The setter calls run in onPageFinished because the page's script functions exist only
           // after the document has loaded. Calling them earlier would run before those functions
           // are defined.
           webMain.webViewClient = object : WebViewClient(){
               override fun onPageFinished(view: WebView?, url: String?) {
                   super.onPageFinished(view, url)
                   webMain.evaluateJavascript("javascript:setCompany('$companyName')"){}
                   webMain.evaluateJavascript("javascript:setCompany1('本公司')"){}
                   webMain.evaluateJavascript("javascript:setEmail('$email')"){}
                   webMain.evaluateJavascript("javascript:setSignContract('$signContractName')"){}
                   otherInfo?.apply {
                       if(isNotBlank()){
                           webMain.evaluateJavascript("javascript:setOtherInfo('$this')"){}
                       }
                   }
               }
           }
           webMain.loadUrl("file:///android_asset/html/SubServiceAgreement.html");
       }
    }

}
