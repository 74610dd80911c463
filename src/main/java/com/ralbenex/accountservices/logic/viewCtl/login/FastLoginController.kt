/*
 * Connects a fast-login screen to the account view model through a FastLoginControllerView, and
 * init must run first because it stores the view and attaches the click handlers. A login click
 * goes ahead only when the user agreement is checked. Otherwise a dialog asks, and on confirm it
 * marks the agreement checked and logs in. A successful login closes the activity through
 * accountOperationFinish, while the failure code 2201 sends the user to phone binding.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.View
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.accountservices.logic.view.dialog.AgreementListener
import com.ralbenex.accountservices.logic.view.dialog.AgreementTipDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity

class FastLoginController(
    val activity: BaseActivity,
    val accountViewModel: AccountViewModel
) {
    /**
     * This is set by init and is null before then, so the bind-phone branch in realLogin does
     * nothing until init has run.
     */
    private var fastLoginControllerView: FastLoginControllerView? = null

    fun init(fastLoginControllerView: FastLoginControllerView) {
        this.fastLoginControllerView = fastLoginControllerView
        fastLoginControllerView.getLoginView().setOnClickListener {
            if (!CheckFastClick.isFastClick()) {
                if (accountViewModel.isUserAgreementChecked.value == true) {
                    realLogin()
                } else {
                    AgreementTipDialog().apply {
                        setAgreementListener(object : AgreementListener {
                            override fun onConfirm() {
                                accountViewModel.isUserAgreementChecked.value = true
                                realLogin()
                            }

                            // Cancelling leaves the agreement unchecked and starts no login.
                            override fun onCancel() {

                            }
                        })

                    }.show(activity.supportFragmentManager, "agreement")
                }

            }
        }
        fastLoginControllerView.getOtherLoginView()?.run {
            // The other-login view is shown only when the account config says it connects to a
            // server.
            visibility =
                if (AccountConfig.instance.isAccountConnectToServer) View.VISIBLE else View.GONE
            setOnClickListener {
                if (!CheckFastClick.isFastClick()) {
                    fastLoginControllerView.startNormalLogin()
                }
            }
        }


    }

    private fun realLogin() {
        activity.showLoad()
        accountViewModel.login { b, s, s1 ->
            activity.toast(s)
            activity.hideLoad()
            // accountOperationFinish shows loading again while it restores state and queries VIP
            // status.
            if (b) {
                activity.accountOperationFinish(accountViewModel)
            }  else {
                if (s1 == "2201") {
                    fastLoginControllerView?.startBindPhone()
                }
            }
        }
    }

}
