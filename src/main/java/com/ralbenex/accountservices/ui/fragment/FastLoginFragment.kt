/*
 * Shows a one-tap login screen branded for the third-party platform that AccountConfig enables,
 * and hands the flow to FastLoginController. The controller gets this fragment as its view, reads
 * the login views through the getters and calls back startBindPhone or startNormalLogin. The
 * agreement checkbox state lives in the activity-scoped AccountViewModel: the AgreementView
 * listener writes it, and an observer pushes each value back to the view.
 */
package com.ralbenex.accountservices.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.view.AgreementView
import com.ralbenex.accountservices.logic.view.IAgreementViewListener
import com.ralbenex.accountservices.logic.viewCtl.login.FastLoginController
import com.ralbenex.accountservices.logic.viewCtl.login.FastLoginControllerView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseFragment
import com.blankj.utilcode.util.AppUtils

class FastLoginFragment : BaseFragment(), FastLoginControllerView {
    private val accountViewModel: AccountViewModel by activityViewModels()
    override fun getLayoutResId(): Int {
        return R.layout.bgas_fragment_fast
    }

    override fun bindContent(inflater: LayoutInflater, container: ViewGroup?) {
    }

    //todo 考虑抽象
    override fun initUi() {
        if (activity is BaseActivity) {
            // The controller is set up before the view setup below, and only when the host is a
            // BaseActivity; with any other host no controller is created at all.
            FastLoginController(requireActivity() as BaseActivity, accountViewModel).init(this)
        }
        view?.let {
            // third-party tag 0 is Huawei, 1 is Xiaomi
            val isHuaweiEnabled = AccountConfig.instance.thirdPartAvailableSet.contains(0)
            val isMiEnabled = AccountConfig.instance.thirdPartAvailableSet.contains(1)
            // Huawei wins when both platforms are enabled, and if neither is in the set the tag
            // still falls back to 1.
            accountViewModel.currentTag = if (isHuaweiEnabled) 0 else 1
            if (isHuaweiEnabled) { //todo 需要抽象出来
                it.findViewById<ImageView>(R.id.bgas_iv_platform_logo).setImageResource(R.mipmap.bgas_hw_logo)
                it.findViewById<TextView>(R.id.bgas_tv_fast_login).apply {
                    text = "华为${text}"
                }
            }
            // This is not an else: with both platforms enabled both branches run, leaving the
            // Xiaomi logo and a label prefixed twice, e.g. 小米华为 followed by the layout text.
            if (isMiEnabled) { //todo 需要抽象出来
                it.findViewById<ImageView>(R.id.bgas_iv_platform_logo).setImageResource(R.mipmap.bgas_ic_template_1_xm)
                it.findViewById<TextView>(R.id.bgas_tv_fast_login).apply {
                    text = "小米${text}"
                }
            }
            // The nullable lookups let layouts without this logo or close button skip them, and
            // the logo stays as laid out if no app icon is returned.
            it.findViewById<ImageView?>(R.id.bgas_iv_logo)?.let { view ->
                AppUtils.getAppIcon()?.let { drawable ->
                    view.setImageDrawable(drawable)
                }
            }
            it.findViewById<View?>(R.id.bgas_iv_off)?.let { view ->
                view.setOnClickListener {
                    // Closing goes through the back dispatcher, so any registered back callbacks
                    // run instead of the activity being finished directly.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            // The fragment is the lifecycle owner, so updates stop once it is destroyed, and the
            // current value is delivered when observation becomes active, which restores the
            // checkbox after recreation.
            accountViewModel.isUserAgreementChecked.let { it1 ->
                it1.observe(this) { state ->
                    it.findViewById<AgreementView>(R.id.bgas_tv_agreement).let { view ->
                        view.changeState(state)
                    }
                }
            }
        }
        initAgreement()
    }

    private fun initAgreement() {
        view?.let {
            it.findViewById<AgreementView>(R.id.bgas_tv_agreement).setAgreementViewListener(object : IAgreementViewListener {
                override fun onAgreementChecked(state: Boolean) {
                    accountViewModel.isUserAgreementChecked.value = state
                }

                override fun getSelectOnIcon(): Int {
                    return R.mipmap.bgas_btn_selection_on
                }

                override fun getSelectOffIcon(): Int {
                    return R.mipmap.bgas_btn_selection_off
                }

                override fun onPrivacyClick() {
                    val privacyUrl = AccountConfig.instance.privacyUrl
                    // Uri.parse does not validate the configured URL, and startActivity throws if
                    // no app can handle the intent.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl))
                    startActivity(intent)
                }

                override fun onAgreementClick() {
                    val userAgreementUrl = AccountConfig.instance.userAgreementUrl
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(userAgreementUrl))
                    startActivity(intent)
                }

            })
        }
    }

    override fun getLoginView(): View {
        // requireView throws if the controller calls this before the view exists or after it is
        // destroyed.
        return requireView().findViewById(R.id.bags_ll_one_key_login)
    }

    override fun getOtherLoginView(): View {
        return requireView().findViewById(R.id.bgas_tv_other_login)
    }

    override fun startBindPhone() {
        start(this.parentFragmentManager, R.id.bgas_fl_container, BindPhoneFragment())
    }

    /**
     * The unchecked cast throws ClassCastException unless the host is a LoginTemplateActivity.
     */
    override fun startNormalLogin() {
        (activity as LoginTemplateActivity).switchToNormalLogin()
    }
}
