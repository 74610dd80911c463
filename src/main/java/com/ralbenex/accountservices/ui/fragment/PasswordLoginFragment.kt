/*
 * Shows a password login screen. AccountInputBean is bound to the layout as `account` and holds
 * the phone and password the user types. LoginController gets those values, and this fragment's
 * login button, through the LoginControllerView getters. The phone number is shared through the
 * activity-scoped AccountViewModel, so sibling screens see the same number: it is restored in
 * onResume and saved in onStop. initUi must run before any getter that reads viewBinding.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewCtl.login.LoginController
import com.ralbenex.accountservices.logic.viewCtl.login.LoginControllerView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.bean.AccountInputBean
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFristPasswordLoginBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment

class PasswordLoginFragment : BaseDBFragment<BgasFragmentFristPasswordLoginBinding>(), View.OnClickListener, LoginControllerView {

    private lateinit var viewBinding: BgasFragmentFristPasswordLoginBinding
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Bound to the layout as `account`; its observable phoneNumber and passwordInput fields are
     * what the getters below read.
     */
    private val accountInputBean = AccountInputBean()

    override fun getLayoutResId() = R.layout.bgas_fragment_frist_password_login

    override fun onResume() {
        super.onResume()
        // 隐藏关闭按钮
        (activity as LoginTemplateActivity).changeCloseIcon(false)
        // 显示第三方登录
        (activity as LoginTemplateActivity).showThirdPartPanel()

        // Brings back a number typed on another screen that shares the same activity, such as the
        // verification-code login.
        accountInputBean.phoneNumber.set(accountViewModel.phoneNumberInput)
    }

    override fun onStop() {
        super.onStop()
        // A null field is stored as "", so the next onResume fills the phone box with an empty
        // string.
        accountViewModel.phoneNumberInput = accountInputBean.phoneNumber.get() ?: ""
    }

    override fun openDataBind() = true

    private fun initListener() {
        viewBinding.bgasTvForgetPd.setOnClickListener(this)
        viewBinding.bgasTvLoginVerificationCode.setOnClickListener(this)
    }

    override fun initUi() {
        // Fail fast if data viewBinding produced nothing, before the lateinit viewBinding is first read.
        viewBinding = binding.takeIf { null != it } ?: throw NullPointerException("binding is null")
        viewBinding.account = accountInputBean
        initListener()
        // init login
        (activity as? BaseActivity)?.let {
            LoginController(it, accountViewModel).init(this)
        }
    }

    override fun onClick(v: View) {
        // Both links put the new screen in the same top container through parentFragmentManager,
        // so this fragment's onStop saves the phone number first.
        when (v.id) {
            R.id.bgas_tv_forget_pd ->
                start(
                    parentFragmentManager,
                    R.id.bgas_fl_top_part_container,
                    ForgetPDFragment()
                )

            R.id.bgas_tv_login_verification_code ->
                start(
                    parentFragmentManager,
                    R.id.bgas_fl_top_part_container,
                    VerificationFragment()
                )
        }
    }

    override fun getPhoneNumber() = accountInputBean.phoneNumber.get() ?: ""

    /**
     * Password login has no code field, so it hands the controller an empty code and no
     * code-sending view.
     */
    override fun getVerificationCode() = ""

    override fun getLoginPassword() = accountInputBean.passwordInput.get() ?: ""

    override fun getVerificationViewForLogin(): TextView? = null

    override fun getLoginButtonView(): View = viewBinding.bgasTvLogin

    override fun getIsUserAgree(): Boolean {
        // Agreement state lives in the shared view model, so a null value counts as not agreed.
        return accountViewModel.isUserAgreementChecked.value ?: false
    }

    override fun setIsUserAgree(isAgree: Boolean) {
        accountViewModel.isUserAgreementChecked.value = isAgree
    }

    override fun getLoginMode(): Boolean {
        return true
    }
}
