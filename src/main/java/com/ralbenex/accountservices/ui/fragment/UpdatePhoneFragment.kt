/*
 * Shows a screen for binding a new phone number with a verification code. AccountInputBean is
 * bound to the layout, and UpdatePhoneController gets the phone, the code, the get-code text view
 * and the bind button through the UpdatePhoneControllerView getters. The phone number is shared
 * through the activity-scoped AccountViewModel: it is restored in onResume and written back in
 * onStop.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewCtl.login.UpdatePhoneController
import com.ralbenex.accountservices.logic.viewCtl.login.UpdatePhoneControllerView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.bean.AccountInputBean
import com.ralbenex.accountservices.ui.databinding.BgasFragmentUpdatePhoneBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment

class UpdatePhoneFragment : BaseDBFragment<BgasFragmentUpdatePhoneBinding>(),
    UpdatePhoneControllerView {

    private lateinit var viewBinding: BgasFragmentUpdatePhoneBinding
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val accountInputBean = AccountInputBean()

    override fun getLayoutResId() = R.layout.bgas_fragment_update_phone

    override fun onResume() {
        super.onResume()
        accountInputBean.phoneNumber.set(accountViewModel.phoneNumberInput)
    }

    override fun onStop() {
        super.onStop()
        // A null field is saved as "", so the number stays as typed for the next screen that reads
        // phoneNumberInput.
        accountViewModel.phoneNumberInput = accountInputBean.phoneNumber.get() ?: ""
    }

    override fun openDataBind() = true

    override fun initUi() {
        // Fail fast if data viewBinding produced nothing, before any viewBinding field is read.
        viewBinding = binding.takeIf { null != it } ?: throw IllegalArgumentException("binding is null")
        viewBinding.account = accountInputBean
        (activity as? BaseActivity)?.let {
            // 初始化更换手机号
            UpdatePhoneController(it, accountViewModel).init(this)
        }

        viewBinding.bgasIvOff.setOnClickListener {
            // Going back through the dispatcher runs any registered back callbacks before the
            // activity handles the press.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun getPhoneNumber() = accountInputBean.phoneNumber.get() ?: ""

    /**
     * The code comes from the bound verificationInput field; a null value becomes "".
     */
    override fun getVerificationCode() = accountInputBean.verificationInput.get() ?: ""

    override fun getVerificationViewForUpdate(): TextView {
        return viewBinding.bgasTvGetCode
    }

    override fun getBindView(): View = viewBinding.bgasTvBind
}
