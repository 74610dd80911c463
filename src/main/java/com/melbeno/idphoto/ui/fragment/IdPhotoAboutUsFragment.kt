/*
 * Shows an about screen. initUi makes the back button pop the fragment, sets the toolbar title and
 * fills in the app name and icon from AppUtils. onResume sets the title again, so it is restored
 * each time the fragment comes back to the foreground.
 */
package com.melbeno.idphoto.ui.fragment

import com.blankj.utilcode.util.AppUtils
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.FragmentIdPhotoAboutUsBinding
import com.ralsato.common_base.BaseFragment

/**
 * 关于我们
 */
class IdPhotoAboutUsFragment : BaseFragment<FragmentIdPhotoAboutUsBinding>() {

    override fun initUi() {
        binding?.toolbarLayout?.ivIdSettingBack?.setOnClickListener { pop() }
        binding?.toolbarLayout?.tvIdSettingTitle?.text = getString(R.string.mine_about_us)
        binding?.tvAppName?.text = AppUtils.getAppName()
        binding?.ivLogo?.setBackgroundResource(AppUtils.getAppIconId())
    }

    override fun onResume() {
        super.onResume()
        binding?.toolbarLayout?.tvIdSettingTitle?.text = getString(R.string.mine_about_us)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_id_photo_about_us
    }

    override fun openDataBind(): Boolean {
        return true
    }
}
