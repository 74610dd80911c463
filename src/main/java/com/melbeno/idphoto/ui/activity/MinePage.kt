/*
 * Builds the "mine" tab as a fragment: a vertical list of function rows made from channel-specific
 * resource arrays, a user header bound through UserInfoViewController, and banner and interaction
 * ad slots. initUi sets things up in a fixed order: channel-based visibility, then building the
 * list in initFunctions, then wiring clicks in initListener, then binding the header and starting
 * banners. Each row click is routed by the row's title string resource to an activity or to the
 * rating flow. onResume does one of two things. On Google and Samsung channels it shows the stored
 * login user. On other channels it may show an interaction ad, gated by the isAD flag. BaseApp
 * channel checks decide which layouts, arrays and ads apply throughout.
 */
package com.melbeno.idphoto.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.startLoginActivity
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoView
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewController
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.SettingActivity
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.FragmentMinePageBinding
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.melbeno.idphoto.ui.mine.adapter.MineFunAdapter
import com.melbeno.idphoto.utils.GradeUtils
import com.melbeno.idphoto.utils.extensions.adBanner
import com.ralsato.common_base.BaseFragment
import com.ralsato.common_base.utils.MMKVUtils
import com.ralsato.common_utils.AppConfig
import com.ralsato.common_utils.ToastUtils

class MinePage : BaseFragment<FragmentMinePageBinding>() {
    private lateinit var mineFunAdapter: MineFunAdapter
    private val minePageFunctions: MutableList<MinePageBean> = ArrayList()
    /**
     * Throws a RuntimeException if the view binding is null on first read; after that, every
     * access reuses the same cached binding instance.
     */
    private val binding2 by lazy { binding ?: throw RuntimeException("no bind viewll_to_login") }
    /**
     * Scoped to the host activity, so this fragment shares the activity's AccountViewModel
     * instance.
     */
    private val accountViewModel by activityViewModels<AccountViewModel>()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine_page
    }

    override fun openDataBind(): Boolean {
        return true
    }

    override fun initUi() {
        // Google builds hide both login entry layouts, and Samsung builds hide the VIP layout.
        if (BaseApp.run { isGoogleChannel() }) {
            binding2.llToLogin.visibility = View.GONE
            binding2.llToLoginGoogle.visibility = View.GONE
        }

        if (BaseApp.run { isSamsungChannel() }) {
            binding2.llvip.visibility = View.GONE
        }

        // initFunctions must run first, because it assigns the lateinit mineFunAdapter that
        // initListener attaches its click listener to.
        initFunctions()
        initListener()
        // Each getter reads binding2 when called, handing the controller the header views it fills
        // in.
        UserInfoViewController(requireActivity(), accountViewModel).init(object : UserInfoView {
            override val userAvatarView: ImageView get() = binding2.ivHead

            override val memBtnTextView: TextView get() = binding2.tvOpen

            override val userIDView: TextView get() = binding2.tvNameDetail

            override val userNameView: TextView get() = binding2.tvName
            override val memberContentView: TextView get() = binding2.tvVipDetail

            override val memberTitleView: TextView get() = binding2.tvVipName

        })

        binding2.ivHead.setOnClickListener {
            if (BaseApp.run { !isGoogleChannel() }) {
                // Opens login only when no token is stored; tapping the avatar while logged in, or
                // on the Google channel, does nothing.
                if (AccountDataMeter.getToken() == null) {
                    requireActivity().startLoginActivity()
                }
            }
        }

        // Banner ads are started only on channels other than Google and Samsung.
        if (BaseApp.run { !isGoogleChannel() && !isSamsungChannel() }) {
            Mem.run {
                JniLib.m(requireContext(), {
                    startShowBannerAds()
                }, {

                })
            }
        }
    }

    private fun initFunctions() {
        // Both arrays switch on the same channel test so titles and icons stay index-aligned; for
        // example, row 2 pairs the third title with the third icon.
        var typedArraydrawable: TypedArray = resources!!.obtainTypedArray(
            if (BaseApp.run { !isGoogleChannel() && !isSamsungChannel() }) R.array.user_center_function_title else R.array.user_center_function_title_google
        )
        val typedArraylicon: TypedArray =
            resources!!.obtainTypedArray(
                if (BaseApp.run { !isGoogleChannel() && !isSamsungChannel() }
                ) R.array.user_center_function_img else R.array.user_center_function_img_google
            )
        // The row count comes from the title array; if the icon array is shorter, getResourceId
        // returns the default 0 for the missing indexes.
        val size = typedArraydrawable.length()
        for (i in 0 until size) {
            minePageFunctions.add(
                MinePageBean(
                    typedArraylicon.getResourceId(i, 0),
                    typedArraydrawable.getResourceId(i, 0)
                )
            )
        }
        // The TypedArrays are recycled once all values are read, so no reads may follow these
        // calls.
        typedArraydrawable.recycle()
        typedArraylicon.recycle()
        mineFunAdapter = MineFunAdapter(minePageFunctions)
        val grid = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding2.rvMine.layoutManager = grid
        binding2.rvMine.adapter = mineFunAdapter
    }


    fun hasAnyMarketInstalled(context: Context): Boolean {
        val intent = Intent()
        intent.data = Uri.parse("market://details?id=android.browser")
        val List =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return List.isNotEmpty()
    }

    /**
     * Opens the application page in an app market
     */
    private fun toGrade(URL: String) {
        // Picks the store by channel: Play Store for Google, the QQ downloader for QQ, and
        // otherwise any market, pinned to Huawei's on Huawei builds.
        if (BaseApp.run { isGoogleChannel() }) {
            try {
                val uri: Uri = Uri.parse("market://details?id=" + requireContext().packageName)
                val googlePlay = Intent(Intent.ACTION_VIEW, uri)
                googlePlay.setPackage("com.android.vending")
                googlePlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(googlePlay)
            } catch (ex: android.content.ActivityNotFoundException) {
                // No activity handled the market URI, so the Play web page is opened instead.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName)
                    )
                )
            } catch (e: Exception) {
                // Any other launch failure only shows the market tip toast.
                Toast.makeText(requireContext(), getString(R.string.market_tip), Toast.LENGTH_SHORT).show()
            }

        } else if (BaseApp.baseApp.isQqChannel()) {
            try {
                val uri: Uri = Uri.parse("market://details?id=" + requireContext().packageName)
                val qqStore = Intent(Intent.ACTION_VIEW, uri)
                qqStore.setPackage("com.tencent.android.qqdownloader")
                startActivity(qqStore)
            } catch (ex: android.content.ActivityNotFoundException) {
                // Falls back to the QQ web page when the downloader app is missing.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + requireContext().packageName)
                    )
                )
            } catch (e: Exception) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.market_tip),
                    Toast.LENGTH_SHORT
                ).show()

            }
        } else {
            val uri: Uri = Uri.parse("market://details?id=" + requireContext().packageName)
            val marketIntent = Intent(Intent.ACTION_VIEW, uri)
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                // If launching throws, the package is cleared and the same URI is retried so any
                // market app can take it.
                if (AppConfig.isHuaweiChannel) marketIntent.setPackage("com.huawei.appmarket")
                startActivity(marketIntent)
            } catch (e: Exception) {
                marketIntent.setPackage(null)
                startActivity(marketIntent)
            }
        }
    }


    fun startShowBannerAds() {
        (activity ?: return).also {
            // Each slot is filled only when MMKVUtils.isBanner allows its key, and each key
            // matches the container's name.
            if (MMKVUtils.isBanner("flBannerPage")) {
                requireActivity().adBanner(binding2.flBannerPage, "flBannerPage")
            }
            if (MMKVUtils.isBanner("flBannerPage2")) {
                requireActivity().adBanner(binding2.flBannerPage2, "flBannerPage2")
            }
        }
    }


    private fun initListener() {
        mineFunAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as MinePageBean

            // Routing keys on the title string resource, so rows whose titles match no branch do
            // nothing when clicked.
            when (bean.titleId) {
                R.string.mine_my_gallery -> {
                    moveToFunction(IDPhotoGalleryActivity::class.java)
                }

                R.string.mine_about_us -> {
                    moveToFunction(AboutActivity::class.java)
                }

                R.string.mine_contact_customer_service -> {
                    moveToFunction(ContactCustomerServiceActivity::class.java)
                }

                R.string.mine_grade -> {
                    // A detached fragment makes this check false, so the no-market toast is shown
                    // instead of the rating screen.
                    if (activity?.let { hasAnyMarketInstalled(it) } == true) {
                        GradeUtils.toGradeNew(requireActivity())
                    } else {
                        ToastUtils.showToast(context, R.string.mine_no_market, 500)
                    }
                }

                // mine_set opens the account-services SettingActivity, while mine_terms_agreement
                // opens the app's own mine.SettingActivity.
                R.string.mine_set -> {
                    requireActivity().startActivity(
                        Intent(
                            requireContext(),
                            SettingActivity::class.java
                        )
                    )
                }

                R.string.mine_terms_agreement -> {
                    moveToFunction(com.melbeno.idphoto.ui.mine.SettingActivity::class.java)
                }

            }
        }


        // onResume makes this icon visible only on Google and Samsung channels when a login user
        // is stored.
        binding2.ivCode.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    SettingActivity::class.java
                )
            )
        }
    }

    private fun moveToFunction(cls: Class<out Activity>) {
        // Uses BaseFragment's _mActivity both as the intent context and as the launcher.
        val intent = Intent(_mActivity, cls)
        _mActivity.startActivity(intent)
    }


    override fun onResume() {
        super.onResume()
        // Google and Samsung channels show the stored user or the logged-out text, then return
        // early, which skips the interaction ad.
        if (BaseApp.run { isGoogleChannel() || isSamsungChannel() }) {
            MMKVUtils.getLoginUser()?.let {
                binding2.tvName2.text = it.userName
                binding2.tvNameDetai2.visibility = View.INVISIBLE
                binding2.ivCode.visibility = View.VISIBLE
            } ?: let {
                binding2.tvName2.text = getString(R.string.mine_unlogin)
                binding2.tvNameDetai2.visibility = View.VISIBLE
                binding2.ivCode.visibility = View.INVISIBLE
            }
            return
        }
        Mem.run {
            JniLib.m(requireContext(), {

                // All four checks must pass: isAD still true, the MMKVUtils random and per-page
                // checks, and interactionStartUpTimes at or below 0.
                if (isAD && MMKVUtils.getRandom() && MMKVUtils.isInteraction("MinePage") &&
                    TrailTimesAdUtils.interactionStartUpTimes <= 0
                ) {
                    // isAD is cleared first and then set to showInteraction's result. If that
                    // result is false, or the activity is null, later resumes never show the ad
                    // again.
                    isAD = false
                    activity?.let {
                        isAD =
                            BaseApp.adInterface.showInteraction(
                                requireActivity(),
                                binding2.flInteractionPage,
                                "MinePage"
                            )
                    }
                }
            }, {

            })
        }
    }


    /**
     * Starts true and is changed only in onResume, where it gates the interaction ad.
     */
    var isAD = true
    /**
     * Finishes the host activity and returns true to mark the back press as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        activity?.finish()
        return true
    }

}
