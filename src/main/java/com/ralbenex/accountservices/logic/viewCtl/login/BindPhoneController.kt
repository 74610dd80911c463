/*
 * Wires the two views of a bind-phone screen to AccountViewModel. Each tap is filtered by
 * CheckFastClick, and the phone number is validated before any request. isFirstTimeLogin is fixed
 * at init and picks between the bind-and-login calls and the plain bind calls, for both the code
 * request and the submit. Every request shows the activity's loader, and its callback hides the
 * loader before reporting success or showing the message.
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

class BindPhoneController(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel
) {
    /**
     * Setting the listeners replaces any earlier ones on both views, so calling init again
     * switches the isFirstTimeLogin mode.
     */
    fun init(bindPhoneControllerView: BindPhoneControllerView, isFirstTimeLogin: Boolean) {
        bindPhoneControllerView.getBindView().setOnClickListener {
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }
            val phoneNumber = bindPhoneControllerView.getPhoneNumber()
            val verificationCode = bindPhoneControllerView.getVerificationCode()


            if (!AccountVerifyTool.validatePhoneNumber(
                    phoneNumber
                )
            ) {
                activity.toast(R.string.bgas_require_correct_phone_number)
                return@setOnClickListener
            }

            // Only an empty code is rejected locally; any other content is sent as typed.
            if (verificationCode.isEmpty()) {
                activity.toast(R.string.bgas_input_verification_code)
                return@setOnClickListener
            }
            activity.showLoad()

            if (isFirstTimeLogin) {


                accountViewModel.bindPhoneAndLogin(
                    phoneNumber,
                    verificationCode
                ) { success, msg ->

                    activity.hideLoad()
                    if (success) {
                        activity.accountOperationFinish(accountViewModel)
                    } else {
                        activity.toast(msg)
                    }
                }
                return@setOnClickListener
            }

            accountViewModel.bindPhone(phoneNumber, verificationCode) { success, msg ->
                activity.hideLoad()
                if (success) {
                    // The plain bind path passes 890 to accountOperationFinish, while the
                    // first-login path uses the single-argument form.
                    activity.accountOperationFinish(accountViewModel, 890)
                } else {
                    activity.toast(msg)
                }
            }

        }

        bindPhoneControllerView.getVerificationViewForBindPhone().setOnClickListener {
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }
            val verificationTv = it as TextView
            // The label doubles as state: taps are ignored while it shows the countdown, so a new
            // code can be requested only once it reads the get-code text again.
            if (verificationTv.text == activity.getString(R.string.bgas_get_verification_code)) {
                val phoneNumber =bindPhoneControllerView.getPhoneNumber()
                if (!AccountVerifyTool.validatePhoneNumber(phoneNumber)) {
                    activity.toast(R.string.bgas_require_correct_phone_number)
                    return@setOnClickListener
                }

                activity.showLoad()


                // One callback serves both request paths; it always shows the message, and on
                // success it starts the countdown.
                val callback: (Boolean, String) -> Unit = { success, msg ->
                    activity.hideLoad()
                    activity.toast(msg)
                    if (success) {
                         // Runs in the activity's lifecycleScope, so the countdown stops if the
                         // activity is destroyed; it shows 60s down to 1s one second apart, then
                         // restores the label, about 60 seconds in all.
                         activity.lifecycleScope.launch {
                            for (i in 60 downTo 1) {
                                bindPhoneControllerView.getVerificationViewForBindPhone().text = "${i}s"
                                delay(1000L)
                            }
                            bindPhoneControllerView.getVerificationViewForBindPhone().text = activity.getString(R.string.bgas_get_verification_code)
                        }
                    }
                }

                if (isFirstTimeLogin) {


                    accountViewModel.getVerificationCodeForBindPhoneAndLogin(
                        phoneNumber,
                        onResult = callback
                    )
                    return@setOnClickListener
                }

                accountViewModel.getVerificationCodeForBindPhone(
                    phoneNumber,
                    onResult = callback
                )

            }

        }
    }
}
