/*
 * Shows a contact screen whose code only sets up the toolbar. initUi makes the back button pop the
 * fragment and sets the title, and onResume sets the title again each time the fragment resumes.
 */
package com.melbeno.idphoto.ui.fragment

import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.FragmentIdPhotoContactUsBinding
import com.ralsato.common_base.BaseFragment

/**
 * 联系我们
 */
class IdPhotoContactUsFragment : BaseFragment<FragmentIdPhotoContactUsBinding>() {

    override fun initUi() {
        binding?.toolbarLayout?.ivIdSettingBack?.setOnClickListener { pop() }
        binding?.toolbarLayout?.tvIdSettingTitle?.text = getString(R.string.contact_us)
    }

    override fun onResume() {
        super.onResume()
        binding?.toolbarLayout?.tvIdSettingTitle?.text = getString(R.string.contact_us)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_id_photo_contact_us
    }

    override fun openDataBind(): Boolean {
        return true
    }
}
