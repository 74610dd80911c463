/*
 * Shows a full-screen sheet where the user picks which AI ID photo to make, then hands the choice
 * back through DialogClickListener. The constructor's idPhotoMode drives everything. The value 333
 * shows the US male and US female cards with a banner slot, and any other value shows only the
 * Miao female card with an interaction slot. The caller sets listener after construction. The
 * dialog dismisses itself only from the close button, so after a card tap the listener receives
 * the dialog and decides whether to close it. onResume refreshes the remaining-save text each time
 * the sheet returns to the foreground.
 */
package com.melbeno.idphoto.ui.dialog

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ralbenex.accountservices.JniLib
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.LayoutAiIdphotoSexBinding
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.melbeno.idphoto.ui.vip.SinglePurchaseActivity
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_base.utils.MMKVUtils

class AiIdPhotoSexDialog(private val idPhotoMode: Int) :
    DialogFragment() {

    private lateinit var binding: LayoutAiIdphotoSexBinding
    /**
     * Null leaves the card taps doing nothing, because each call goes through a safe call.
     */
    var listener: DialogClickListener? = null

    /**
     * For the fragment manager, which re-creates a shown dialog after a rotation or a process
     * restore: that copy has lost its mode and listener, so it closes itself in onCreate.
     */
    constructor() : this(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is built, so it belongs in onCreate;
        // onStart then sizes the themed window.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The dialog's window exists only after the dialog is created, so sizing happens here;
            // MATCH_PARENT in both directions makes the sheet cover the screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutAiIdphotoSexBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each callback receives this dialog so the receiver can dismiss it after acting; mode 333 can
     * fire only the two US methods, and every other mode can fire only miaoFemale.
     */
    interface DialogClickListener {
        fun usMale(dialog: DialogFragment)

        fun usFemale(dialog: DialogFragment)

        fun miaoFemale(dialog: DialogFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvPurchases.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        binding.tvPurchases.setOnClickListener {
            startActivity(Intent(context,SinglePurchaseActivity::class.java))
        }

        // Ads are attempted only when the build is neither the Google nor the Samsung channel.
        if (!BaseApp.isGoogleChannel() && !BaseApp.isSamsungChannel()) {
            JniLib.m(requireContext(), {
                if (idPhotoMode == 333) {
                    // Two checks must pass before the banner shows: MMKVUtils must allow the
                    // "AiIdPhoto" placement, and bannerStartUpTimes must be zero or less; for
                    // example, a value of 1 skips it.
                    if (MMKVUtils.isBanner("AiIdPhoto")) {
                        if (TrailTimesAdUtils.bannerStartUpTimes <= 0)
                            BaseApp.adInterface.showBanner(
                                requireActivity(),
                                binding.flBanner, ""
                            )
                    }
                } else {
                    // The same key "AiIdPhotoInteraction" gates the slot here and is passed as the
                    // placement name to showInteraction.
                    if (MMKVUtils.isInteraction("AiIdPhotoInteraction")) {
                        if (TrailTimesAdUtils.interactionStartUpTimes <= 0)
                            BaseApp.adInterface.showInteraction(
                                requireActivity(),
                                binding.flInteraction, "AiIdPhotoInteraction"
                            )
                    }
                }
            }, {})
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The same mode test as the ad choice above, so a 333 sheet pairs the US cards with the
        // banner slot.
        if (idPhotoMode == 333) {
            binding.bgBox.setBackgroundResource(R.drawable.bg_gradient_us_idphoto)
            binding.tvTitle.text = getString(R.string.us_id_photo)
            binding.clUsFemaleIdphoto.visibility = View.VISIBLE
            binding.clUsMaleIdphoto.visibility = View.VISIBLE
            binding.clMiaoFemaleIdphoto.visibility = View.GONE

            binding.clUsMaleIdphoto.setOnClickListener {
                // When isFastClick() reports true the tap returns early and the listener is not
                // called for it.
                if (BaseActivity.isFastClick()) return@setOnClickListener
                listener?.usMale(this)

            }

            binding.clUsFemaleIdphoto.setOnClickListener {
                if (BaseActivity.isFastClick()) return@setOnClickListener
                listener?.usFemale(this)
            }

        } else {
            binding.bgBox.setBackgroundResource(R.drawable.bg_gradient_miao_idphoto)
            binding.tvTitle.text = getString(R.string.miao_id_photo_detail)
            binding.clUsFemaleIdphoto.visibility = View.GONE
            binding.clUsMaleIdphoto.visibility = View.GONE
            binding.clMiaoFemaleIdphoto.visibility = View.VISIBLE

            binding.clMiaoFemaleIdphoto.setOnClickListener {
                if (BaseActivity.isFastClick()) return@setOnClickListener
                listener?.miaoFemale(this)
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Set here rather than in onViewCreated so the count is reread when the user comes back,
        // for instance from SinglePurchaseActivity opened by the purchase link.
        binding.tvSaveTimes.text =
            getString(R.string.set_save, TrailTimesAdUtils.getFunctionTrailTimes(TrailTimesAdUtils.saveCount_KEY))

    }

}
