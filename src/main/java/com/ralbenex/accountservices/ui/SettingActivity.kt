/*
 * Builds an account settings screen from the stored login token and AccountConfig, choosing which
 * rows to show. When the account server is reachable it asks AccountViewModel for the bind status,
 * caches it in bindStatusData and fills the status texts. One onClick dispatches every row by view
 * id to a bind, logout, screen or browser action. UnregisterWarningDialog calls back into
 * onConfirm to run unregister. The view model is attached in onCreate, detached in onDestroy and
 * gets every activity result, and the screen is rebuilt on each later resume.
 */
package com.ralbenex.accountservices.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.logic.startBindMobileActivity
import com.ralbenex.accountservices.logic.view.dialog.UnregisterWarningDialog
import com.ralbenex.accountservices.logic.view.dialog.UnregisterWarningDialogListener
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.moudle.v2.BindData
import com.ralbenex.accountservices.ui.bean.PermissionDescription
import com.ralbenex.accountservices.ui.databinding.BgasActivitySettingBinding
import com.ralbenex.accountservices.ui.fragment.UpdatePhoneFragment
import com.ralbenex.accountservices.ui.subscription.SubscriptionManageActivity
import com.ralbenex.accountservices.ui.util.PermissionHelper
import com.ralbenex.accountservices.utils.ToastUtils
import com.ralbenex.commonbase.base.act.BaseDBActivity

/**
 * Acts as its own click listener for every row and as the listener that receives the unregister
 * dialog's confirm and cancel.
 */
class SettingActivity : BaseDBActivity<BgasActivitySettingBinding>(), View.OnClickListener, UnregisterWarningDialogListener {

    override val layoutResId: Int get() = R.layout.bgas_activity_setting

    /**
     * The androidx viewModels delegate creates the view model lazily on first access and scopes it
     * to this activity, so it outlives configuration changes.
     */
    private val accountViewModel by viewModels<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate and paired with detach in onDestroy.
        accountViewModel.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        accountViewModel.detach()
    }

    override fun onResume() {
        super.onResume()

        // On the first entry this returns without touching the layout; every later resume rebuilds
        // the whole screen, so a change made elsewhere, such as a newly bound mobile number, shows
        // up on return.
        if (isFirstEnter) {
            return
        }

        initUi()
    }

    override fun initUi() {
        // Adds the install-packages permission to deleteDescriptionMap, a collection shared
        // through PermissionHelper rather than owned by this activity.
        PermissionHelper.deleteDescriptionMap.add(
            PermissionDescription("android.permission.REQUEST_INSTALL_PACKAGES")
        )
        // 模块配置隐藏显示
        binding.bgasLlSubscriptionManage.visibility = if (!AccountConfig.instance.moduleConfig.isGoogle) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 根据是否登录，展示不同的布局
        val memberToken = AccountDataMeter.getToken() ?: ""

        // 账号服务器连接正常？
        if (AccountConfig.instance.isAccountConnectToServer) {

            // 获取绑定状态
            accountViewModel.getBindStatus { isSuccess, data ->
                if (isSuccess && data != null) {
                    // Cached for onClick, which ignores a bind click when that platform is already
                    // bound; while this stays null every bind click goes ahead.
                    bindStatusData = data
                    binding.apply {
                        // A bound mobile shows the update row and the number, and an unbound one
                        // shows only the bind row.
                        if (data.isBindMobile) {
                            bgasLlUpdatePhone.visibility = View.VISIBLE
                            bgasTvMobile.visibility = View.VISIBLE

                            bgasLlBindPhone.visibility = View.GONE
                        } else {
                            bgasLlUpdatePhone.visibility = View.GONE

                            bgasLlBindPhone.visibility = View.VISIBLE
                        }

                        // Progress bars give way to the status texts only after a successful,
                        // non-null result; on failure nothing in this block changes the layout.
                        bgasPbHwBindStatus.visibility = View.GONE
                        bgasPbPhoneBindStatus.visibility = View.GONE
                        bgasPbQqBindStatus.visibility = View.GONE
                        bgasPbWxBindStatus.visibility = View.GONE
                        bgasPbXmBindStatus.visibility = View.GONE

                        bgasTvHwBindStatus.visibility = View.VISIBLE
                        bgasTvQqBindStatus.visibility = View.VISIBLE
                        bgasTvWxBindStatus.visibility = View.VISIBLE
                        bgasTvXmBindStatus.visibility = View.VISIBLE


                        // For example, isBindQQ false puts the bgas_unbind string into the QQ
                        // status text.
                        bgasTvHwBindStatus.text = getBindText(data.isBindHuawei)
                        bgasTvQqBindStatus.text = getBindText(data.isBindQQ)
                        bgasTvWxBindStatus.text = getBindText(data.isBindWechat)
                        bgasTvXmBindStatus.text = getBindText(data.isBindXiaomi)

                        bgasTvMobile.text = data.mobile

                    }
                }
            }

            // A null token was turned into an empty string above, so missing and empty tokens are
            // handled alike here and in the no-login check below.
            if (memberToken.isNotEmpty()) {
                // Despite the names, these show the QQ and WeChat rows when their configs are set
                // and hide them when null.
                hideQQ()
                hideWx()

                // 程序依旧展示三方绑定状态（0：华为，1：小米）
                if (AccountConfig.instance.thirdPartAvailableSet.contains(0)) {
                    binding.bgasLlBindHw.visibility = View.VISIBLE
                }
                if (AccountConfig.instance.thirdPartAvailableSet.contains(1)) {
                    binding.bgasLlBindXm.visibility = View.VISIBLE
                }
            }
        }

        // Runs whether or not the server is reachable, and hides the entries that need a signed-in
        // account.
        if (memberToken.isEmpty()) {
            noLogin()
        }
        // setOnClickListener replaces any earlier listener, so calling this on every resume does
        // not stack handlers.
        initListener()
    }

    private fun getBindText(isBind: Boolean): String = run {
        if (isBind) {
            getString(R.string.bgas_bind)
        } else {
            getString(R.string.bgas_unbind)
        }
    }

    private fun noLogin() {
        binding.bgasLlBindQq.visibility = View.GONE
        binding.bgasLlBindWx.visibility = View.GONE
        binding.bgasLlUnregister.visibility = View.GONE
        binding.bgasLlUpdatePhone.visibility = View.GONE


        // Overrides the subscription visibility set at the top of initUi: when logged out, the row
        // shows only for the Huawei module.
        binding.bgasLlSubscriptionManage.visibility = if (AccountConfig.instance.moduleConfig.isHuawei) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.bgasTvSignOut.visibility = View.GONE
    }


    private fun hideQQ() {
        binding.bgasLlBindQq.visibility =
            if (AccountConfig.instance.qqConfig == null) View.GONE else View.VISIBLE

    }

    private fun hideWx() {
        binding.bgasLlBindWx.visibility =
            if (AccountConfig.instance.wxConfig == null) View.GONE else View.VISIBLE
    }

    /**
     * Holds the last successful bind status; onClick reads it, and it is replaced only when a
     * later status request succeeds.
     */
    private var bindStatusData: BindData? = null

    private fun initListener() {
        // bind
        binding.bgasLlBindHw.setOnClickListener(this)
        binding.bgasLlBindXm.setOnClickListener(this)
        binding.bgasLlBindQq.setOnClickListener(this)
        binding.bgasLlBindWx.setOnClickListener(this)

        binding.bgasLlUpdatePhone.setOnClickListener(this)
        binding.bgasLlBindPhone.setOnClickListener(this)

        binding.bgasLlUnregister.setOnClickListener(this)

        binding.bgasLlSubscriptionManage.setOnClickListener(this)

        binding.bgasLlUserAgreement.setOnClickListener(this)
        binding.bgasLlPrivacyPolicy.setOnClickListener(this)
        binding.bgasTvSignOut.setOnClickListener(this)
        binding.bgasIvOff.setOnClickListener(this)
        binding.bgasLlPersonalInfo.setOnClickListener(this)
        binding.bgasLlThirdPart.setOnClickListener(this)
        binding.bgasLlSystemPermission.setOnClickListener(this)
    }

    /**
     * The close button finishes at once; every other id falls through the chain below, and an id
     * with no branch does nothing.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.bgas_iv_off) {
            finish()
            return
        }
        if (id == R.id.bgas_ll_update_phone) {
            start(
                R.id.bgas_fl_container,
                UpdatePhoneFragment()
            )
        } else if (id == R.id.bgas_ll_bind_phone) {
            // After the bind-mobile screen closes, onResume rebuilds this screen, which refreshes
            // the mobile rows.
            startBindMobileActivity(false)
        } else if (id == R.id.bgas_ll_restore_mem) {
            accountViewModel.restoreMem { isSuccess: Boolean, message: String ->
            }
        } else if (id == R.id.bgas_ll_subscription_manage) {
            val intent = Intent(this, SubscriptionManageActivity::class.java)
            startActivity(intent)
        } else if (id == R.id.bgas_ll_unregister) {
            val unregisterWarningDialog = UnregisterWarningDialog()

            // 账号服务器连接正常？
            if (AccountConfig.instance.isAccountConnectToServer) {
                if (AccountConfig.instance.thirdPartAvailableSet.contains(0)) {
                    val content = getString(R.string.bgas_unregister_content_hw_server)
                    unregisterWarningDialog.changeDisplayContent(content)
                }
            } else {
                val content = getString(R.string.bgas_unregister_content_hw)
                unregisterWarningDialog.changeDisplayContent(content)
            }

            unregisterWarningDialog.show(supportFragmentManager, "UnregisterWarningDialog")
        } else if (id == R.id.bgas_ll_bind_qq) {
            // An already bound QQ account makes the click a no-op.
            if (bindStatusData?.isBindQQ == true) {
                return
            }

            // The loader stays up until the callback calls hideLoad.
            showLoad()
            accountViewModel.bindQQ { isSuccess, message ->
                hideLoad()

                // The status text follows the success flag, so a failed attempt shows the unbound
                // text.
                binding.bgasTvQqBindStatus.text = getBindText(isSuccess)
            }
            // Shown as soon as the request starts, before its result arrives.
            ToastUtils.showToast(this, "开始绑定QQ", Toast.LENGTH_SHORT)
        } else if (id == R.id.bgas_ll_bind_hw) {

            if (bindStatusData?.isBindHuawei == true) {
                return
            }

            showLoad()
            accountViewModel.bindHW { isSuccess, message ->
                hideLoad()
                binding.bgasTvHwBindStatus.text = getBindText(isSuccess)
            }
            ToastUtils.showToast(this, "开始绑定华为", Toast.LENGTH_SHORT)
        } else if (id == R.id.bgas_ll_bind_xm) {
            if (bindStatusData?.isBindXiaomi == true) {
                return
            }

            showLoad()
            // Unlike the QQ and Huawei branches, this one also shows the returned message.
            accountViewModel.bindXM { aBoolean, message ->
                hideLoad()
                toast(message)
                binding.bgasTvXmBindStatus.text = getBindText(aBoolean)
            }
            ToastUtils.showToast(this, "开始绑定小米", Toast.LENGTH_SHORT)
        } else if (id == R.id.bgas_ll_bind_wx) {
            if (bindStatusData?.isBindWechat == true) {
                return
            }
            showLoad()
            accountViewModel.bindWechat { isSuccess, message ->
                hideLoad()
                toast(message)
                binding.bgasTvWxBindStatus.text = getBindText(isSuccess)
            }
            ToastUtils.showToast(this, "开始绑定微信", Toast.LENGTH_SHORT)
        } else if (id == R.id.bgas_ll_user_agreement) {
            val userAgreementUrl = AccountConfig.instance.userAgreementUrl
            // The URL comes from AccountConfig and opens in whatever app handles ACTION_VIEW; if
            // no app does, startActivity throws ActivityNotFoundException, and this branch does
            // not catch it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(userAgreementUrl)))
        } else if (id == R.id.bgas_ll_privacy_policy) {
            val privacyUrl = AccountConfig.instance.privacyUrl
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)))
        } else if (id == R.id.bgas_ll_personal_info) {
            val personalInfoListUrl = AccountConfig.instance.personalInfoListUrl
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(personalInfoListUrl)))
        } else if (id == R.id.bgas_ll_third_part) {
            val thirdPartShareUrl = AccountConfig.instance.thirdPartShareUrl
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(thirdPartShareUrl)))
        } else if (id == R.id.bgas_tv_sign_out) {
            // The returned message is shown in every case, but the screen closes only on success.
            accountViewModel.logout { isSuccess, message ->
                ToastUtils.showToast(this, message, Toast.LENGTH_SHORT)
                if (isSuccess) {
                    finish()
                }
            }
        } else if (id == R.id.bgas_ll_system_permission) {
            val intent = Intent(this, PermissionActivity::class.java)
            startActivity(intent)
        }
    }

    override fun openDataBind(): Boolean {
        return true
    }

    /**
     * Runs when the user confirms the unregister warning; on failure the message is shown and the
     * screen stays open.
     */
    override fun onConfirm() {
        showLoad()
        accountViewModel.unregister { aBoolean, message ->
            hideLoad()
            toast(message)
            if (aBoolean) {
                finish()
            }
        }
    }

    /**
     * Cancelling leaves the screen unchanged.
     */
    override fun onCancel() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to the view model after super, whatever its request code.
        accountViewModel.onActivityResult(requestCode, resultCode, data)
    }
}
