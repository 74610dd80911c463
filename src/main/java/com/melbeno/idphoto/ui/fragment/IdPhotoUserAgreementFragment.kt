/*
 * Shows the user agreement in a web view, rebuilding and reloading its URL each time the fragment
 * resumes. The URL gets an English language flag unless the app shows Chinese, and it also gets
 * the channel meta-data when that value can be read.
 */
package com.melbeno.idphoto.ui.fragment

import android.annotation.SuppressLint
import com.blankj.utilcode.util.MetaDataUtils
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.FragmentIdPhotoUserAgreementBinding
import com.ralsato.common_base.BaseFragment

class IdPhotoUserAgreementFragment : BaseFragment<FragmentIdPhotoUserAgreementBinding>(){

    @SuppressLint("SetJavaScriptEnabled")
    override fun initUi() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        binding?.wvAgreement?.settings?.javaScriptEnabled = true
        binding?.wvAgreement?.settings?.setLoadWithOverviewMode(true)

        var agreementUrl =
            "https://privacy.vendor.example/app/userAgreement?name=fullstackIDPhoto&os=android"
        agreementUrl += if (BaseApp.isShowChinese) "" else "&language=en"

        // A failure to read the channel is only logged, and the page still loads without the
        // channelNo parameter.
        try {
            agreementUrl += "&channelNo=" + MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")
        }catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        binding?.wvAgreement?.loadUrl(agreementUrl)
        // The back arrow pops this fragment off the stack.
        binding?.toolbarLayout?.ivIdSettingBack?.setOnClickListener {
            pop()
        }
        binding?.toolbarLayout?.tvIdSettingTitle?.text =
            getString(R.string.setting_user_agreement_privacy)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_id_photo_user_agreement
    }

    override fun openDataBind(): Boolean {
        return true
    }
}
