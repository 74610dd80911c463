/*
 * Shows a bind-phone screen whose layout is bound to a local AccountInputBean. It gives
 * BindPhoneController the phone and code input and the code and bind views through the
 * BindPhoneControllerView methods, and it may also start an AliBindController. The typed phone
 * number passes through the activity-scoped AccountViewModel: it is restored in onResume and saved
 * in onStop. The isBindAndLogin argument is read in onCreateView and passed to both controllers.
 */
package com.ralbenex.accountservices.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.viewCtl.login.AliBindController
import com.ralbenex.accountservices.logic.viewCtl.login.BindPhoneController
import com.ralbenex.accountservices.logic.viewCtl.login.BindPhoneControllerView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.bean.AccountInputBean
import com.ralbenex.accountservices.ui.databinding.BgasFragmentBindPhoneBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment

/**
 * Description: 绑定手机号
 */
class BindPhoneFragment: BaseDBFragment<BgasFragmentBindPhoneBinding>(), BindPhoneControllerView {

    /**
     * Reading this before initUi has assigned it throws, so the view getters below depend on
     * initUi having run.
     */
    private lateinit var viewBinding: BgasFragmentBindPhoneBinding

    /**
     * This is scoped to the host activity, so the phone number kept here outlives a recreation of
     * this fragment.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val accountInputBean: AccountInputBean = AccountInputBean()

    /**
     * onCreateView always overwrites this, so a value set on the instance before then is replaced.
     */
    var isBindAndLogin = true

    companion object {
        /**
         * Stores the flag under the key that onCreateView reads, so it comes back when the system
         * recreates the fragment.
         */
        fun newInstance(isBindAndLogin: Boolean = true): BindPhoneFragment {
            return BindPhoneFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isBindAndLogin", isBindAndLogin)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getBoolean returns false for a missing key, so true is used only when arguments itself
        // is null.
        isBindAndLogin = arguments?.getBoolean("isBindAndLogin") ?: true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayoutResId() = R.layout.bgas_fragment_bind_phone

    override fun onResume() {
        super.onResume()
        // Restores the number kept in the view model, for example one typed before the app went to
        // the background.
        accountInputBean.phoneNumber.set(accountViewModel.phoneNumberInput)
    }

    override fun onStop() {
        super.onStop()
        // Saves the typed number, and a null field is stored as an empty string.
        accountViewModel.phoneNumberInput= accountInputBean.phoneNumber.get() ?: ""
    }


    override fun initUi() {
        // A null viewBinding throws here rather than at the first view access.
        viewBinding = binding ?: throw NullPointerException("binding is null")
        viewBinding.account = accountInputBean

        // 手机绑定控制器
        (activity as? BaseActivity)?.let {
            // This runs only when the host is a BaseActivity; otherwise no controller is set up
            // for the code and bind views.
            BindPhoneController(it, accountViewModel).init(
                this,
                isBindAndLogin
            )
        }


        // An empty listener makes the root consume taps, so they do not fall through to views
        // beneath it.
        viewBinding.clRoot.setOnClickListener {  }
        viewBinding.bgasIvOff.setOnClickListener {

            // Closes the whole host activity, not only this fragment.
            activity?.finish()
        }

        // 一键登录控制器
        if(AccountConfig.instance.isEnableAliOneKeyLogin())
            // requireActivity throws if the fragment is detached, unlike the nullable activity
            // cast used above.
            AliBindController().init(
                requireActivity(),
                accountViewModel,
                R.mipmap.bgas_arrow_back,
                bindOkThenLogin = isBindAndLogin
            )

    }

    /**
     * A null field yields an empty string, so the controller never receives null.
     */
    override fun getPhoneNumber() = accountInputBean.phoneNumber.get() ?: ""
    override fun getVerificationCode() = accountInputBean.verificationInput.get() ?: ""
    override fun getVerificationViewForBindPhone(): TextView = viewBinding.bgasTvGetCode
    override fun getBindView(): View = viewBinding.bgasTvBind

    override fun openDataBind() = true
}
