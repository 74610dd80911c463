/*
 * Shows the purchase notice as an activity. initUi makes the back button finish the activity, sets
 * the toolbar title and fills the first heading with the app name. It uses the same layout and
 * binding as IdPhotoPurchaseAgreementFragment.
 */
package com.melbeno.idphoto.ui.fragment

import com.blankj.utilcode.util.AppUtils
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.FragmentIdPhotoPurchaseAgreementBinding
import com.ralsato.common_base.BaseActivity

/**
 * 购买须知
 */

class IdPhotoPurchaseAgreementActivity :
    BaseActivity<FragmentIdPhotoPurchaseAgreementBinding>() {

    override fun initUi() {
        binding?.toolbarLayout?.ivIdSettingBack?.setOnClickListener { finish() }
        binding?.toolbarLayout?.tvIdSettingTitle?.text =
            getString(R.string.mine_purchase_agreement_vip)
        // String.format puts the app name into the placeholder of purchase_notice_title.
        binding?.tvPurchaseAgreementTitle1?.text = String.format(
            getString(R.string.purchase_notice_title),
            AppUtils.getAppName()
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_id_photo_purchase_agreement
    }

    override fun openDataBind(): Boolean {
        return true
    }
}
