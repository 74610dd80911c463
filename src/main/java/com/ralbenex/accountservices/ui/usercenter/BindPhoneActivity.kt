/*
 * Hosts the phone-binding screen. The companion start() puts a flag into the launch intent, and
 * initUi() reads that flag back. initUi() then sets the tag on the activity's AccountViewModel and
 * shows a BindPhoneFragment in the container.
 */
package com.ralbenex.accountservices.ui.usercenter

import android.content.Intent
import androidx.activity.viewModels
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasActivityLoginBinding
import com.ralbenex.accountservices.ui.fragment.BindPhoneFragment
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.act.BaseDBActivity

class BindPhoneActivity : BaseDBActivity<BgasActivityLoginBinding>() {

    companion object {
        /**
         * The flag is stored under the "isBindAndLogin" key, and initUi() reads it with the same
         * key. If only one side is renamed, initUi() falls back to the default of true.
         */
        fun start(activity: BaseActivity, isBindAndLogin: Boolean) {
            val intent = Intent(activity, BindPhoneActivity::class.java)
            intent.putExtra("isBindAndLogin", isBindAndLogin)
            activity.startActivity(intent)
        }
    }

    /**
     * Scoped to this activity, so the currentTag assigned in initUi() lasts as long as the
     * activity.
     */
    private val accountViewModel by viewModels<AccountViewModel>()

    override val layoutResId: Int get() = R.layout.bgas_activity_login

    override fun openDataBind(): Boolean {
        return true
    }

    override fun initUi() {

        // Defaults to true when the activity is launched without going through start().
        val isBindAndLogin = intent.getBooleanExtra("isBindAndLogin", true)

        val oneClick = AccountConfig.instance.thirdPartAvailableSet.contains(0)

        // Tag 0 when third-party type 0 is available, otherwise 1
        accountViewModel.currentTag = if (oneClick) 0 else 1

        // Runs after currentTag is assigned, so the fragment is attached with the tag already set.
        start(R.id.bgas_fl_container, BindPhoneFragment.newInstance(isBindAndLogin), false)
    }

}
