/*
 * Closes an activity after an account operation by calling restoreMem, then queryVIPStatus in its
 * callback, then setting a result code and finishing.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity

public fun BaseActivity.accountOperationFinish(
    accountViewModel: AccountViewModel,
    SuccessResult: Int = 888,
    FailureResult: Int = 887
) {
    showLoad(false)
    accountViewModel.restoreMem { s, s1 ->
        accountViewModel.queryVIPStatus {
            hideLoad()
            //账号登录成功
            if (AccountDataMeter.getToken().isNullOrEmpty().not()) {
                setResult(SuccessResult)
            }
            else
                setResult(FailureResult) // 失败
            finish()
        }
    }
}
