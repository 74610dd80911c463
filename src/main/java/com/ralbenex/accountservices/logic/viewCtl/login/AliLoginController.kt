/*
 * Sets up one-tap login through an IAli service, plus the third-party login icons shown on its
 * page. setCustomConfig and setCustomIconRetriever must be called before init, because init reads
 * aliAccountConfig and the icon panel reads customIconRetriever. init stores the chosen config in
 * AccountConfig and starts each loaded IAli service. It also registers token handlers that log in
 * through AccountViewModel and then close the page or the activity. The ali field is set in init,
 * and every later click and callback uses it to close the login view.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.accountservices.logic.view.dialog.ToOtherAppDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.manager.AliAccountConfig
import com.ralbenex.accountservices.manager.IAbstractPnsViewDelegate
import com.ralbenex.accountservices.manager.IAli
import com.ralbenex.accountservices.utils.ServiceLoaderProvider
import com.ralbenex.accountservices.utils.ToastUtils
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog
import com.ralbenex.commonbase.base.dialog.LoadDialogHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils

class AliLoginController {

    /**
     * Set only in init, to the last service the loader yields; it stays null before init, so the
     * calls routed through it are skipped until then.
     */
    private var ali: IAli? = null
    private var aliAccountConfig : AliAccountConfig ? = null
    private var customIconRetriever : CustomIconRetriever? = null
    fun setCustomConfig(aliAccountConfig: AliAccountConfig){
        this.aliAccountConfig = aliAccountConfig

    }
    fun setCustomIconRetriever(customIconRetriever: CustomIconRetriever){
        this.customIconRetriever = customIconRetriever
    }
    /**
     * Forwards the callback to the stored service, so it only takes effect when called after init.
     */
    fun setOnActivityResult(onActivityResult : (Int?, Int?, Intent?)->Unit){
        ali?.setOnActivityResult(onActivityResult)
    }
    fun init(activity: Activity, accountViewModel: AccountViewModel, backDrawableRes : Int, toBindPhone : ()->Unit):AliLoginController{
        var accountConfig = AccountConfig.instance
        // A config given through setCustomConfig is used unchanged; only when none was given is a
        // default built with the bundled layout, the view wiring below and the two privacy links.
        var acfig = aliAccountConfig?: AliAccountConfig().also {
                it.setLayout(R.layout.bgas_ali_one_key_login, object : IAbstractPnsViewDelegate {
                    override fun onViewCreated(view: View) {
                        val otherWays = view.findViewById<LinearLayout>(R.id.bgas_ll_other)
                        val otherTitle = view.findViewById<TextView>(R.id.bgas_tv_other_title)
                        initThirdPartPanel(activity, otherWays, otherTitle,accountViewModel,toBindPhone)

                        view.findViewById<TextView>(R.id.bgas_btn_other_login).let {
                            it.setOnClickListener {
                                if (!CheckFastClick.isFastClick()){
                                    ali?.quitLoginView()
                                }

                            }
                        }

                        view.findViewById<ImageView>(R.id.bgas_iv_back).let {
                            it.setImageResource(backDrawableRes)
                            it.setOnClickListener {
                                ali?.quitLoginView()
                            }
                        }
                    }

                })

                it.setAppPrivacyOne("《"+activity.getString(R.string.bgas_setting_user_agreement_privacy)+"》", accountConfig.userAgreementUrl)
                it.setAppPrivacyTwo("《"+activity.getString(R.string.bgas_setting_privacy_policy)+"》", accountConfig.privacyUrl)
                it.setAppPrivacyColor(Color.BLACK, R.color.bgas_mem_bg)
            }

        accountConfig.aliAccountConfig = acfig;
        // Each service found is initialised, asked for a token and then stored in this.ali,
        // overwriting the one before. With several services, the handlers of all of them close the
        // view through the last one.
        val iterator = ServiceLoaderProvider.loadServices(IAli::class.java).iterator()
        while (iterator.hasNext()) {
            val service = iterator.next()
            service.initAli(activity)
            service.getLoginTokenFromAli()
            this.ali = service

            // 设置成功拿到token的代理
            service?.setOnTokenGetSuccess { code, retData ->
                if (null == retData) return@setOnTokenGetSuccess
                // A null retData is ignored above; code 1000 logs in with the token, 1002 and 2005
                // close the view and the activity, and any other code does nothing.
                when (code) {
                    1000 -> {
                        if (null == retData.token) return@setOnTokenGetSuccess
                        // The message is shown whatever the outcome; on success a BaseActivity
                        // finishes through accountOperationFinish and any other activity is simply
                        // finished.
                        accountViewModel.loginWithToken(retData.token!!) { success, msg ->
                            ToastUtils.showToast(activity, msg, 0)
                            if (success) {
                                // 关闭一键登录页面
                                ali?.quitLoginView()
                                if (activity is BaseActivity){
                                    activity.accountOperationFinish(accountViewModel)
                                }else{
                                    activity.finish()
                                }
                            }

                        }
                    }
                    1002, 2005 -> {
                        ali?.quitLoginView()
                        activity.finish()
                    }
                }
            }
            service?.setOnTokenGetFail { code, retData ->
                if (null == retData) return@setOnTokenGetFail
                // On failure, 1002 also finishes the activity, while every other code only closes
                // the login view and leaves the activity open.
                when (code) {
                    1002 -> {
                        ali?.quitLoginView()
                        activity.finish()

                    }
                    else -> {
                        ali?.quitLoginView()
                    }
                }
            }
        }

        return this
    }




    /**
     * Adds one clickable logo to the panel for each code in thirdPartAvailableSet that has an
     * icon; a click only proceeds to the confirm dialog and the login when the privacy box in the
     * one-tap view is checked.
     */
    private fun initThirdPartPanel(
        activity: Activity,
        thirdPartPanel: LinearLayout,
        otherLabel: TextView,
        accountViewModel: AccountViewModel,
        toBindPhone : ()->Unit
    ) {
        val thirdPartAvailableSet = AccountConfig.instance.thirdPartAvailableSet

        // 无可用第三方
        if (thirdPartAvailableSet.isEmpty()) {
            otherLabel.isVisible = false
            return
        }

        // Sorting shows logos in ascending code order, so a set {3, 0} places the 0 logo first;
        // codes with no logo are skipped.
        thirdPartAvailableSet.toSortedSet().forEach { thirdCode ->
            val logoSrc = getThirdLogo(thirdCode) ?: return@forEach
            val imageView = ImageView(activity)
            imageView.setImageResource(logoSrc)
            thirdPartPanel.addView(imageView)
            imageView.setPadding(30, 0, 30, 0)
            imageView.setOnClickListener {
                // The tag is recorded before the privacy check, so it changes even when the tap is
                // refused.
                accountViewModel.currentTag = thirdCode
                if (ali?.getIfPrivacyChecked() == true){
                    LogUtils.e("rust","ali?.getIfPrivacyChecked() ${ali?.getIfPrivacyChecked()} activity $activity")
                    // 进入对应的第三方登录页面
                    val topActivity = ActivityUtils.getTopActivity()
                    // Both dialogs are attached to the top activity at tap time, which may differ
                    // from the activity passed in.
                    ToOtherAppDialog(topActivity).setConfirmCallback {

                        val dialog = LoadDialog(topActivity)
                        LoadDialogHelper.showLoad(topActivity, dialog, false, 0L)
                        // Hides the loader first; success closes the view and finishes the
                        // activity, resCode 2201 closes it and hands off to toBindPhone, and any
                        // other failure only closes the view.
                        accountViewModel.login { success, msg, resCode ->
                            LoadDialogHelper.hideLoad(topActivity, dialog)
                            if (success){
                                // 关闭一键登录页面
                                ali?.quitLoginView()
                                if (activity is BaseActivity){
                                    activity.accountOperationFinish(accountViewModel)
                                }else{
                                    activity.finish()
                                }


                            }else if (resCode == "2201"){
                                // 关闭一键登录页面
                                ali?.quitLoginView()
                                // 需要绑定手机号
                                toBindPhone()
                            }else{
                                ali?.quitLoginView()
                            }

                            ToastUtils.showToast(activity, msg, 0)
                        }
                    }.show()
                }else{
                    ToastUtils.showToast(activity,"请同意隐私政策和用户协议", 0)
                }




            }
        }


    }

    /**
     * A non-null icon from customIconRetriever wins, otherwise the bundled mipmap is used; code 2
     * with a null retriever result gives bgas_ic_template_1_qq, and codes outside 0 to 3 give
     * null.
     */
    private fun getThirdLogo(thirdCode: Int): Int? {
        return when (thirdCode) {
            0 -> customIconRetriever?.getHWIcon() ?: R.mipmap.bgas_ic_template_1_hw
            1 -> customIconRetriever?.getXMIcon() ?: R.mipmap.bgas_ic_template_1_xm
            2 -> customIconRetriever?.getQQIcon() ?: R.mipmap.bgas_ic_template_1_qq
            3 -> customIconRetriever?.getWXIcon() ?: R.mipmap.bgas_ic_template_1_wx
            else -> null
        }
    }




}
