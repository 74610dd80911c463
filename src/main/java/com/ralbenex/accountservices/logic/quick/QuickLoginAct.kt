/*
 * Hosts the login privacy dialog and, once the user agrees, runs a platform login whose outcome
 * becomes the activity result before the activity finishes. The companion registers a one-shot
 * launcher on a given ActivityResultRegistry, starts this activity at once and forwards its result
 * to the caller. The launcher is unregistered after the first result or when the optional
 * lifecycleOwner is destroyed, whichever comes first. Two shared holders let both paths see the
 * launcher and whether it was already released.
 */
package com.ralbenex.accountservices.logic.quick

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.commonbase.base.act.BaseActivity
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 *   快速登录页面
 */
class QuickLoginAct : BaseActivity() {
    override val layoutResId: Int get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val act = this@QuickLoginAct
        // The activity is attached to the dispatcher before any login call is made through it.
        AccountManagerDispatcherV2.getInstance().attach(this)
        val loginDialog: LoginPrivacyDialog = LoginPrivacyDialog(act)
        //这里再弹出是显示还是不登录
        loginDialog.apply {

            // Declining closes the dialog and finishes without calling setResult.
            noAgreeClick = {
                dismiss()
                act.finish()
            }

            agreeClick = {
                lifecycleScope.launch {
                    act.showLoad(true)
                    //走登录
                    val result = AccountManagerDispatcherV2.getInstance().directPlatformLogin()
                    // A null login result ends the flow without calling setResult.
                    result ?: run {
                        act.hideLoad()
                        dismiss()
                        act.finish()
                        return@launch
                    }
                    act.hideLoad()
                    AsLog.loge("test","login result: ${result.code}")
                    when {
                        // Code 2201 is tested before ifSuccess, so a 2201 result never takes the
                        // success branch. It sets 889 when no token is stored. Otherwise it binds
                        // with 1 or 0, chosen by the agreementConfig flag, and sets 888 only if
                        // the bind succeeds.
                        result.code == "2201" -> {
                            if (AccountDataMeter.getToken() == null) {
                                act.setResult(889)
                                dismiss()
                                act.finish()
                                return@launch
                            }
                            val bindResult = AccountManagerDispatcherV2.getInstance().bindThirdPart(
                                if (AccountConfig.instance.agreementConfig.isXiaomi) 1 else 0
                            )
                            if (bindResult.ifSuccess) {
                                act.setResult(888)
                            }
                            dismiss()
                            act.finish()
                            return@launch
                        }

                        result.ifSuccess -> {
                            act.setResult(888)
                            dismiss()
                            act.finish()
                            return@launch
                        }

                        else -> {
                            // Any other result finishes without a result. Every branch dismisses
                            // the dialog before finishing.
                            dismiss()
                            act.finish()
                            return@launch
                        }
                    }
                }
            }
        }.let {
            it.show()
        }

    }

    override fun initUi() {

    }


    companion object {
        fun getQuickActivityResultLauncher(
            context: Context,
            lifecycleOwner: LifecycleOwner? = null,
            activityResultRegistry: ActivityResultRegistry,
            activityResultCallback: ActivityResultCallback<ActivityResult>,
        ): ActivityResultLauncher<Intent> {
            // These holders are shared by the observer and the result callback: one keeps the
            // launcher, the other records whether the callback already unregistered it.
            val resultLuncher = Ref.ObjectRef<ActivityResultLauncher<Intent>>()
            val isUnRegister = Ref.BooleanRef()

            lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    // Skips unregistering when the result callback already did it. With no
                    // lifecycleOwner, this cleanup never runs.
                    if (!isUnRegister.element) {
                        resultLuncher.element?.unregister()
                    }
                    owner.lifecycle.removeObserver(this)
                }
            })

            val luncher = activityResultRegistry
                .register(
                    "activity_rq#quick_login#${UUID.randomUUID()}",
                    ActivityResultContracts.StartActivityForResult()) {
                    activityResultCallback.onActivityResult(it)
                    resultLuncher.element?.unregister()
                    resultLuncher.element = null
                    isUnRegister.element = true
                }
            // The holder is filled before launch because the callback that unregisters through it
            // can only run after launch.
            resultLuncher.element = luncher
            luncher.launch(Intent(context, QuickLoginAct::class.java))
            // The returned launcher has already been launched once.
            return luncher
        }
    }
}
