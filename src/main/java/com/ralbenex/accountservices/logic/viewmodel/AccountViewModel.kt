/*
 * Sits between the account screens and AccountManagerDispatcherV2. Each public action starts the
 * dispatcher call in viewModelScope on the IO dispatcher and hands the outcome to a callback on
 * the main thread, mostly through executeAsync. currentTag is shared state: the bind-third-party
 * methods set it, bindPhone resets it to -1, and login, bindPhoneAndLogin and onActivityResult
 * pass it on, so a third-party bind must run before the calls that read it. Profile data from
 * AccountDataMeter becomes a UserInfoUiState, built once at construction and rebuilt by
 * refreshUserInfoForCompose. Agreement consent is kept in both a LiveData and a StateFlow.
 */
package com.ralbenex.accountservices.logic.viewmodel

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.UninstallMenuDiscount
import com.ralbenex.accountservices.logic.compose.usercenter.UserInfoUiState
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.BindData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * @Description 账户相关的ViewModel
 */
class AccountViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    // 手机号输入
    var phoneNumberInput: String = ""

    // 协议是否勾选（初始为false）
    var isUserAgreementChecked: MutableLiveData<Boolean> = MutableLiveData(false)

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
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Starts at -1 and is rewritten by bindWechat, bindQQ, bindHW and bindXM (3, 2, 0, 1) and by
     * both bindPhone overloads (back to -1). It is read later by login, bindPhoneAndLogin and
     * onActivityResult, so its value depends on which of those ran last.
     */
    var currentTag = -1 // 第三方SDK使用的参数

    /**
     * Fetched once when the ViewModel is built, so every action below goes through this same
     * dispatcher object.
     */
    private val accountDispatcherV2 = AccountManagerDispatcherV2.getInstance()

    /**
     * A getter with no backing field, so each read asks the dispatcher again and can return null.
     */
    val openID: String? get() = accountDispatcherV2.getOpenId()

    /**
     * Seeded from stored account data when the ViewModel is built. It is internal, so code in the
     * same module can replace the value, while screens collect only the read-only userInfoState
     * below.
     */
    internal val _userInfoUiState = MutableStateFlow(buildUserInfoUiState())
    val userInfoState: StateFlow<UserInfoUiState> = _userInfoUiState.asStateFlow()

    /**
     * Changed only through setUserAgreementChecked, which keeps it equal to the
     * isUserAgreementChecked LiveData.
     */
    private val _isUserAgreementCheckedState = MutableStateFlow(false)
    val isUserAgreementCheckedState: StateFlow<Boolean> = _isUserAgreementCheckedState.asStateFlow()

    // 账号密码登录
    fun loginWithPassword(
        phoneNumber: String,
        password: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        // Runs the dispatcher call off the main thread; onResult later gets the success flag and
        // message from the returned ResultModel.
        executeAsync(
            { accountDispatcherV2.loginWithPassword(phoneNumber, password, mobileCode) },
            onResult
        )
    }

    // 账号验证码登录
    fun loginWithVerificationCode(
        phoneNumber: String,
        verificationCode: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync(
            { accountDispatcherV2.loginWithVerificationCode(phoneNumber, verificationCode, mobileCode) },
            onResult
        )
    }

    // token登录
    fun loginWithToken(
        token: String,
        onResult: (Boolean, String) -> Unit
    ) {
        // Follows the same executeAsync pattern as the other login calls, with only the token
        // sent.
        executeAsync({ accountDispatcherV2.loginWithToken(token) }, onResult)
    }

    // 账号注册
    fun register(
        phoneNumber: String,
        password: String,
        verificationCode: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync(
            { accountDispatcherV2.register(phoneNumber, password, verificationCode, mobileCode) },
            onResult
        )
    }

    // 注册获取验证码
    fun getVerificationCodeForRegister(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        // Every verification-code request in this class calls the same dispatcher method and
        // differs only in the leading number; here it is 5.
        executeAsync({ accountDispatcherV2.getVerificationCode(5, account, mobileCode) }, onResult)
    }

    // 登录获取验证码
    fun getVerificationCodeForLogin(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync({ accountDispatcherV2.getVerificationCode(1, account, mobileCode) }, onResult)
    }

    // 重置密码获取验证码
    fun getVerificationCodeForResetPsd(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync({ accountDispatcherV2.getVerificationCode(3, account, mobileCode) }, onResult)
    }

    // 绑定手机获取验证码
    fun getVerificationCodeForBindPhone(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync({ accountDispatcherV2.getVerificationCode(2, account, mobileCode) }, onResult)
    }

    // 绑定手机并登录获取验证码
    fun getVerificationCodeForBindPhoneAndLogin(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync({ accountDispatcherV2.getVerificationCode(6, account, mobileCode) }, onResult)
    }

    // 修改手机获取验证码
    fun getVerificationCodeForUpdatePhone(
        account: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync({ accountDispatcherV2.getVerificationCode(4, account, mobileCode) }, onResult)
    }

    // 登录
    fun login(
        onResult: (Boolean, String, String) -> Unit
    ) {
        // Kept separate from executeAsync because the callback also needs the result code, which
        // executeAsync does not pass on.
        viewModelScope.launch(Dispatchers.IO) {
            // currentTag is read when the coroutine runs, not when login is called, so a bind call
            // that changes it in between affects this login.
            val model = accountDispatcherV2.login(currentTag)
            withContext(Dispatchers.Main) {
                // The message and the result code are passed on.
                onResult(model.ifSuccess, model.message, model.code)
            }
        }
    }

    // 在Activity中onCreate调用，用于获取第三方登录时回调到Activity的结果
    fun attach(activity: ComponentActivity) {
        // Gives the dispatcher the activity so third-party login results can come back to it. The
        // observer below undoes this when the activity is destroyed.
        accountDispatcherV2.attach(activity)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Detaches automatically on activity destroy, so callers need not call detach
                // themselves. This override does not call super.
                accountDispatcherV2.detach()
            }
        })
    }

    // 注销attach
    fun detach() {
        // Manual counterpart to the automatic detach registered in attach.
        accountDispatcherV2.detach()
    }

    // 静默登录
    fun silentLogin() {
        // Launched without Dispatchers.IO and with no callback. restoreMem is called only after
        // silentLogin(0) returns.
        viewModelScope.launch {
            accountDispatcherV2.silentLogin(0)
            accountDispatcherV2.restoreMem()
        }
    }

    // 重置密码
    fun resetPassword(
        phoneNumber: String,
        password: String,
        verificationCode: String,
        mobileCode: String = "86",
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync(
            {
                accountDispatcherV2.resetPassword(phoneNumber, password, verificationCode, mobileCode)
            },
            onResult
        )
    }

    // 修改密码
    fun updatePassword(
        oldPassword: String,
        newPassword: String,
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync(
            { accountDispatcherV2.updatePassword(oldPassword, newPassword) },
            onResult
        )
    }

    // 获取动态权益
    fun restoreMem(onResult: (Boolean, String) -> Unit) {
        executeAsync({ accountDispatcherV2.restoreMem() }, onResult)
    }

    // 获取会员
    suspend fun queryVIPStatusSuspend() {
        accountDispatcherV2.queryMemState()
    }

    // 登出
    fun logout(onResult: (Boolean, String) -> Unit) {
        executeAsync(
            {
                // also runs the discount update after logout whatever the result, on the IO
                // thread, and still returns the logout ResultModel to executeAsync.
                accountDispatcherV2.logout().also {
                    UninstallMenuDiscount.autoManageUninstallMenuDiscount()
                }
            },
            onResult
        )
    }

    // 绑定手机
    fun bindPhone(
        phoneNumber: String,
        verificationCode: String,
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync(
            {
                // Resets the third-party tag before a plain phone bind, so a later login or
                // activity result does not reuse an earlier third-party choice.
                currentTag = -1
                accountDispatcherV2.bindPhone(phoneNumber, verificationCode)
            },
            onResult
        )
    }

    fun bindPhone(
        token: String,
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync(
            {
                // Same tag reset as the code-based overload; this overload passes only the token,
                // by name.
                currentTag = -1
                accountDispatcherV2.bindPhone(
                    token = token
                )
            },
            onResult
        )
    }

    // 绑定手机并登录
    fun bindPhoneAndLogin(
        phoneNumber: String,
        verificationCode: String,
        onResult: (Boolean, String) -> Unit
    ) {
        // Unlike bindPhone, this keeps currentTag and passes it along, so it follows a third-party
        // bind and relies on the tag that bind set.
        executeAsync(
            { accountDispatcherV2.bindPhoneAndLogin(currentTag, phoneNumber, verificationCode) },
            onResult
        )
    }

    fun bindPhoneAndLogin(
        token: String,
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync(
            { accountDispatcherV2.bindPhoneAndLogin(currentTag, token = token) },
            onResult
        )
    }

    // 绑定微信
    fun bindWechat(onResult: (Boolean, String) -> Unit) {
        executeAsync(
            {
                // The tag is set inside the IO task, before the bind call, so onActivityResult and
                // login see the platform this bind started. Each bind method stores the same
                // number it passes to bindThirdPart.
                currentTag = 3
                accountDispatcherV2.bindThirdPart(3)
            },
            onResult
        )
    }

    // 绑定QQ
    fun bindQQ(onResult: (Boolean, String) -> Unit) {
        executeAsync(
            {
                currentTag = 2
                accountDispatcherV2.bindThirdPart(2)
            },
            onResult
        )
    }

    // 绑定华为
    fun bindHW(onResult: (Boolean, String) -> Unit) {
        executeAsync(
            {
                currentTag = 0
                accountDispatcherV2.bindThirdPart(0)
            },
            onResult
        )
    }

    // 绑定小米
    fun bindXM(onResult: (Boolean, String) -> Unit) {
        executeAsync(
            {
                currentTag = 1
                accountDispatcherV2.bindThirdPart(1)
            },
            onResult
        )
    }

    // 获取第三方绑定状态
    fun getBindStatus(onResult: (Boolean, BindData?) -> Unit) {
        // Not built on executeAsync because the callback needs BindData instead of a message.
        viewModelScope.launch(Dispatchers.IO) {
            val model = accountDispatcherV2.getBindStatus()
            withContext(Dispatchers.Main) {
                // model may be null, as the safe call shows; the success flag comes from wrapping
                // model in a ResultModel, and the data is null whenever model is.
                onResult(ResultModel.createResultModel(model).ifSuccess, model?.data)
            }
        }
    }


    // 注销
    fun unregister(
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync(
            {
                accountDispatcherV2.unregister().also {
                    // Local account data is wiped only when the server reports success; on failure
                    // the stored data stays in place.
                    if (it.ifSuccess) {
                        AccountDataMeter.clearAllData()
                    }
                }
            },
            onResult
        )
    }

    // 更新绑定手机号
    fun updateBindPhone(
        mobileCode: String = "86",
        mobile: String,
        code: String,
        onResult: (Boolean, String) -> Unit
    ) {
        executeAsync(
            {
                // The raw dispatcher result is wrapped in a ResultModel because executeAsync needs
                // one to read ifSuccess and message.
                accountDispatcherV2.updateBindPhone(mobileCode, mobile, code).let {
                    ResultModel.createResultModel(it)
                }
            },
            onResult
        )
    }

    fun queryUserInfo(onResult: () -> Unit) {
        // Fetches user info and then calls onResult on the main thread; the callback gets no data
        // and does not rebuild _userInfoUiState.
        viewModelScope.launch(Dispatchers.IO) {
            accountDispatcherV2.queryUserInfo()
            withContext(Dispatchers.Main) {
                onResult()
            }
        }
    }

    fun queryVIPStatus(onResult: () -> Unit) {
        // On a watch this returns at once and onResult is never called, so callers must not wait
        // for it there.
        if (AccountConfig.instance.isWatch()) return
        viewModelScope.launch(Dispatchers.IO) {
            accountDispatcherV2.queryMemState()
            UninstallMenuDiscount.autoManageUninstallMenuDiscount()
            withContext(Dispatchers.Main) {
                onResult()
            }
        }
    }

    /**
     * Passes the current tag with the activity result, so the matching bind call must have set
     * currentTag first.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        accountDispatcherV2.onActivityResult(currentTag, requestCode, resultCode, data)
    }

    fun setUserAgreementChecked(checked: Boolean) {
        // Writing LiveData.value from a background thread throws, so this must be called on the
        // main thread. Both holders are set so that View and Compose observers agree.
        isUserAgreementChecked.value = checked
        _isUserAgreementCheckedState.value = checked
    }

    fun refreshUserInfoForCompose() {
        viewModelScope.launch(Dispatchers.IO) {
            accountDispatcherV2.queryUserInfo()
            // Same watch rule as queryVIPStatus: membership and discount updates are skipped,
            // while user info is still fetched.
            if (!AccountConfig.instance.isWatch()) {
                accountDispatcherV2.queryMemState()
                UninstallMenuDiscount.autoManageUninstallMenuDiscount()
            }
            withContext(Dispatchers.Main) {
                // Rebuilt only after the queries finish, so the new state reads the freshly stored
                // data. Setting a StateFlow to an equal value emits nothing.
                _userInfoUiState.value = buildUserInfoUiState()
            }
        }
    }

    private fun executeAsync(
        task: suspend () -> ResultModel,
        onResult: (Boolean, String) -> Unit
    ) {
        // Shared path for most actions: the task runs on IO and onResult always runs on the main
        // thread. If the task throws, onResult is not called.
        viewModelScope.launch(Dispatchers.IO) {
            val result = task()
            withContext(Dispatchers.Main) {
                onResult(result.ifSuccess, result.message)
            }
        }
    }

    /**
     * Reads everything from AccountDataMeter at call time and makes no network call, so results
     * are only as fresh as the last query.
     */
    internal fun buildUserInfoUiState(): UserInfoUiState {
        val context = getApplication<Application>()
        val isHms = AccountConfig.instance.moduleConfig.isGoogle
        val token = AccountDataMeter.getToken()
        // A null or empty token counts as logged out; a token's presence is the only login test
        // here.
        val isNotLogin = token.isNullOrEmpty()
        val isLoginEd = !isNotLogin
        // When logged in with a null or empty stored name, the no-login string is shown as well;
        // for example a stored name of "" gives bgas_no_login.
        val userName = when {
            isNotLogin -> context.getString(R.string.bgas_no_login)
            else -> AccountDataMeter.getUserName()?.ifEmpty { context.getString(R.string.bgas_no_login) }
                ?: context.getString(R.string.bgas_no_login)
        }
        // Logged out gives the please-login prompt. Logged in with no user number gives "", and
        // user number 1024 gives "uid: 1024".
        val userId = if (isNotLogin) {
            context.getString(R.string.bgas_please_login)
        } else {
            val userNo = AccountDataMeter.getUserNO()
            if (userNo.isNullOrEmpty()) "" else "uid: $userNo"
        }

        Log.e("TAG","buildUserInfoUiState:"+userId+"  "+userName+" "+isLoginEd+"  "+isHms)

        Log.e("TAG","buildUserInfoUiState:"+getResolvedName(
            context,
            AccountDataMeter.getShowMemberTitleResName(),
            AccountDataMeter.getShowMemberTitle()
        )+"  "+getResolvedName(
            context,
            AccountDataMeter.getShowMemberContentResName(),
            AccountDataMeter.getShowMemberContent()
        )+" "+getResolvedName(
            context,
            AccountDataMeter.getShowMemberBtnTextResName(),
            AccountDataMeter.getShowMemBtnText()
        )+"  "+isHms)

        // Each member text prefers a named string resource and falls back to the stored text
        // through getResolvedName.
        return UserInfoUiState(
            isLoggedIn = isLoginEd,
            isGoogle = isHms,
            userName = userName,
            userId = userId,
            memberTitle = getResolvedName(
                context,
                AccountDataMeter.getShowMemberTitleResName(),
                AccountDataMeter.getShowMemberTitle()
            ),
            memberContent = getResolvedName(
                context,
                AccountDataMeter.getShowMemberContentResName(),
                AccountDataMeter.getShowMemberContent()
            ),
            memberBtnText = getResolvedName(
                context,
                AccountDataMeter.getShowMemberBtnTextResName(),
                AccountDataMeter.getShowMemBtnText()
            )
        )
    }

    // 按资源名查找字符串资源，找不到时使用后备文本
    private fun getResolvedName(
        context: Application,
        resName: String?,
        fallback: String?
    ): String {
        // A null or empty resource name skips the lookup: the stored text is used, or "" when that
        // is null too.
        if (resName.isNullOrEmpty()) return fallback ?: ""
        return try {
            // Builds the resource name from a fixed prefix, so resName "gold" looks up
            // account_services_mine_gold among this app's string resources.
            val resId = context.resources.getIdentifier(
                "account_services_mine_$resName",
                "string",
                context.packageName
            )
            when {
                // getIdentifier returns 0 when no such resource exists, which sends the code to
                // the fallback branches.
                resId != 0 -> context.getString(resId)
                fallback != null -> fallback
                else -> ""
            }
        } catch (e: Exception) {
            // Any lookup failure ends the same way as a missing resource: fallback text, or ""
            // when that is null.
            fallback ?: ""
        }
    }
}
