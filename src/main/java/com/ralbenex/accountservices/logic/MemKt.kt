/*
 * Opens the member plan page from a Context, activity or fragment. It routes through login first
 * when no user is logged in and the remote config's loginBeforeMemPage flag is true. Each entry
 * point writes its source marker into the shared Mem singleton's fromSourcePage before launching,
 * so overlapping callers overwrite each other and the latest write wins. The plain start calls go
 * through the callback or suspend loginIntercept helpers. The launcher variants wrap Mem's result
 * launcher and check the token at launch time, where login result 888 continues to the member page
 * and anything else reports 3.
 */
@file:JvmName("MemKt")

package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.MainThread
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.commonbase.utils.safeResume
import com.ralbenex.commonbase.utils.safeResumeWithException
import com.ralbenex.commonbase.utils.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 打开选择会员套餐页面，
 * 合规：如果获取到是否需要登录后再打开的参数为true，则自动带上登录判断和调整
 */
fun Context.startMemActivity() {
    // Passes the literal string "null" as the source marker, as every default overload in this
    // file does.
    startMemActivity("null")
}

/**
 * 打开选择会员套餐页面，
 * 合规：如果获取到是否需要登录后再打开的参数为true，则自动带上登录判断和调整
 */
fun Context.startMemActivity(fromSourcePage: String) {
    // doNotLogin opens the page but doLogin is empty, so when the login flow reports its logged-in
    // block the page is not opened from here. The marker is written only when the page is actually
    // started.
    loginIntercept({
        Mem.getInstance().fromSourcePage = fromSourcePage
        startActivity(Mem.getInstance().getStartMemIntent(this))
    }, { })
}

/**
 * 打开选择会员套餐页面，
 * 合规：如果获取到是否需要登录后再打开的参数为true，则自动带上登录判断和调整
 */
fun ComponentActivity.startMemActivity(fromSourcePage: String) {
    // Runs in the activity's lifecycleScope because loginIntercept suspends; the coroutine is
    // cancelled if the activity is destroyed before it resumes.
    lifecycleScope.launch {
        // false means nothing intercepted (already logged in, flag not true, or login not
        // launched), so the page opens; true skips it.
        if (!loginIntercept()) {
            Mem.getInstance().fromSourcePage = fromSourcePage
            startActivity(Mem.getInstance().getStartMemIntent(this@startMemActivity))
        }
    }
}

fun ComponentActivity.startMemActivityForResult(requestCode: Int) {
    startMemActivityForResult("null", requestCode)
}

/**
 * 打开选择会员套餐页面 且监听返回结果，
 * 合规：如果获取到是否需要登录后再打开的参数为true，则自动带上登录判断和调整
 */
fun ComponentActivity.startMemActivityForResult(fromSourcePage: String, requestCode: Int) {
    lifecycleScope.launch {
        // Unlike the plain start, the marker is written before the login check, so it is set even
        // when the page is not opened.
        Mem.getInstance().fromSourcePage = fromSourcePage
        if (!loginIntercept()) {
            // requestCode goes straight to startActivityForResult, so the result arrives in this
            // activity's onActivityResult.
            startActivityForResult(Mem.getInstance().getStartMemIntent(this@startMemActivityForResult), requestCode)
        }
    }
}

/**
 * The callback receives the member page's Int result, or 3 when login is declined.
 */
fun ActivityResultCaller.registerMemActivityResultCallback(activityResultCallback: ActivityResultCallback<Int>): ActivityResultLauncher<Unit> =
    registerMemActivityResultCallback("null", activityResultCallback)

/**
 * 注册一个监听器，在会员页面 返回之后 回传数据
 * fromSourcePage 进入会员页面的来源标记
 * activityResultCallback 回调对象
 */
fun ActivityResultCaller.registerMemActivityResultCallback(fromSourcePage: String, activityResultCallback: ActivityResultCallback<Int>): ActivityResultLauncher<Unit> {
    // The source marker is written to the shared singleton when registering and again when this
    // launcher is launched.
    Mem.getInstance().fromSourcePage = fromSourcePage
    // The anonymous launcher is built during registration, so both inner launchers below are
    // obtained from this caller at that time, not at launch.
    return object : ActivityResultLauncher<Unit>() {
        val memLauncher = Mem.getInstance().getMemActivityResultLauncher(this@registerMemActivityResultCallback, activityResultCallback)

        /**
         * Holds the options from the last launch that needed login, so the deferred member launch
         * in the login callback can reuse them; it stays null until such a launch.
         */
        var pendingOptions: ActivityOptionsCompat? = null

        /**
         * Created once per registration, whether or not login is ever needed later.
         */
        val loginLauncher = Login.getInstance().getLoginActivityResultLauncher(this@registerMemActivityResultCallback, ActivityResultCallback {
            //登录页返回888时继续进入会员页面
            if (it == 888) {
                // Continues with the options that were passed to launch.
                memLauncher.launch(Unit, pendingOptions)
            } else { //退出不进入会员页面
                // Any login result other than 888 reports 3 to the caller.
                activityResultCallback.onActivityResult(3)
            }
        })

        /**
         * The contract reported is the member page's, even when a launch goes to login first.
         */
        override val contract: ActivityResultContract<Unit, *>
            get() = memLauncher.contract

        /**
         * Decides at each launch, not at registration. Example: token null and loginBeforeMemPage
         * true goes to login; token "" with remoteConfig null compares null == true, which is
         * false, so the member page opens directly.
         */
        override fun launch(input: Unit, options: ActivityOptionsCompat?) {
            Mem.getInstance().fromSourcePage = fromSourcePage
            if (AccountDataMeter.getToken().isNullOrBlank() && AccountConfig.instance.remoteConfig?.loginBeforeMemPage == true) {
                //未登录 且需要登录后再进入会员页面
                pendingOptions = options
                // Uses the no-argument launch extension below, so the login page opens without
                // options.
                loginLauncher.launch()
            } else {
                //已登录 或不需要登录
                memLauncher.launch(input, options)
            }
        }

        override fun unregister() {
            return memLauncher.unregister()
        }
    }
}

/**
 * Shorthand so Unit-input launchers can be started without passing Unit; no options are given.
 */
fun ActivityResultLauncher<Unit>.launch() {
    launch(Unit)
}

fun Fragment.launchMemActivityForResult(activityResultCallback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> =
    launchMemActivityForResult("null", activityResultCallback)

fun Fragment.launchMemActivityForResult(fromSourcePage: String, activityResultCallback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> {
    Mem.getInstance().fromSourcePage = fromSourcePage
    // requireActivity throws IllegalStateException when the fragment is not attached, and the
    // launcher is registered on the activity, not the fragment.
    return this.requireActivity().launchMemActivityForResult(fromSourcePage, activityResultCallback)
}

fun ComponentActivity.launchMemActivityForResult(activityResultCallback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> =
    launchMemActivityForResult("null", activityResultCallback)

fun ComponentActivity.launchMemActivityForResult(fromSourcePage: String, activityResultCallback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> {
    Mem.getInstance().fromSourcePage = fromSourcePage
    return object : ActivityResultLauncher<Intent>() {
        /**
         * The activity serves as context and lifecycle owner, together with its own registry.
         */
        val memLauncher = Mem.getInstance().getMemActivityResultLauncher(this@launchMemActivityForResult, this@launchMemActivityForResult, this@launchMemActivityForResult.activityResultRegistry, activityResultCallback)

        override val contract: ActivityResultContract<Intent, *>
            get() = memLauncher.contract

        /**
         * Same gate as the Unit variant, but the login launcher is created on every launch that
         * needs it rather than once at registration.
         */
        override fun launch(input: Intent, options: ActivityOptionsCompat?) {
            Mem.getInstance().fromSourcePage = fromSourcePage
            if (AccountDataMeter.getToken().isNullOrBlank() && AccountConfig.instance.remoteConfig?.loginBeforeMemPage == true) {
                //未登录 且需要登录后再进入会员页面
                // Registers on the activity's registry, which is allowed after the activity has
                // started, and opens the login page at once.
                Login.getInstance().getLoginActivityResultLauncher(this@launchMemActivityForResult, this@launchMemActivityForResult, this@launchMemActivityForResult.activityResultRegistry, ActivityResultCallback {
                    //登录页返回888时继续进入会员页面
                    if (it.resultCode == 888) {
                        // input and options are captured from this launch call, so the member page
                        // opens with the same Intent after login.
                        memLauncher.launch(input, options)
                    } else { //退出不进入会员页面
                        // Mirrors the Unit variant: a declined login delivers result code 3 with no
                        // data Intent.
                        activityResultCallback.onActivityResult(ActivityResult(3, null))
                    }
                })
            } else {
                //已登录 或不需要登录
                memLauncher.launch(input, options)
            }
        }

        override fun unregister() {
            return memLauncher.unregister()
        }
    }
}

/*协程方式回传*/
/**
 * 打开会员页面 且回传结果
 */
suspend fun ComponentActivity.launchMemActivityGetResult(owner: LifecycleOwner? = null, registry: ActivityResultRegistry): Int =
    launchMemActivityGetResult("null", owner, registry)

/**
 * 打开会员页面 且回传结果
 * fromSourcePage 会员进入的来源埋点参数
 */
suspend fun ComponentActivity.launchMemActivityGetResult(fromSourcePage: String, owner: LifecycleOwner? = null, registry: ActivityResultRegistry): Int {
    // Written before the check, so the marker is set even when 3 is returned.
    Mem.getInstance().fromSourcePage = fromSourcePage
    // true means the login flow reported its logged-in block; the member page is skipped and 3
    // returned, the same code the launchers give for a declined login.
    if (loginIntercept()) { //判断是否需要登录 且不是已经登录了
        return 3
    }
    // Suspends until the callback given to getMemActivityResultLauncher delivers a result; the
    // caller gets that ActivityResult's resultCode.
    return suspendCancellableCoroutine { cancellableContinuation ->
        try {
            Mem.getInstance().getMemActivityResultLauncher(this, owner, registry) {
                cancellableContinuation.safeResume(it.resultCode)
            }
        } catch (e: Exception) {
            // An exception while obtaining the launcher is passed to the caller through the
            // continuation instead of leaving it suspended.
            cancellableContinuation.safeResumeWithException(e)
        }
    }
}

/**
 * 打开会员页面 且回传结果
 */
suspend fun ComponentActivity.launchMemActivityGetResult(): Int =
    launchMemActivityGetResult("null")

/**
 * 打开会员页面 且回传结果
 * fromSourcePage 会员进入的来源埋点参数
 */
suspend fun ComponentActivity.launchMemActivityGetResult(fromSourcePage: String): Int {
    Mem.getInstance().fromSourcePage = fromSourcePage
    // This activity is both the lifecycle owner and the registry source.
    return launchMemActivityGetResult(fromSourcePage, this, this.activityResultRegistry)
}

/**
 * 打开会员页面 且回传结果
 */
suspend fun Fragment.launchMemActivityGetResult(): Int =
    launchMemActivityGetResult("null")

/**
 * 打开会员页面 且回传结果
 * fromSourcePage 会员进入的来源埋点参数
 */
suspend fun Fragment.launchMemActivityGetResult(fromSourcePage: String): Int {
    Mem.getInstance().fromSourcePage = fromSourcePage
    // The fragment is the lifecycle owner but the registry is the host activity's; requireActivity
    // throws if the fragment is detached.
    return this.requireActivity().launchMemActivityGetResult(fromSourcePage, this, this.requireActivity().activityResultRegistry)
}

/**
 * 原始上下文过度页
 */
private fun Context.loginIntercept(doNotLogin: () -> Unit, doLogin: () -> Unit) {
    // Example: not logged in with the flag true goes to the activity path; logged in, or flag
    // false or null, runs doNotLogin at once. If neither this Context nor the top activity is a
    // ComponentActivity, the safe call skips everything and neither callback runs.
    if (!isLogin() && AccountConfig.instance.remoteConfig?.loginBeforeMemPage == true) {
        //未登录 且 需要登录后才可以打开会员页面
        //需要判断当前Context的上下文是否是Activity 不是则不走该流程的代码
        try {
            ((this as? ComponentActivity) ?: (ActivityUtils.getTopActivity() as? ComponentActivity))
                ?.loginIntercept(doNotLogin, doLogin)
        } catch (e: Exception) {
            // An exception from the cast chain or the activity path falls back to doNotLogin.
            e.printStackTrace()
            doNotLogin()
        }
    } else {
        doNotLogin()
    }
}

/**
 * 拦截页面
 */
private fun ComponentActivity.loginIntercept(doNotLogin: () -> Unit, doLogin: () -> Unit) {
    // Rechecks the login state on the main thread inside the activity's lifecycleScope, since it
    // may change between the Context check and this coroutine running.
    lifecycleScope.launch(Dispatchers.Main) {
        if (!isLogin() && AccountConfig.instance.remoteConfig?.loginBeforeMemPage == true) {
            //未登录 且需要登录后再进入会员页面
            try {
                // The toast runs from notLoginBlock, loggedInBlock maps to doLogin and
                // notLaunchLoginBlock to doNotLogin; ifNoLoginGoLogin decides which block fires.
                ifNoLoginGoLogin(notLoginBlock = { ToastUtils.showToast(this@loginIntercept, R.string.bgas_please_login, 0) }, loggedInBlock = {
                    //登录成功,需要进入会员页面
                    doLogin()
                }, notLaunchLoginBlock = { doNotLogin() })
            } catch (e: Exception) {
                e.printStackTrace()
                doNotLogin()
            }
        } else {
            doNotLogin()
        }
    }
}

/**
 * 拦截页面
 */
private suspend fun Context.loginIntercept(): Boolean {
    // Returns false, meaning proceed, in every case except the activity path returning true:
    // logged in, flag not true, no ComponentActivity found, or an exception.
    return if (!isLogin() && AccountConfig.instance.remoteConfig?.loginBeforeMemPage == true) {
        //未登录 且 需要登录后才可以打开会员页面
        //需要判断当前Context的上下文是否是Activity 不是则不走该流程的代码
        try {
            ((this as? ComponentActivity) ?: (ActivityUtils.getTopActivity() as? ComponentActivity))
                ?.let {
                    // Switches to the main thread because the activity variant is marked
                    // @MainThread.
                    withContext(Dispatchers.Main) {
                        it.loginIntercept()
                    }
                } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    } else {
        false
    }
}

/**
 * 拦截页面
 */
@MainThread
private suspend fun ComponentActivity.loginIntercept(): Boolean {
    // Suspends until one of the ifNoLoginGoLogin blocks resumes it. Only loggedInBlock yields
    // true, while notLoginBlock shows the toast and does not resume it.
    return suspendCancellableCoroutine {
        if (!isLogin() && AccountConfig.instance.remoteConfig?.loginBeforeMemPage == true) {
            //未登录 且需要登录后再进入会员页面
            try {
                ifNoLoginGoLogin(notLoginBlock = { ToastUtils.showToast(this@loginIntercept, R.string.bgas_please_login, 0) }, loggedInBlock = {
                    //登录成功,需要进入会员页面
                    it.safeResume(true)
                }, notLaunchLoginBlock = {
                    it.safeResume(false)
                })
            } catch (e: Exception) {
                // A thrown exception resumes with false rather than leaving the caller suspended.
                e.printStackTrace()
                it.safeResume(false)
            }
        } else {
            it.safeResume(false)
        }
    }

}
