/*
 * Hosts the login screens in a single container and chooses between a fast-login fragment and the
 * normal LoginFragment, depending on AccountConfig. onCreate attaches the shared AccountViewModel
 * before the base setup runs and reuses a LoginFragment restored under the "LoginFragment" tag.
 * Activity results, from the activity and from the optional one-key login controller, are
 * forwarded to the view model. The view model is detached again in onDestroy.
 */
package com.ralbenex.accountservices.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.viewCtl.login.AliLoginController
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.databinding.BgasActivityLoginBinding
import com.ralbenex.accountservices.ui.fragment.BindPhoneFragment
import com.ralbenex.accountservices.ui.fragment.FastLoginFragment
import com.ralbenex.accountservices.ui.fragment.LoginFragment
import com.ralbenex.commonbase.base.act.BaseDBActivity

class LoginTemplateActivity : BaseDBActivity<BgasActivityLoginBinding>() {

    /**
     * Forwards to the current loginFragment and returns this activity so calls can be chained,
     * e.g. hideThirdPartPanel().changeCloseIcon(true).
     */
    fun hideThirdPartPanel(): LoginTemplateActivity {
        loginFragment.hideThirdPartPanel()
        return this@LoginTemplateActivity
    }

    fun showThirdPartPanel(): LoginTemplateActivity {
        loginFragment.showThirdPartPanel()
        return this@LoginTemplateActivity
    }

    fun changeCloseIcon(flag: Boolean): LoginTemplateActivity {
        loginFragment.changeCloseIcon(flag)
        return this@LoginTemplateActivity
    }


    private val accountViewModel by viewModels<AccountViewModel>()

    override val layoutResId: Int get() = R.layout.bgas_activity_login

    override fun openDataBind(): Boolean = true

    override fun initUi() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is attached before super.onCreate, so it is already bound when the base
        // activity's creation steps run.
        accountViewModel.attach(this)
        super.onCreate(savedInstanceState)
        // Reuse the fragment restored by the FragmentManager, if any
        loginFragment = (supportFragmentManager.findFragmentByTag("LoginFragment") ?: LoginFragment()) as LoginFragment
        // After recreation the FragmentManager has already restored its fragments, so only the
        // loginFragment lookup is done and no fragment is started again.
        if (savedInstanceState != null) {
            return
        }

        if (AccountConfig.instance.isPlatformSpecific()) {
            start(R.id.bgas_fl_container, FastLoginFragment(), false)
        } else {
            switchToNormalLogin()
        }
    }

    /**
     * This initial instance is replaced in onCreate, which reuses a restored fragment with the
     * same tag when one exists.
     */
    private var loginFragment: LoginFragment = LoginFragment()

    fun switchToNormalLogin() {
        // The tag must match the one used in the findFragmentByTag lookup in onCreate, or a
        // restored fragment would not be reused.
        start(R.id.bgas_fl_container, loginFragment, false, "LoginFragment")
        if (AccountConfig.instance.isEnableAliOneKeyLogin()) {
            // The callback pushes BindPhoneFragment into the same container through
            // loginFragment's parent fragment manager.
            AliLoginController()
                .init(this, accountViewModel, R.mipmap.bgas_arrow_back) {
                    loginFragment.start(
                        loginFragment.parentFragmentManager,
                        R.id.bgas_fl_container,
                        BindPhoneFragment()
                    )
                }
                .setOnActivityResult { requestCode, resultCode, data ->
                    accountViewModel.onActivityResult(
                        requestCode!!,
                        resultCode!!,
                        data
                    )
                }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach in onCreate.
        accountViewModel.detach()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result that reaches the activity is also handed to the view model.
        accountViewModel.onActivityResult(requestCode, resultCode, data)

    }
}
