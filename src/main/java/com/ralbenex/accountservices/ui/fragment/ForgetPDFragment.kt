/*
 * Runs a two-step password reset screen: step one checks the phone number, then swaps to step two
 * in the same layout, where a ForgetPSDController handles the code request and the reset. The
 * controller reads the inputs and the code and confirm views through the getters, all backed by
 * the data-bound AccountInputBean. The phone number is copied from the activity-scoped
 * AccountViewModel on resume and written back on stop, so it carries over to other login
 * fragments.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.util.AccountVerifyTool
import com.ralbenex.accountservices.logic.viewCtl.login.ForgetPSDController
import com.ralbenex.accountservices.logic.viewCtl.login.ForgetPSDControllerView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.bean.AccountInputBean
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFirstForgetPdBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment

class ForgetPDFragment : BaseDBFragment<BgasFragmentFirstForgetPdBinding>(), View.OnClickListener, ForgetPSDControllerView {

    private lateinit var viewBinding: BgasFragmentFirstForgetPdBinding
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * This is bound to the layout as account, and its observable fields are what the getters and
     * the step check read.
     */
    private val accountInputBean = AccountInputBean()

    override fun getLayoutResId(): Int {
        return R.layout.bgas_fragment_first_forget_pd
    }

    override fun openDataBind(): Boolean {
        return true
    }

    override fun initUi() {
        // The viewBinding and listeners are set before the controller init, because the controller
        // reads views and inputs through the getters below.
        viewBinding = binding ?: throw NullPointerException("binding is null")
        viewBinding.account = accountInputBean
        initListener()
        if (activity is BaseActivity) {
            ForgetPSDController(requireActivity() as BaseActivity, accountViewModel).init(this@ForgetPDFragment)
        }

    }

    private fun initListener() {
        viewBinding.bgasTvPdNext.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        (activity as LoginTemplateActivity).apply {
            changeCloseIcon(false)
            hideThirdPartPanel()
        }
        accountInputBean.phoneNumber.set(accountViewModel.phoneNumberInput)


    }

    override fun onStop() {
        super.onStop()
        // A null field is saved as an empty string, so the next onResume sets an empty number
        // rather than null.
        accountViewModel.phoneNumberInput = accountInputBean.phoneNumber.get() ?: ""

    }

    override fun onClick(v: View) {
        if (v.id == R.id.bgas_tv_pd_next) {
            // Step two is the same layout with the step one group hidden, and an invalid number
            // only shows a toast and stays on step one.
            if (AccountVerifyTool.validatePhoneNumber(accountInputBean.phoneNumber.get()!!)) {
                //进入第二页
                viewBinding.bgasClStep1.visibility = View.GONE
                viewBinding.bgasClStep2.visibility = View.VISIBLE
            } else {
                toast(R.string.bgas_require_correct_phone_number)
            }
        }
    }

    override fun getPhoneNumber(): String {
        return accountInputBean.phoneNumber.get() ?: ""
    }

    override fun getVerificationCode(): String {
        return accountInputBean.verificationInput.get() ?: ""
    }

    override fun getNewPassword(): String {
        return accountInputBean.passwordInput.get() ?: ""
    }

    override fun getVerificationViewForResetPSD(): TextView {
        return viewBinding.bgasTvGetCode
    }

    override fun getResetView(): View {
        return viewBinding.bgasTvPdConfirm

    }
}
