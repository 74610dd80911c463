/*
 * Wires the login screen's button and verification-code link to the account view model, reading
 * all input through a LoginControllerView. A login click ignores rapid repeats and validates the
 * phone. It then uses getLoginMode to choose password or verification-code login, checks that
 * mode's field, and builds the request as a deferred lambda. The lambda runs at once if the user
 * has agreed, or after the agreement dialog is confirmed, which also records the agreement. The
 * code link requests a code and, on success, counts the link's label down for sixty seconds,
 * during which its clicks are ignored.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.util.AccountVerifyTool
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.accountservices.logic.view.dialog.AgreementListener
import com.ralbenex.accountservices.logic.view.dialog.AgreementTipDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity provides toasts, the loader, the fragment manager for the dialog and the lifecycle
 * scope for the countdown.
 */
class LoginController(val activity: BaseActivity, val accountViewModel: AccountViewModel) {
    private var loginControllerView: LoginControllerView? = null
    /**
     * Only registers listeners; calling it again replaces both click listeners on the views it is
     * given.
     */
    fun init(loginControllerView: LoginControllerView) {
        this.loginControllerView = loginControllerView

        loginControllerView.getLoginButtonView().setOnClickListener {
            if (CheckFastClick.isFastClick()) return@setOnClickListener

            val phone = loginControllerView.getPhoneNumber()
            val verificationCode = loginControllerView.getVerificationCode()
            val password = loginControllerView.getLoginPassword()

            if (!AccountVerifyTool.validatePhoneNumber(phone)) {
                activity.toast(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }
            // Each branch returns early on an empty field; otherwise its last expression is the
            // lambda, so no request is sent until agreement is settled below.
            val fuc: () -> Unit = if (loginControllerView.getLoginMode()) {
                if (password.isEmpty()) {
                    activity.toast(R.string.bgas_input_password)
                    return@setOnClickListener
                }
                {
                    activity.showLoad()
                    // hideLoad runs on every reply; only a successful reply shows the message and
                    // finishes the account operation.
                    accountViewModel.loginWithPassword(phone, password) { suc, msg ->
                        activity.hideLoad()
                        if (suc) {
                            activity.toast(msg)
                            activity.accountOperationFinish(accountViewModel)
                        }
                    }
                }
            } else {
                if (verificationCode.isEmpty()) {
                    activity.toast(R.string.bgas_input_verification_code)
                    return@setOnClickListener
                }

                {
                    activity.showLoad()
                    accountViewModel.loginWithVerificationCode(
                        phone, verificationCode
                    ) { suc, msg ->
                        activity.hideLoad()
                        if (suc) {
                            activity.toast(msg)
                            activity.accountOperationFinish(accountViewModel)
                        }
                    }
                }

            }

            if (password.isEmpty() && verificationCode.isEmpty()) {
                activity.toast(R.string.bgas_input_verification_code)
                return@setOnClickListener
            }

            if (loginControllerView.getIsUserAgree()) {
                fuc()
            } else {
                AgreementTipDialog().apply {
                    setAgreementListener(object : AgreementListener {
                        override fun onCancel() {

                        }
                        override fun onConfirm() {
                            // Because agreement is recorded first, the next login click skips the
                            // dialog.
                            loginControllerView.setIsUserAgree(true)
                            fuc()
                        }
                    })
                }.show(activity.supportFragmentManager, "agreement")
            }
        }

        //获取验证码
        loginControllerView.getVerificationViewForLogin()?.setOnClickListener {
            if (CheckFastClick.isFastClick()) return@setOnClickListener
            val tv = (it as TextView)
            // During the countdown the label reads like "42s", so this comparison ignores clicks
            // until the label is restored.
            if (tv.text != activity.getString(R.string.bgas_get_verification_code)) {
                return@setOnClickListener
            }

            val phone = loginControllerView.getPhoneNumber()
            if (!AccountVerifyTool.validatePhoneNumber(phone)) {
                activity.toast(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }

            //此时向后台请求验证码
            activity.showLoad()
            accountViewModel.getVerificationCodeForRegister(phone) { suc, msg ->
                activity.hideLoad()
                if (suc) {
                    activity.toast(msg)
                    activity.lifecycleScope.launch {
                        // Sets "60s" through "1s" one second apart, then restores the label after
                        // about sixty seconds; the loop runs in the activity's lifecycle scope and
                        // stops with it.
                        for (index in 60 downTo 1) {
                            loginControllerView.getVerificationViewForLogin()?.text = "${index}s"
                            delay(1000)
                        }
                        loginControllerView.getVerificationViewForLogin()?.text =
                            activity.getString(R.string.bgas_get_verification_code)
                    }
                }
            }
        }
    }

}
