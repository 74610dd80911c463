/*
 * Fragment for signing in with a phone number and verification code, which can switch in place to
 * a registration form. Data binding ties the layout to an AccountInputBean and the registerMode
 * flag. The fragment serves as the view for both LoginController and RegisterController, which
 * read inputs and buttons through the getters below. The phone number is kept in the
 * activity-scoped AccountViewModel: it is saved in onStop and restored in onResume. initUi must
 * run before any getter that touches viewBinding.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewCtl.login.LoginController
import com.ralbenex.accountservices.logic.viewCtl.login.LoginControllerView
import com.ralbenex.accountservices.logic.viewCtl.login.RegisterController
import com.ralbenex.accountservices.logic.viewCtl.login.RegisterControllerView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.bean.AccountInputBean
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFristVerificationBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment

class VerificationFragment : BaseDBFragment<BgasFragmentFristVerificationBinding>(), View.OnClickListener,
    LoginControllerView, RegisterControllerView {

    private lateinit var viewBinding: BgasFragmentFristVerificationBinding

    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance,
     * including its phone number and agreement flag.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * 是否是注册模式
     */
    private var registerMode = ObservableBoolean(false)

    private val accountInputBean = AccountInputBean()

    override fun getLayoutResId(): Int = R.layout.bgas_fragment_frist_verification

    override fun openDataBind(): Boolean = true

    override fun initUi() {
        // Must run before anything else touches viewBinding, which is lateinit.
        viewBinding = binding ?: throw NullPointerException("binding is null")
        viewBinding.account = accountInputBean
        viewBinding.registerMode = registerMode
        initListener()

        (activity as? BaseActivity)?.let {
            // Both controllers are attached to this same fragment. If the host is not a
            // BaseActivity, neither controller is created.
            LoginController(it, accountViewModel).init(this)
            RegisterController(it, accountViewModel).init(this)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as LoginTemplateActivity).run {
            changeCloseIcon(true)
        }
        // Restores the number last saved by onStop, so a number typed before leaving the screen
        // reappears.
        accountInputBean.phoneNumber.set(accountViewModel.phoneNumberInput)
    }

    override fun onStop() {
        super.onStop()
        // A null field is stored as an empty string, so the view model never holds null from here.
        accountViewModel.phoneNumberInput = accountInputBean.phoneNumber.get() ?: ""
    }

    private fun initListener() {
        viewBinding.bgasTvRegister.setOnClickListener(this)
        viewBinding.bgasTvLoginPassword.setOnClickListener(this)
        viewBinding.bgasTvLoginMode.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {

            /**
             * 切换到注册模式
             */
            R.id.bgas_tv_register -> {
                // The visibility changes below are made directly on the views, alongside the bound
                // registerMode flag.
                registerMode.set(true)
                viewBinding.bgasBtnRegister.visibility = View.VISIBLE
                viewBinding.bgasBtnLogin.visibility = View.GONE
                viewBinding.bgasTvGetCodeRegister.visibility = View.VISIBLE
                viewBinding.bgasTvGetCode.visibility = View.GONE
                (activity as LoginTemplateActivity).run {
                    hideThirdPartPanel()
                }
            }

            /**
             * 切换到登录模式
             */
            R.id.bgas_tv_login_mode -> {
                registerMode.set(false)
                viewBinding.bgasBtnRegister.visibility = View.GONE
                viewBinding.bgasBtnLogin.visibility = View.VISIBLE
                viewBinding.bgasTvGetCodeRegister.visibility = View.GONE
                viewBinding.bgasTvGetCode.visibility = View.VISIBLE
                (activity as LoginTemplateActivity).run {
                    showThirdPartPanel()
                }
            }

            /**
             * 密码登录
             */
            R.id.bgas_tv_login_password -> {
                // Opens PasswordLoginFragment in the top-part container through the parent
                // fragment manager.
                start(
                    parentFragmentManager,
                    R.id.bgas_fl_top_part_container,
                    PasswordLoginFragment()
                )
            }
        }
    }
    
    /**
     * Each text getter returns an empty string when its observable field is still null.
     */
    override fun getPhoneNumber(): String = accountInputBean.phoneNumber.get() ?: ""

    override fun getVerificationCode(): String = accountInputBean.verificationInput.get() ?: ""

    override fun getPassword(): String = accountInputBean.passwordInput.get() ?: ""

    override fun getRegisterView(): View = viewBinding.bgasBtnRegister

    /**
     * Reads the same passwordInput as getPassword, so login and registration share one password
     * field.
     */
    override fun getLoginPassword(): String = accountInputBean.passwordInput.get() ?: ""

    override fun getLoginButtonView(): View = viewBinding.bgasBtnLogin

    override fun setIsUserAgree(isUserAgree: Boolean) {
        // The agreement state lives in the shared view model rather than in this fragment.
        accountViewModel.isUserAgreementChecked.value = isUserAgree
    }

    /**
     * Reads false until a value has been set.
     */
    override fun getIsUserAgree(): Boolean = accountViewModel.isUserAgreementChecked.value ?: false

    override fun getVerificationViewForLogin(): TextView = viewBinding.bgasTvGetCode

    override fun getVerificationViewForRegister(): TextView = viewBinding.bgasTvGetCodeRegister

    /**
     * Returns false regardless of the registerMode flag.
     */
    override fun getLoginMode(): Boolean = false


}
