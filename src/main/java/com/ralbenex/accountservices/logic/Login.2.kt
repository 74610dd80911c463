package com.ralbenex.accountservices.logic

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import com.ralbenex.commonbase.utils.safeResume
import com.ralbenex.commonbase.utils.safeResumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The receiver Context is not used; login state comes from the Login singleton.
 */
fun Context.isLogin(): Boolean {
    return Login.getInstance().isLogin()
}

/**
 * 如果没有登录，就去登录，登录成功后，执行loggedInBlock
 */
fun ComponentActivity.ifNoLoginGoLogin(loggedInBlock: () -> Unit) {
    ifNoLoginGoLogin(null, null, loggedInBlock)
}

fun ComponentActivity.ifNoLoginGoLogin(noLoginBlock: (() -> Unit)? = null, loggedInBlock: () -> Unit) {
    ifNoLoginGoLogin(this, this.activityResultRegistry, noLoginBlock, loggedInBlock = loggedInBlock)
}

fun ComponentActivity.ifNoLoginGoLogin(
    notLoginBlock: (() -> Unit)? = null,
    notLaunchLoginBlock: (() -> Unit)? = null,
    loggedInBlock: () -> Unit
) {
    // Both optional blocks are passed by position. The first runs before launch, the second after
    // a result other than 888.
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
    // When already logged in, loggedInBlock runs at once on the calling thread and no login screen
    // is launched.
    if (this.isLogin()) {
        loggedInBlock()
    } else {
        // notLoginBlock runs before the login screen is launched, not after it returns.
        notLoginBlock?.invoke()
        this.launchLoginActivityForResult(lifecycleOwner, registry) {
            // Only result code 888 counts as a successful login. Any other code, such as
            // RESULT_CANCELED from a back press, runs notLaunchLoginBlock instead.
            if (it.resultCode == 888) loggedInBlock()
            else notLaunchLoginBlock?.invoke()
        }
    }
}

/**
 * 启动登录Activity
 */
fun Context.startLoginActivity() {
    startActivity(Login.getInstance().getStartLoginIntent(this))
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
    return Login.getInstance().getLoginActivityResultLauncher(this, owner, registry, callback)
}

/**
 * Suspends until the login activity returns, then resumes with its raw result code. An exception
 * thrown by getLoginActivityResultLauncher resumes the caller with that exception instead.
 */
suspend fun Context.launchLoginActivityGetResult(owner: LifecycleOwner? = null, registry: ActivityResultRegistry): Int =
    suspendCancellableCoroutine { cancellableContinuation ->
        try {
            Login.getInstance().getLoginActivityResultLauncher(this, owner, registry) {
                cancellableContinuation.safeResume(it.resultCode)
            }
        } catch (e: Exception) {
            cancellableContinuation.safeResumeWithException(e)
        }
    }
