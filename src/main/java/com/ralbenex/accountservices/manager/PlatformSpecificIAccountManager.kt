/*
 * Provides a deprecated abstract base for IPlatformSpecificIAccountManager, and the annotation
 * points callers to PlatformSpecificIAccountManagerV2. Every ResultModel-returning operation
 * answers ResultModel.DEFAULT, and the lifecycle and query hooks do nothing, so a subclass
 * overrides only what its platform supports. The nullable profile fields start empty until a
 * subclass fills them. safeResume lets subclasses hand callback results back to a suspended
 * coroutine.
 */
package com.ralbenex.accountservices.manager

import android.content.Intent
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.ResultModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@Deprecated("已废弃,请调用 PlatformSpecificIAccountManagerV2",
    ReplaceWith("PlatformSpecificIAccountManagerV2", "com.ralbenex.accountservices.manager.PlatformSpecificIAccountManagerV2"))
abstract class PlatformSpecificIAccountManager : IPlatformSpecificIAccountManager {


    override var unionId: String? = null
    override var openID: String? = null
    override var accessToken: String? = null
    override var nickname: String? = null
    override var headImg: String? = null
    override var authName: String? = null

    /**
     * Starts true; the base class never reads or changes it.
     */
    override var ifDirectLoginServer: Boolean = true


    /**
     * The same DEFAULT fallback applies to login, bind, logout, silentLogin and
     * cancelAuthorization.
     */
    override suspend fun onlySignIn(): ResultModel {
        return ResultModel.DEFAULT

    }

    override suspend fun login(): ResultModel {
        return ResultModel.DEFAULT
    }

    override suspend fun bind(): ResultModel {
        return ResultModel.DEFAULT
    }

    override suspend fun logout(): ResultModel {
        return ResultModel.DEFAULT
    }

    /**
     * attach and detach are empty, so a subclass that keeps the activity must clear it itself.
     */
    override fun attach(activity: ComponentActivity) {

    }

    override fun detach() {

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * 安全地恢复协程，防止在协程已经取消后尝试恢复它
     */
    protected fun <T> CancellableContinuation<T>.safeResume(t: T) {
        // isActive turns false once the continuation is cancelled or already resumed, so a second
        // callback is skipped instead of throwing.
        if (isActive) {
            resume(t)
        }
    }

    override suspend fun queryUserInfo() {

    }

    override suspend fun queryMemState() {

    }

    override suspend fun silentLogin(): ResultModel {
        return ResultModel.DEFAULT
    }

    override suspend fun cancelAuthorization(): ResultModel {
        return ResultModel.DEFAULT
    }

}
