/*
 * Builds a settings screen whose rows push the privacy, purchase agreement, about, contact and
 * user agreement screens onto the fragment stack, and whose back arrow closes the hosting
 * activity. Outside the Google and Samsung channels, banner ads may fill up to three containers,
 * each one only when its key is enabled in stored preferences. The base class supplies the data
 * binding that every handler reads through a lazily checked non-null view.
 */
package com.melbeno.idphoto.ui.fragment

import android.view.View
import com.ralbenex.accountservices.JniLib
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoSettingBinding
import com.melbeno.idphoto.utils.extensions.adBanner
import com.ralsato.common_base.BaseFragment
import com.ralsato.common_base.utils.MMKVUtils

class IdPhotoSettingFragment : BaseFragment<FragmentNewIdPhotoSettingBinding>() {


    /**
     * Resolved once on first access and cached after that; reading it while the base binding is
     * still null throws.
     */
    private val nonNullBinding: FragmentNewIdPhotoSettingBinding by lazy {
        binding ?: throw RuntimeException("no bind view")
    }

    override fun initUi() {
        if (!BaseApp.isGoogleChannel() && !BaseApp.isSamsungChannel()){
            // Native call; the first callback shows the banner ads
            JniLib.m(requireContext(), { startShowBannerAds() }, {})
        }
        nonNullBinding.ivIdPhotoBack.setOnClickListener{
            onBackPressedSupport()
        }
        nonNullBinding.rlIdPhotoPrivacy.setOnClickListener{
            toPrivacy(it)
        }
        nonNullBinding.rlIdPhotoPurchaseAgreement.setOnClickListener{
            toPurchaseAgreement(it)
        }
        nonNullBinding.rlIdPhotoAboutUs.setOnClickListener{
            toAboutUs(it)
        }
        nonNullBinding.rlIdPhotoContactUs.setOnClickListener{
            toContactUs(it)
        }
        nonNullBinding.rlIdPhotoUserAgreement.setOnClickListener{
            toUserAgreement(it)
        }
    }

    fun toPrivacy(view: View) {
        start(IdPhotoPrivacyFragment())
    }

    fun toPurchaseAgreement(view: View) {
        start(IdPhotoPurchaseAgreementFragment())
    }

    fun toAboutUs(view: View) {
        start(IdPhotoAboutUsFragment())
    }

    fun toContactUs(view: View) {
        start(IdPhotoContactUsFragment())
    }


    /**
     * Does nothing when the fragment has no activity. Each of the three containers is checked and
     * filled on its own, using the same key for the stored flag and the ad call, so any subset of
     * the banners may show.
     */
    fun startShowBannerAds() {
        activity?.let {
            if (MMKVUtils.isBanner("flBannerSetting")) {
                requireActivity().adBanner(
                    nonNullBinding.flBannerSetting, "flBannerSetting"
                )
            }
            if (MMKVUtils.isBanner("flBannerSetting2")) {
                requireActivity().adBanner(
                    nonNullBinding.flBannerSetting2,
                    "flBannerSetting2"
                )
            }

            if (MMKVUtils.isBanner("flBannerSetting3")) {
                requireActivity().adBanner(
                    nonNullBinding.flBannerSetting3,
                    "flBannerSetting3"
                )
            }
        }
    }

    fun toUserAgreement(view: View) {
        start(IdPhotoUserAgreementFragment())
    }


    /**
     * Closes the whole activity rather than popping a fragment, and returning true reports the
     * back press as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        activity?.finish()
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_new_id_photo_setting
    }

    /**
     * Tells the base class to create the data binding that nonNullBinding reads.
     */
    override fun openDataBind(): Boolean {
        return true
    }
}
