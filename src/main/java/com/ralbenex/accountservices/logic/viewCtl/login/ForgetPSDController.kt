/*
 * Attaches handlers to a password-reset screen supplied by a ForgetPSDControllerView. The reset
 * button checks the phone, password and code locally, then calls resetPassword and goes back on
 * success. The code button requests a reset verification code. On success it runs a countdown on
 * the same TextView, and that label also acts as the guard against repeat requests.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.util.AccountVerifyTool
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import android.widget.TextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetPSDController(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel
) {

    fun init(forgetPSDControllerView: ForgetPSDControllerView) {
        forgetPSDControllerView.getResetView().setOnClickListener {
            if (CheckFastClick.isFastClick()) return@setOnClickListener
            val account = forgetPSDControllerView.getPhoneNumber()
            val verificationCode = forgetPSDControllerView.getVerificationCode()
            val password = forgetPSDControllerView.getNewPassword()

            // Checks run in the order phone, password, code, so the toast reports only the first
            // field that fails.
            if (!AccountVerifyTool.validatePhoneNumber(account)) {
                activity.toast(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }

            if (password.isEmpty()) {
                activity.toast(R.string.bgas_input_password)
                return@setOnClickListener
            }
            if (verificationCode.isEmpty()) {
                activity.toast(R.string.bgas_input_verification_code)
                return@setOnClickListener
            }

            activity.showLoad()
            accountViewModel.resetPassword(account, password, verificationCode) { b, s ->
                activity.hideLoad()
                activity.toast(s)
                // The screen is left only when the reset succeeds; on failure the user stays to
                // correct the input.
                if (b) activity.onBackPressedDispatcher.onBackPressed()
            }
        }

        forgetPSDControllerView.getVerificationViewForResetPSD().setOnClickListener {
            if (CheckFastClick.isFastClick()) return@setOnClickListener
            // While the countdown shows a seconds label, the text differs from the default label,
            // so taps are ignored until it is restored.
            if ((it as TextView).text != activity.getString(R.string.bgas_get_verification_code)) return@setOnClickListener

            val account = forgetPSDControllerView.getPhoneNumber()
            if (!AccountVerifyTool.validatePhoneNumber(account)) {
                activity.toast(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }

            activity.showLoad()
            accountViewModel.getVerificationCodeForResetPsd(account) { b, s ->
                activity.hideLoad()
                activity.toast(s)
                // Count down 60 seconds before the code can be requested again
                if (b) activity.lifecycleScope.launch {
                    // Counts from 60s down to 1s with one update per second, and after about 60
                    // seconds the default label returns so requests are allowed again. It runs in
                    // lifecycleScope, so it is cancelled together with the activity.
                    var resendTime = 60
                    while (resendTime > 0) {
                        forgetPSDControllerView.getVerificationViewForResetPSD()?.text =
                            "${resendTime}s"
                        delay(1000)
                        resendTime--
                    }
                    forgetPSDControllerView.getVerificationViewForResetPSD()?.text =
                        activity.getString(R.string.bgas_get_verification_code)
                }
            }
        }

    }

}
