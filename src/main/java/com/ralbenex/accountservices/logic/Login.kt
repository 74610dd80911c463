package com.ralbenex.accountservices.logic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter

class Login {


    fun getLoginActivityResultLauncher(
        activityResultCaller: ActivityResultCaller,
        activityResultCallback: ActivityResultCallback<Int>
    ): ActivityResultLauncher<Unit> {

        // The result is the raw resultCode; the returned intent is dropped.
        return activityResultCaller.registerForActivityResult(object :
            ActivityResultContract<Unit, Int>() {
            override fun createIntent(context: Context, input: Unit): Intent {
                return getStartLoginIntent(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Int {
                return resultCode
            }

        }, activityResultCallback)
    }

    // 注册一次性登录启动器：立即打开登录页，收到结果或 owner 销毁时注销
    fun getLoginActivityResultLauncher(
        context: Context,
        owner: LifecycleOwner? = null,
        activityResultRegistry: ActivityResultRegistry,
        activityResultCallback: ActivityResultCallback<ActivityResult>
    ): ActivityResultLauncher<Intent> {

        // Declared before registering because the result callback reads and clears it.
        var launcher: ActivityResultLauncher<Intent>? = null
        var isUnregister = false
        // Without an owner, unregistering happens only when a result arrives.
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // isUnregister prevents a second unregister after the result callback has already
                // done it.
                if (!isUnregister) launcher?.unregister()
                owner.lifecycle.removeObserver(this)
            }

        })

        // The callback unregisters after the first result, so the launcher is single-use.
        launcher = activityResultRegistry.let {
            it.register(
                "activity_rq#login",
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback {
                    activityResultCallback.onActivityResult(it)
                    launcher?.unregister()
                    launcher = null
                    isUnregister = true
                })
        }
        // Launches at once; the returned launcher is already in use.
        launcher?.launch(getStartLoginIntent(context))

        return launcher!!
    }

    fun getStartLoginIntent(context: Context): Intent {
        // Throws when no login activity is configured, and startLoginActivity passes this on.
        val loginActivity =
            AccountConfig.getInstance().loginConfig.loginActivity ?: throw NullPointerException(
                "LoginActivity is null, please set LoginActivity in Login "
            )
        return Intent(context, loginActivity)

    }

    fun isLogin(): Boolean {
        // Logged in means only that a token is present.
        return AccountDataMeter.token != null
    }

    /**
     * When logged out, block is neither run nor queued; the login page opens instead.
     */
    fun ifNoLoginGoLogin(context: Context, block: () -> Unit) {
        if (isLogin()) {
            block.invoke()
        } else {
            startLoginActivity(context)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: Login? = null

        @JvmStatic
        fun getInstance(): Login {
            // Double-checked so the lock is only taken while the instance is still unset.
            if (instance == null) {
                synchronized(Login::class.java) {
                    if (instance == null) {
                        instance = Login()
                    }
                }
            }
            return instance!!
        }
    }

}

fun startLoginActivity(context: Context) {
    val startLoginIntent = Login.getInstance().getStartLoginIntent(context)
    context.startActivity(startLoginIntent)
}
