/*
 * Wires the registration button and verification-code link to the account view model, reading
 * input through a RegisterControllerView. A register click ignores rapid repeats and requires, in
 * order, a valid phone, a code and a password before building the request as a deferred lambda.
 * The lambda runs at once if the user has agreed, or after the agreement dialog is confirmed,
 * which also records the agreement. A successful registration leads into a password login and then
 * finishes the account operation.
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
 * The activity provides toasts, the loader, the dialog's fragment manager and the countdown's
 * lifecycle scope.
 */
class RegisterController(val activity: BaseActivity, val accountViewModel: AccountViewModel) {
    private var registerControllerView: RegisterControllerView? = null
    fun init(registerControllerView: RegisterControllerView) {
        this.registerControllerView = registerControllerView
        registerControllerView.getRegisterView().setOnClickListener {
            if (CheckFastClick.isFastClick()) return@setOnClickListener

            val verificationCode = registerControllerView.getVerificationCode()
            val phone = registerControllerView.getPhoneNumber()
            val password = registerControllerView.getPassword()
            // Unlike login, which needs only the field for its mode, registration needs all three
            // fields.
            if (!AccountVerifyTool.validatePhoneNumber(phone)) {
                activity.toast(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }
            if (verificationCode.isEmpty()) {
                activity.toast(R.string.bgas_input_verification_code)
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                activity.toast(R.string.bgas_input_password)
                return@setOnClickListener
            }
            // Registers, then logs in with the same phone and password. Loading is hidden once
            // registration returns. A failure at either step shows the server message.
            val fuc: () -> Unit? = {
                activity.showLoad()
                accountViewModel.register(phone, password, verificationCode) { suc, msg ->
                    activity.hideLoad()
                    if (suc) {
                        // Login reuses the phone and password just registered; the loader is
                        // already hidden, so no indicator shows during this second request.
                        accountViewModel.loginWithPassword(phone, password) { suc, msg2 ->
                            if (suc) {
                                activity.accountOperationFinish(accountViewModel)
                            } else {
                                activity.toast(msg2)
                            }
                        }
                    } else {
                        activity.toast(msg)
                    }
                }
            }
            if (registerControllerView.getIsUserAgree()) {
                fuc()
            } else {
                AgreementTipDialog().apply {
                    setAgreementListener(object : AgreementListener {
                        // Cancelling runs nothing and leaves agreement unset, so the dialog
                        // appears again on the next click.
                        override fun onCancel() {

                        }

                        override fun onConfirm() {
                            // Because the flag is set before running, later clicks skip the
                            // dialog.
                            registerControllerView.setIsUserAgree(true)
                            fuc()
                        }
                    })
                }.show(activity.supportFragmentManager, "agreement")
            }
        }

        //获取验证码
        registerControllerView.getVerificationViewForRegister().setOnClickListener {
            if (CheckFastClick.isFastClick()) return@setOnClickListener
            val tv = (it as TextView)
            // During the countdown the label holds the seconds left, so clicks are ignored until
            // it is restored.
            if (tv.text != activity.getString(R.string.bgas_get_verification_code)) {
                return@setOnClickListener
            }

            val phone = registerControllerView.getPhoneNumber()
            if (!AccountVerifyTool.validatePhoneNumber(phone)) {
                activity.toast(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }

            //此时向后台请求验证码
            activity.showLoad()
            // Unlike the login screen, the reply's message is shown on failure as well as on
            // success.
            accountViewModel.getVerificationCodeForRegister(phone) { suc, msg ->
                activity.hideLoad()
                activity.toast(msg)
                if (suc){
                    activity.lifecycleScope.launch {
                        // Labels run from "60s" down to "1s" one second apart, in the activity's
                        // lifecycle scope, before the original label returns.
                        for (index in 60 downTo 1) {
                            registerControllerView.getVerificationViewForRegister().text = "${index}s"
                            delay(1000)
                        }
                        registerControllerView.getVerificationViewForRegister().text =
                            activity.getString(R.string.bgas_get_verification_code)
                    }
                }
            }
        }
    }
}
