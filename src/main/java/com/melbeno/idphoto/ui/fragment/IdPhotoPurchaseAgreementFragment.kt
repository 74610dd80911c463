/*
 * Shows the purchase notice inside the fragment stack. initUi pops the fragment on back, sets the
 * toolbar title and fills the first heading with the app name. It matches
 * IdPhotoPurchaseAgreementActivity, except that back calls pop rather than finish.
 */
package com.melbeno.idphoto.ui.fragment

import com.blankj.utilcode.util.AppUtils
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.FragmentIdPhotoPurchaseAgreementBinding
import com.ralsato.common_base.BaseFragment

/**
 * 购买须知
 */

class IdPhotoPurchaseAgreementFragment :
    BaseFragment<FragmentIdPhotoPurchaseAgreementBinding>() {

    override fun initUi() {
        binding?.toolbarLayout?.ivIdSettingBack?.setOnClickListener { pop() }
        binding?.toolbarLayout?.tvIdSettingTitle?.text =
            getString(R.string.mine_purchase_agreement_vip)
        // The app name fills the placeholder of purchase_notice_title.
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
