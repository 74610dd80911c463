/*
 * Builds the membership screen intent from AccountConfig and launches it through the AndroidX
 * Activity Result APIs, with one shared instance from getInstance. Both launcher builders take
 * their intent from getStartMemIntent. The registry variant registers under a random key, launches
 * at once, and unregisters after the first result or when its owner is destroyed. Companion
 * functions hand callbacks to JniLib.m, one of them wrapped as a suspending call.
 */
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
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.commonbase.utils.safeResume
import com.ralbenex.commonbase.utils.safeResumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID

class Mem {
    /**
     * 记录来源页面
     */
    var fromSourcePage: String = ""

    /**
     * 生成启动会员Activity的Intent
     * @param context Context
     * @return 启动会员Activity的Intent
     */
    fun getStartMemIntent(context: Context): Intent {
        // The discount screen wins only when it is enabled and its activity is configured;
        // otherwise the regular screen is used.
        if (UninstallMenuDiscount.isShowDiscountEnabled()) {
            getUninstallMenuDiscountMemIntent(context)?.let { return it }
        }

        // Throws when no membership activity is configured in MemConfig.
        return AccountConfig.instance.memConfig.getMemActivity()?.let { Intent(context, it) }
            ?: throw NullPointerException("memActivity is null, please set memActivity in MemConfig ")
    }

    /**
     * 生成启动卸载次级会员页面Activity的Intent
     * @param context Context
     * @return 启动卸载次级会员页面Activity的Intent
     */
    fun getUninstallMenuDiscountMemIntent(context: Context): Intent? {
        return AccountConfig.instance.memConfig.getUninstallMenuDiscountMemActivity()?.let { Intent(context, it) }
    }


    /**
     * 注册会员Activity的回调，返回值为会员Activity的result
     */
    fun getMemActivityResultLauncher(
        activityResultCaller: ActivityResultCaller,
        activityResultCallback: ActivityResultCallback<Int>
    ): ActivityResultLauncher<Unit> {
        val contract = object : ActivityResultContract<Unit, Int>() {
            override fun createIntent(context: Context, input: Unit): Intent = getStartMemIntent(context)

            // Returns the raw result code and drops the returned intent, so callbacks get values
            // such as RESULT_OK (-1) or RESULT_CANCELED (0).
            override fun parseResult(resultCode: Int, intent: Intent?): Int {
                return resultCode
            }
        }

        return activityResultCaller.registerForActivityResult(contract, activityResultCallback)
    }

    fun getMemActivityResultLauncher(
        context: Context,
        owner: LifecycleOwner? = null,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<ActivityResult>
    ): ActivityResultLauncher<Intent> {
        // A var so that the result callback and the destroy observer, both created before
        // registration returns, can reach the launcher.
        var launcher: ActivityResultLauncher<Intent>? = null

        var ban = false
        // A registration made directly on a registry is not released automatically; with a null
        // owner no observer is added, so release happens only after a result arrives.
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // ban is set once the result path has already unregistered, so this only releases
                // a launcher that never got a result; the observer then removes itself.
                if (!ban) launcher?.unregister()
                owner.lifecycle.removeObserver(this)
            }
        })

        // Each call registers under its own key.
        launcher = registry.register(
            "activity_rq#Mem#${UUID.randomUUID()}",
            ActivityResultContracts.StartActivityForResult()
        ) {
            callback.onActivityResult(it)
            launcher?.unregister()
            launcher = null
            ban = true
        }

        launcher?.launch(getStartMemIntent(context))

        return launcher!!
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: Mem? = null


        /**
         * 根据远程配置决定是否自动进入会员界面
         */
        fun autoMemProgramme(context: Context) {
            // The lambda goes as the first callback and null as the second; when it runs, a
            // missing remote config calls startMemActivity with no source argument, memAutoOpen 1
            // passes "AutoEnter", 2 does so only when the enter count exceeds 1 (count 2 yes,
            // count 1 no), and other values do nothing.
            JniLib.m(context, {
                val remoteConfig = AccountConfig.instance.remoteConfig
                if (remoteConfig != null) {
                    when (remoteConfig.memAutoOpen) {
                        //等于1的时候是第一次启动进入会员，
                        1 -> {
                            context.startMemActivity("AutoEnter")
                        }
                        //等于2的时候是第二次或以上启动进入会员
                        2 -> {
                            if (AccountDataMeter.getEnterAppCount() > 1) {
                                context.startMemActivity("AutoEnter")
                            }
                        }
                    }
                } else {
                    context.startMemActivity()
                }
            }, null)
        }

        /**
         * 根据远程控制数据，进入会员界面
         * @param context Context
         **/
        fun mem(context: Context, iGoForward: (() -> Unit)?, iDoNothing: (() -> Unit)?) {
            JniLib.m(context, iGoForward, iDoNothing)
        }

        /**
         * 根据远程控制数据，进入会员界面 ,且suspend
         * @param context Context
         * @return 是否进入会员界面， true - 进入会员界面，false - 不进入会员界面
         */
        suspend fun mem(context: Context): Boolean = suspendCancellableCoroutine { cancellableContinuation ->
            try {
                // The first callback resumes with false and the second with true; an exception
                // thrown by the call itself is resumed as an exception instead.
                JniLib.m(context, {
                    cancellableContinuation.safeResume(false)
                }, {
                    cancellableContinuation.safeResume(true)
                })
            } catch (e: Exception) {
                cancellableContinuation.safeResumeWithException(e)
            }
        }

        @JvmStatic
        fun getInstance(): Mem {
            // Double-checked locking: the unlocked check skips synchronization once created, and
            // the second check stops two threads that both saw null from each creating an
            // instance.
            if (instance == null) {
                synchronized(Mem::class.java) {
                    if (instance == null) {
                        instance = Mem()
                    }
                }
            }

            return instance!!
        }
    }
}
