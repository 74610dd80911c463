/*
 * Builds the third-party login panel from the configured set of available provider tags and adds
 * one clickable logo per known tag to the view's group. Each click passes a fast-click guard. If
 * the user agreement is already checked, it goes straight to a leave-app confirmation; otherwise
 * an agreement dialog first sets the view model's agreement flag. loginWithThird runs the view
 * model login behind a loading indicator and finishes the activity on success. On code "2201" it
 * asks the view to start phone binding instead. init must run first, since the view reference
 * starts null.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.widget.ImageView
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.accountservices.logic.view.dialog.AgreementListener
import com.ralbenex.accountservices.logic.view.dialog.AgreementTipDialog
import com.ralbenex.accountservices.logic.view.dialog.ToOtherAppDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity

class ThirdLoginController(val activity: BaseActivity, val accountViewModel: AccountViewModel) {
    private var thirdLoginControllerView: ThirdLoginControllerView? = null

    /**
     * The view is stored before the panel is built because initThirdPartPanel reads the group and
     * logos through this reference.
     */
    fun init(thirdLoginControllerView: ThirdLoginControllerView) {
        this.thirdLoginControllerView = thirdLoginControllerView
        initThirdPartPanel()
    }

    /**
     * 初始化第三方登录view
     */
    private fun initThirdPartPanel() {
        // Sorting fixes the logo order by tag value: a configured set {3, 0} adds the tag 0 logo
        // first, then tag 3.
        val thirdSet = AccountConfig.instance.thirdPartAvailableSet.toSortedSet()
        if (thirdSet.size <= 0) {
            thirdLoginControllerView?.hideThirdPartLoginPanel()

        } else {
            thirdLoginControllerView?.displayThirdPartLoginPanel()
            for (i in thirdSet) {
                // Tags outside 0..3 get null from getThirdLogo and are skipped, so no image is
                // added for them.
                val resourceId = getThirdLogo(i) ?: continue
                // If the view returns no group, no logo is added, yet the panel stays displayed.
                thirdLoginControllerView?.getThirdPartLoginViewGroup()?.let {
                    val imageView = ImageView(activity)
                    imageView.setImageResource(resourceId)
                    it.addView(imageView)
                    // Padding is given in pixels, not dp, so spacing varies with screen density.
                    imageView.setPadding(30,0,30,0)
                    imageView.setOnClickListener {
                        if (CheckFastClick.isFastClick()) {
                            return@setOnClickListener
                        }
                        // The LiveData value can be null before anything sets it; only an explicit
                        // true counts as agreed.
                        if (accountViewModel.isUserAgreementChecked.value == true) {//用户已经勾选服务协议
                            //弹出去外部提醒
                            ToOtherAppDialog(activity).setConfirmCallback {
                                loginWithThird(i)
                            }.show()
                            return@setOnClickListener
                        }
                        //弹出登录协议窗口
                        val dialog = AgreementTipDialog()
                        dialog.setAgreementListener(object : AgreementListener {
                            override fun onConfirm() {
                                // Setting the flag here makes later clicks skip the agreement
                                // dialog and go straight to the leave-app confirmation.
                                accountViewModel.isUserAgreementChecked.value = true
                                //弹出去外部提醒
                                dialog.activity?.let {
                                    ToOtherAppDialog(it).setConfirmCallback {
                                        loginWithThird(i)
                                    }.show()
                                }
                            }

                            // Cancelling leaves the agreement flag unchanged, so the next click
                            // shows the agreement dialog again.
                            override fun onCancel() {
                            }
                        })
                        dialog.show(activity.supportFragmentManager, "agreement")
                    }
                }

            }
        }
    }

    /**
     * 获取第三方登录logo
     */

    private fun getThirdLogo(tag: Int): Int? {
        // A logo supplied by the view takes precedence; the bundled mipmap is used only when the
        // view returns null.
        return when (tag) {
            0 -> {//华为
                thirdLoginControllerView?.getHWLoginLogo() ?: R.mipmap.bgas_ic_template_1_hw
            }

            1 -> {//小米
                thirdLoginControllerView?.getXMLoginLogo() ?: R.mipmap.bgas_ic_template_1_xm
            }

            2 -> {//QQ
                thirdLoginControllerView?.getQQLoginLogo() ?: R.mipmap.bgas_ic_template_1_qq

            }

            3 -> {//微信
                thirdLoginControllerView?.getWxLoginLogo() ?: R.mipmap.bgas_ic_template_1_wx

            }

            else -> {
                null
            }
        }
    }


    /**
     * 第三方登录
     */
    fun loginWithThird(tag: Int) {
        activity.showLoad()
        // The provider tag is stored on the view model before login is called, since login itself
        // takes no tag argument.
        accountViewModel.currentTag = tag
        accountViewModel.login { success, message, code ->
            activity.hideLoad()

            if (success) {//登录成功

                activity.accountOperationFinish(accountViewModel)
            } else {//登录失败
                // Code "2201" is the only failure with an extra step; any other failure just shows
                // the message.
                if (code == "2201") {//第三方账号没有服务器绑定账号
                    thirdLoginControllerView?.startBindPhone()
                }
            }
            // The message is toasted in every outcome, including after a successful finish.
            activity.toast(message)
        }
    }
}
