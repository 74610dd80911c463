/*
 * Wires the bind button and the verification-code button of a change-phone screen to the view
 * model. Both handlers drop fast repeat clicks, validate the phone number locally and show a
 * loading indicator around the view model call. A successful bind finishes the activity. A
 * successful code request starts a 60-second countdown on the code button, and the button's own
 * text serves as the cooldown state.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.util.AccountVerifyTool
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdatePhoneController(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel
) {
    fun init(updatePhoneControllerView: UpdatePhoneControllerView) {
        // Binding needs a valid phone number and a non-empty code; the server's message is toasted
        // whether or not the update succeeds.
        updatePhoneControllerView.getBindView().setOnClickListener {
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }
            val phoneNumber = updatePhoneControllerView.getPhoneNumber()
            val verificationCode = updatePhoneControllerView.getVerificationCode()

            val legalPhoneNum = AccountVerifyTool.validatePhoneNumber(phoneNumber)
            if (!legalPhoneNum) {
                activity.toast(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }
            // Only emptiness is checked locally; the code's format and correctness are left to
            // updateBindPhone.
            if (verificationCode.isEmpty()) {
                activity.toast(R.string.bgas_input_verification_code)
                return@setOnClickListener
            }

            activity.showLoad()
            accountViewModel.updateBindPhone(mobile = phoneNumber, code = verificationCode) { result, message ->
                activity.hideLoad()
                if (result) {//绑定成功
                    //退到上一级界面
                    activity.accountOperationFinish(accountViewModel)
                }
                activity.toast(message)
            }
        }

        updatePhoneControllerView.getVerificationViewForUpdate().setOnClickListener {
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }

            // While counting down the button shows text like "42s", so any click is ignored until
            // the original label is restored.
            if ((//按钮显示的是获取验证码
                    it as TextView).text != activity.getString(R.string.bgas_get_verification_code)
            ) {
                return@setOnClickListener
            }
            val phoneNumber = updatePhoneControllerView.getPhoneNumber()
            val legalPhoneNum = AccountVerifyTool.validatePhoneNumber(phoneNumber)
            if (!legalPhoneNum) {
                activity.toast(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }
            activity.showLoad()
            accountViewModel.getVerificationCodeForUpdatePhone(phoneNumber) { result, message ->
                activity.hideLoad()
                activity.toast(message)
                if (result) {
                    // The countdown runs in the activity's lifecycleScope and stops if the
                    // activity is destroyed. It shows 60s down to 1s at one-second steps, then
                    // restores the label about 60 seconds later.
                    activity.lifecycleScope.launch {
                        for (i in 60 downTo 1) {
                            // The view is fetched again on each tick rather than held in a local
                            // variable.
                            updatePhoneControllerView.getVerificationViewForUpdate().text = "${i}s"
                            delay(1000)
                        }
                        updatePhoneControllerView.getVerificationViewForUpdate().text =
                            activity.getString(R.string.bgas_get_verification_code)
                    }
                }
            }
        }
    }

}
