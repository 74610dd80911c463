/*
 * Gives IPlatformSpecificIAccountManagerV2 implementations no-op defaults. Each sign-in, login,
 * bind, logout, silent-login and cancel call returns ResultModel.DEFAULT until a subclass
 * overrides it. The profile fields begin null, and ifDirectLoginServer begins true. Subclasses
 * bridge platform callbacks into coroutines through safeResume.
 */
package com.ralbenex.accountservices.manager

import android.content.Intent
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.ResultModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

abstract class PlatformSpecificIAccountManagerV2 : IPlatformSpecificIAccountManagerV2 {


    override var unionId: String? = null
    override var openID: String? = null
    override var accessToken: String? = null
    override var nickname: String? = null
    override var headImg: String? = null
    override var authName: String? = null

    override var ifDirectLoginServer: Boolean = true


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

    override fun attach(activity: ComponentActivity) {

    }

    override fun detach() {

    }


    /**
     * Does nothing by default; a subclass that launches an activity must override it to see the
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * 安全地恢复协程，防止在协程已经取消后尝试恢复它
     */
    protected fun <T> CancellableContinuation<T>.safeResume(t: T) {
        // Resuming an already-resumed continuation throws, so this check drops late or repeated
        // callbacks.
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
