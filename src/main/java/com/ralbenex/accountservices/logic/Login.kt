/*
 * Holds login state, defined as a stored token being present, and builds the intent for the
 * configured login activity. One launcher kind is registered through an ActivityResultCaller and
 * reports only the result code. The other is registered on an ActivityResultRegistry under a
 * random key, launched at once, and unregistered after its first result or when its owner is
 * destroyed. The top-level extensions wrap these: the ifNoLoginGoLogin variants run a block at
 * once when logged in, otherwise open login and run it only when the result code is 888, and a
 * suspend variant turns the one-shot launcher into a returned result code.
 */
package com.ralbenex.accountservices.logic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.commonbase.utils.safeResume
import com.ralbenex.commonbase.utils.safeResumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID

class Login {


    /**
     * The contract maps Unit to the login intent and drops the returned Intent, so the callback
     * receives only resultCode.
     */
    fun getLoginActivityResultLauncher(
        activityResultCaller: ActivityResultCaller,
        activityResultCallback: ActivityResultCallback<Int>
    ): ActivityResultLauncher<Unit> {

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

        // Both values are captured by the lifecycle observer and the result callback, which share
        // them to unregister the launcher only once.
        var launcher: ActivityResultLauncher<Intent>? = null
        var isUnregister = false
        // With a null owner no observer is added, and the launcher stays registered until a result
        // arrives.
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                if (!isUnregister) launcher?.unregister()
                owner.lifecycle.removeObserver(this)
            }

        })

        // A fresh UUID in the key makes each call a separate registry entry, so repeated logins do
        // not replace each other's callbacks.
        launcher = activityResultRegistry.let {
            it.register(
                "activity_rq#login#${UUID.randomUUID()}",
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback {
                    activityResultCallback.onActivityResult(it)
                    launcher?.unregister()
                    launcher = null
                    isUnregister = true
                })
        }
        // The login page opens right away; the returned launcher has already been used.
        launcher?.launch(getStartLoginIntent(context))

        return launcher!!
    }

    /**
     * Every start and launcher path goes through here, so all of them throw when no login activity
     * is configured.
     */
    fun getStartLoginIntent(context: Context): Intent {
        val loginActivity =
            AccountConfig.instance.loginConfig.loginActivity ?: throw NullPointerException(
                "LoginActivity is null, please set LoginActivity in Login "
            )
        return Intent(context, loginActivity)

    }

    /**
     * Only whether a token is stored matters; its value is not checked.
     */
    fun isLogin(): Boolean {
        return AccountDataMeter.getToken() != null
    }

    /**
     * When logged out, login is opened and the block is not run afterwards.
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
        @Volatile
        private var instance: Login? = null

        /**
         * Double-checked locking on the class with a volatile field creates at most one instance.
         */
        @JvmStatic
        fun getInstance(): Login {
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

fun Context.isLogin(): Boolean {
    return Login.getInstance().isLogin()
}

/**
 * 如果没有登录，就去登录，登录成功后，执行loggedInBlock
 */
fun ComponentActivity.ifNoLoginGoLogin(loggedInBlock: () -> Unit) {
    // Neither the not-logged-in hook nor the not-launched hook is set.
    ifNoLoginGoLogin(null, null, loggedInBlock)
}

fun ComponentActivity.ifNoLoginGoLogin(noLoginBlock: (() -> Unit)? = null, loggedInBlock: () -> Unit) {
    // The activity is passed as lifecycle owner, so its destruction unregisters a pending
    // launcher.
    ifNoLoginGoLogin(this, this.activityResultRegistry, noLoginBlock, loggedInBlock = loggedInBlock)
}

fun ComponentActivity.ifNoLoginGoLogin(
    notLoginBlock: (() -> Unit)? = null,
    notLaunchLoginBlock: (() -> Unit)? = null,
    loggedInBlock: () -> Unit
) {
    ifNoLoginGoLogin(this, this.activityResultRegistry, notLoginBlock, notLaunchLoginBlock, loggedInBlock)
}

fun Context.ifNoLoginGoLogin(
    lifecycleOwner: LifecycleOwner? = null,
    registry: ActivityResultRegistry,
    loggedInBlock: () -> Unit
) {
    ifNoLoginGoLogin(lifecycleOwner, registry, null, loggedInBlock = loggedInBlock)
}

@MainThread
fun Context.ifNoLoginGoLogin(
    lifecycleOwner: LifecycleOwner? = null,
    registry: ActivityResultRegistry,
    notLoginBlock: (() -> Unit)? = null,
    notLaunchLoginBlock: (() -> Unit)? = null,
    loggedInBlock: () -> Unit
) {
    // Logged in: only loggedInBlock runs. Logged out: notLoginBlock runs first, then the login
    // page opens.
    if (this.isLogin()) {
        loggedInBlock()
    } else {
        notLoginBlock?.invoke()
        this.launchLoginActivityForResult(lifecycleOwner, registry) {
            // Example: the login page finishing with 888 runs loggedInBlock; backing out with
            // RESULT_CANCELED (0) runs notLaunchLoginBlock instead.
            if (it.resultCode == 888) loggedInBlock()
            else notLaunchLoginBlock?.invoke()
        }
    }
}

/**
 * 启动登录Activity
 */
fun Activity.startLoginActivity() {
    startActivity(Login.getInstance().getStartLoginIntent(this))
}

/**
 * 启动登录Activity
 */
fun Activity.startLoginActivityForResult(requestCode: Int) {
    startActivityForResult(Login.getInstance().getStartLoginIntent(this), requestCode)
}

/**
 * 请在onCreate方法中调用注册
 */
fun ActivityResultCaller.registerLoginActivityResultCallback(callback: ActivityResultCallback<Int>): ActivityResultLauncher<Unit> {
    // Returns the raw result code of the login page to the callback on each launch.
    return Login.getInstance().getLoginActivityResultLauncher(this, callback)
}

/**
 * 启动登录Activity,并设置回调
 */
fun Context.launchLoginActivityForResult(
    owner: LifecycleOwner? = null,
    registry: ActivityResultRegistry,
    callback: ActivityResultCallback<ActivityResult>
): ActivityResultLauncher<Intent> {
    // Opens login immediately and hands the full ActivityResult, including the returned Intent, to
    // the callback.
    return Login.getInstance().getLoginActivityResultLauncher(this, owner, registry, callback)
}

suspend fun Context.launchLoginActivityGetResult(owner: LifecycleOwner? = null, registry: ActivityResultRegistry): Int =
    suspendCancellableCoroutine { cancellableContinuation ->
        try {
            // The continuation resumes with the login result code, and a failure while building,
            // registering or launching resumes it with that exception.
            Login.getInstance().getLoginActivityResultLauncher(this, owner, registry) {
                cancellableContinuation.safeResume(it.resultCode)
            }
        } catch (e: Exception) {
            cancellableContinuation.safeResumeWithException(e)
        }
    }
