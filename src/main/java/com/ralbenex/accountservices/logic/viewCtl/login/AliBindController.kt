/*
 * Runs a one-key phone binding flow through each IAli service that ServiceLoaderProvider finds,
 * and closes the host activity when the flow ends. A page config from setCustomConfig is used if
 * one is set; otherwise init builds a default with a custom layout, button label and privacy
 * links. Either config is published to AccountConfig.instance before any service starts. Each
 * service is initialised, asked for a token and given success and failure callbacks, and a token
 * is passed to the AccountViewModel to bind the phone, or to bind and log in. The ali field ends
 * as the last service loaded, and every callback closes the page through it.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.manager.AliAccountConfig
import com.ralbenex.accountservices.manager.IAbstractPnsViewDelegate
import com.ralbenex.accountservices.manager.IAli
import com.ralbenex.accountservices.manager.TokenRetData
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.accountservices.utils.ServiceLoaderProvider
import com.ralbenex.accountservices.utils.ToastUtils
import com.ralbenex.commonbase.base.act.BaseActivity

class AliBindController {
    private var ali: IAli? = null
    private var aliAccountConfig: AliAccountConfig? = null
    /**
     * Must be called before init to take effect, because init reads the config once and falls back
     * to the built default when it is null.
     */
    fun setCustomConfig(aliAccountConfig: AliAccountConfig) {
        this.aliAccountConfig = aliAccountConfig
    }

    fun init(
        activity: Activity,
        accountViewModel: AccountViewModel,
        backDrawableRes: Int,
        bindOkThenLogin: Boolean,
    ) {
        var aliConfig = aliAccountConfig
        if (aliConfig == null) {
            aliConfig = AliAccountConfig().apply {
                // Runs on the custom layout once it is inflated: hides the other-login row and its
                // title, relabels the other-login button for binding and sets the back icon to
                // backDrawableRes.
                setLayout(R.layout.bgas_ali_one_key_login, object : IAbstractPnsViewDelegate {
                    override fun onViewCreated(view: View) {
                        view.findViewById<LinearLayout>(R.id.bgas_ll_other).visibility = View.GONE
                        view.findViewById<TextView>(R.id.bgas_tv_other_title).visibility = View.GONE
                        view.findViewById<TextView>(R.id.bgas_btn_other_login).apply {
                            text = "绑定其他手机号码"
                            setOnClickListener {
                                // Clicks that CheckFastClick flags as fast are ignored; otherwise
                                // the login page closes while the activity stays open.
                                if (!CheckFastClick.isFastClick()) {
                                    ali?.quitLoginView()
                                }
                            }
                        }

                        view.findViewById<ImageView>(R.id.bgas_iv_back).apply {
                            setImageResource(backDrawableRes)
                            setOnClickListener {
                                if (!CheckFastClick.isFastClick()) {
                                    ali?.quitLoginView()
                                }
                            }
                        }
                    }
                })
                setLogBtnText("本机号码一键绑定")

                // Each agreement title is the localized string wrapped in 《》 brackets and is
                // linked to a URL held in AccountConfig.
                setAppPrivacyOne(
                    "《${activity.getString(R.string.bgas_setting_user_agreement_privacy)}》",
                    AccountConfig.instance.userAgreementUrl
                )
                setAppPrivacyTwo(
                    "《${activity.getString(R.string.bgas_setting_privacy_policy)}》",
                    AccountConfig.instance.privacyUrl
                )
                setAppPrivacyColor(Color.BLACK, R.color.bgas_mem_bg)
            }
        }
        // Published before the service loop runs; a config from setCustomConfig is stored as
        // given, without any of the defaults above.
        AccountConfig.instance.aliAccountConfig = aliConfig

        val services = ServiceLoaderProvider.loadServices(IAli::class.java)
        services.forEach { item ->
            item.initAli(activity)
            item.getLoginTokenFromAli()
            ali = item

            // A null data object is ignored whatever the code is; the code is converted to an Int
            // before matching.
            item.setOnTokenGetSuccess { code, data: TokenRetData? ->
                if (data != null) {
                    // Result codes reported by the one-key login service
                    when (code?.toInt()) {
                        1000 -> {
                            // Code 1000 with a null token does nothing, so the page stays open.
                            data.token?.let {
                                // bindOkThenLogin chooses the view model call, either
                                // bindPhoneAndLogin or bindPhone alone. Both show the returned
                                // message as a toast, then end the flow and close the page whether
                                // or not binding succeeded.
                                if (bindOkThenLogin) {
                                    accountViewModel.bindPhoneAndLogin(it) { ok, msg ->
                                        ToastUtils.showToast(activity, msg, Toast.LENGTH_SHORT)
                                        if (ok) {
                                            // A BaseActivity host closes through
                                            // accountOperationFinish with the view model; any
                                            // other Activity simply finishes.
                                            if (activity is BaseActivity) {
                                                activity.accountOperationFinish(accountViewModel)
                                            } else {
                                                activity.finish()
                                            }
                                            ali?.quitLoginView()
                                        } else {
                                            activity.finish()
                                            ali?.quitLoginView()
                                        }
                                    }
                                } else {
                                    accountViewModel.bindPhone(it) { ok, msg ->
                                        ToastUtils.showToast(activity, msg, Toast.LENGTH_SHORT)
                                        if (ok) {
                                            if (activity is BaseActivity) {
                                                // Unlike the bind-and-login path, the bind-only path
                                                // passes 890 as an extra argument to
                                                // accountOperationFinish.
                                                activity.accountOperationFinish(accountViewModel, 890)
                                            } else {
                                                activity.finish()
                                            }
                                            ali?.quitLoginView()
                                        } else {
                                            activity.finish()
                                            ali?.quitLoginView()
                                        }
                                    }
                                }
                            }
                        }

                        // Codes 1002 and 2005 end the flow in the same way; any other success code
                        // with data leaves both the page and the activity open.
                        1002 -> {
                            activity.finish()
                            ali?.quitLoginView()
                        }

                        2005 -> {
                            activity.finish()
                            ali?.quitLoginView()
                        }

                        else -> {}
                    }
                }

            }

            // The failure code is logged even when data is null, but nothing is closed unless data
            // is present.
            item.setOnTokenGetFail { code, data ->
                AsLog.loge("AliBindController", "onTokenGetFail code = $code")
                if (data != null) {
                    when (code?.toInt()) {
                        // Only code 1002 also finishes the activity; any other failure code, for
                        // example 1001, closes the login page and keeps the activity.
                        1002 -> {
                            activity.finish()
                            ali?.quitLoginView()
                        }

                        else -> {
                            ali?.quitLoginView()
                        }
                    }
                }
            }
        }
    }
}
