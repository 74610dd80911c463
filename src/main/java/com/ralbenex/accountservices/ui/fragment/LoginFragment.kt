/*
 * Hosts the login screen. On a fresh creation it puts a VerificationFragment into the top
 * container, then initUi links the agreement checkbox to the activity-scoped AccountViewModel and
 * hands this fragment to a ThirdLoginController. The controller calls back through
 * ThirdLoginControllerView to get logos and the list container, to show or hide the third-party
 * panel, and to open phone binding. currentRes, set through changeCloseIcon, decides whether the
 * top-right button finishes the activity or goes back. viewBinding is lateinit and assigned in
 * initUi, so any method that touches it before then throws.
 */
package com.ralbenex.accountservices.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.view.AgreementView
import com.ralbenex.accountservices.logic.view.IAgreementViewListener
import com.ralbenex.accountservices.logic.viewCtl.login.ThirdLoginController
import com.ralbenex.accountservices.logic.viewCtl.login.ThirdLoginControllerView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFirstLoginBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment

class LoginFragment : BaseDBFragment<BgasFragmentFirstLoginBinding>(), ThirdLoginControllerView {

    /**
     * Scoped to the activity, so every fragment using activityViewModels in the same activity
     * shares this instance and its agreement state.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    private lateinit var viewBinding: BgasFragmentFirstLoginBinding

    /**
     * Starts as the close icon, so until changeCloseIcon(false) is called, tapping the top-right
     * button finishes the activity.
     */
    private var currentRes = R.mipmap.bgas_template_1_close

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Runs only when there is no saved state, so a recreated fragment does not add a second
        // VerificationFragment on top of the restored one.
        savedInstanceState ?: let {
            start(
                parentFragmentManager,
                R.id.bgas_fl_top_part_container,
                VerificationFragment(),
                false
            )
        }
        return view
    }

    override fun getLayoutResId(): Int = R.layout.bgas_fragment_first_login

    override fun initUi() {
        viewBinding = binding as BgasFragmentFirstLoginBinding

        initAgreement()

        // 三方登录
        activity?.let {
            // The controller is only built for a BaseActivity host. Otherwise no third-party
            // entries are added, and showThirdPartPanel keeps the panel hidden.
            if (it is BaseActivity) {
                val thirdLoginController = ThirdLoginController(it, accountViewModel)
                thirdLoginController.init(this)
            }

        }
        // 设置 右上角按钮
        viewBinding.bgasIvOff.setOnClickListener {
            if (currentRes == R.mipmap.bgas_template_1_close) {
                activity?.finish()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
                // 返回到验证码页面时，重新显示第三方登录面板
                val fm = parentFragmentManager.fragments
                // Walks the fragments from last to first and stops at the first
                // VerificationFragment it finds, re-showing the panel only in that case.
                for (i in fm.size - 1 downTo 0) {
                    val fragment = fm[i]
                    if (fragment is BaseDBFragment<*>) {
                        when (fragment) {
                            is VerificationFragment -> {
                                // 显示 第三方登录模块
                                showThirdPartPanel()
                                break
                            }
                        }
                    }
                }
            }
        }

        // 用户协议
        accountViewModel.isUserAgreementChecked.observe(this) {
            // Keeps the checkbox icon in sync with the shared LiveData, including changes made by
            // other screens using the same view model.
            viewBinding.bgasTvAgreement.changeState(it)
        }

    }


    /**
     *  初始化 agreement
     */
    private fun initAgreement() {
        // Looked up through view rather than viewBinding. If the view is not yet available, no
        // listener is attached.
        view?.findViewById<AgreementView>(R.id.bgas_tv_agreement)
            ?.setAgreementViewListener(object : IAgreementViewListener {

                override fun onAgreementChecked(checked: Boolean) {
                    // Writing the value triggers the observer in initUi, which redraws the
                    // checkbox state.
                    accountViewModel.isUserAgreementChecked.value = checked
                }

                override fun getSelectOnIcon(): Int = R.mipmap.bgas_btn_selection_on

                override fun getSelectOffIcon(): Int = R.mipmap.bgas_btn_selection_off
                override fun onPrivacyClick() {
                    val defaultUrl = AccountConfig.instance.privacyUrl
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(defaultUrl)
                    )
                    startActivity(intent)
                }

                override fun onAgreementClick() {
                    val defaultUrl = AccountConfig.instance.userAgreementUrl
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(defaultUrl)
                    )
                    startActivity(intent)
                }
            })
    }

    /**
     * 隐藏 三方登录模块
     */
    fun hideThirdPartPanel() {
        viewBinding.bgasTvOtherLogin.isVisible = false
        viewBinding.bgasListView.isVisible = false
    }

    /**
     * 显示 三方登录模块
     */
    fun showThirdPartPanel() {
        // The check applies only if the controller added at least one login entry. With an empty
        // list, both views stay hidden.
        if (viewBinding.bgasListView.childCount > 0) {
            viewBinding.bgasTvOtherLogin.isVisible = true
            viewBinding.bgasListView.isVisible = true
        }

    }

    /**
     * 改变 closeIcon 图标
     */
    fun changeCloseIcon(isClose: Boolean) {
        // For example, changeCloseIcon(false) shows the back arrow, and the next tap pops back
        // instead of finishing.
        currentRes = if (isClose) R.mipmap.bgas_template_1_close else R.mipmap.bgas_arrow_back
        viewBinding.bgasIvOff.setImageResource(currentRes)
    }

    override fun getQQLoginLogo(): Int {
        return R.mipmap.bgas_ic_template_1_qq
    }

    override fun getWxLoginLogo(): Int {
        return R.mipmap.bgas_ic_template_1_wx
    }

    override fun getHWLoginLogo(): Int {
        return R.mipmap.bgas_ic_template_1_hw
    }

    override fun getXMLoginLogo(): Int {
        return R.mipmap.bgas_ic_template_1_xm
    }

    /**
     * Opens BindPhoneFragment in the full container, not the top container used for
     * VerificationFragment.
     */
    override fun startBindPhone() {
        // 启动 绑定phone
        start(parentFragmentManager, R.id.bgas_fl_container, BindPhoneFragment())
    }

    override fun hideThirdPartLoginPanel() {
        viewBinding.bgasListView.isVisible = false
        viewBinding.bgasTvOtherLogin.isVisible = false
    }

    /**
     * Unlike showThirdPartPanel, this shows the panel even when the list has no children.
     */
    override fun displayThirdPartLoginPanel() {
        viewBinding.bgasListView.isVisible = true
        viewBinding.bgasTvOtherLogin.isVisible = true
    }

    /**
     * The controller places its login entries in this list, and its child count later decides
     * whether showThirdPartPanel shows anything.
     */
    override fun getThirdPartLoginViewGroup(): ViewGroup {
        return viewBinding.bgasListView
    }

    override fun openDataBind(): Boolean {
        return true
    }
}
