/*
 * Binds a UserInfoView to the stored account state and keeps it refreshed. `init` attaches the
 * login/settings and membership click handlers, hides the profile views for the Google build, and
 * fills the name, uid and membership texts from AccountDataMeter. While the activity is resumed,
 * it refreshes those texts through AccountViewModel. `init` must be called first: it sets the
 * lateinit view and `repeatJob`, and its first use of `lifecycleScope` registers this observer, so
 * `onDestroy` can cancel the job.
 */
package com.ralbenex.accountservices.logic.viewCtl.usercenter

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.startLoginActivity
import com.ralbenex.accountservices.logic.startMemActivity
import com.ralbenex.accountservices.logic.startUserSettingActivity
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume

/**
 * 用户中心模块的用户信息控制器
 */
class UserInfoViewController private constructor(
    val activity: ComponentActivity,
    val fragment: Fragment? = null,
    val accountViewModel: AccountViewModel
) : DefaultLifecycleObserver {

    /**
     * Activity host: `fragment` is null, so `lifecycleScope` falls back to the activity's
     * lifecycle.
     */
    constructor (
        activity: ComponentActivity,
        accountViewModel: AccountViewModel
    ) : this(
        activity = activity, fragment = null, accountViewModel = accountViewModel
    )

    /**
     * Fragment host: `requireActivity` throws if the fragment is not yet attached when the
     * controller is built.
     */
    constructor(
        fragment: Fragment,
        accountViewModel: AccountViewModel
    ) : this(
        activity = fragment.requireActivity(), fragment = fragment, accountViewModel = accountViewModel
    )

    /**
     * Read once at construction, so a config change afterwards is not picked up by this
     * controller.
     */
    private val isGoogle: Boolean =
        AccountConfig.instance.moduleConfig.isGoogle

    private lateinit var userInfoView: UserInfoView

    /**
     * Resolved on first access, which is the launch in `init`. For a fragment,
     * `viewLifecycleOwner` throws unless the fragment's view exists, so `init` must run while the
     * view is alive.
     */
    private val lifecycleScope: LifecycleCoroutineScope by lazy {
        fragment?.run {
            viewLifecycleOwner.lifecycle.addObserver(this@UserInfoViewController)
            viewLifecycleOwner.lifecycleScope
        } ?: activity.run {
            lifecycle.addObserver(this@UserInfoViewController)
            lifecycleScope
        }
    }

    /**
     * These lifecycle overrides only forward to the default no-op callbacks; `onDestroy` is the
     * only one with behaviour.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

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

    /**
     * 用于外部判断是否打开了Google版本
     */
    fun isGoogle() = isGoogle

    /**
     * 功能：
     * 初始化用户信息的界面
     */
    fun init(
        userInfoView: UserInfoView
    ) {
        this.userInfoView = userInfoView

        // When the view reports true, neither `memBtnTextView` nor `memPagerEntrance` gets a
        // listener from this controller.
        if (!userInfoView.isCustomMemberBtnClick()) {
            // 如果用户没有自定义会员按钮，则初始化会员按钮的点击事件
            initVipClickEvent()
        }

        // 登录入口按钮的初始化
        userInfoView.loginPagerEntrance?.setOnClickListener {
            // Drops taps that `CheckFastClick` flags as too quick, so one burst cannot open the
            // target page twice.
            if (CheckFastClick.isFastClick()) {
                return@setOnClickListener
            }
            // A null or empty token counts as logged out and opens the login page; any other token
            // opens user settings.
            if (AccountDataMeter.getToken().isNullOrEmpty()) {
                // 没有登录，跳转到登录页面
                if (AccountConfig.instance.isDebug) {
                    startLoginActivity(activity)
                } else {
                    // Outside debug mode a failure to start the activity is printed instead of
                    // crashing; the debug branch lets it propagate.
                    try {
                        startLoginActivity(activity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                if (AccountConfig.instance.isDebug) {
                    activity.startUserSettingActivity()
                } else {
                    try {
                        activity.startUserSettingActivity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Google版本隐藏用户信息
        if (isGoogle) {
            // `updateUserInfo` also returns early for the Google build, so these views are hidden
            // and never filled.
            userInfoView.userNameView.visibility = View.GONE
            userInfoView.userIDView.visibility = View.GONE
            userInfoView.userAvatarView?.visibility = View.GONE

            userInfoView.loginPagerEntrance?.visibility = View.GONE
        }

        // Shows the cached values at once, before any query result arrives.
        updateUserInfo()

        updateMemStateUI()

        // The block runs each time the activity reaches RESUMED, including the first time.
        // `queryUserInfo` launches its own coroutine in `lifecycleScope`, so the block returns at
        // once and a running refresh is not cancelled when the activity pauses.
        repeatJob = lifecycleScope.launch {
            try {
                activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // 查询基本信息
                    ensureActive()
                    queryUserInfo()

                }
            } catch (e: CancellationException) {
                // Cancellation of `repeatJob` from `onDestroy` lands here and is only printed.
                e.printStackTrace()
            }
        }
    }

    /**
     * Assigned only in `init`. The observer is registered during that same call, so `onDestroy`
     * never sees it uninitialized.
     */
    private lateinit var repeatJob: Job

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the resume loop when the registered owner is destroyed: the fragment's view, or
        // the activity.
        repeatJob.cancel()
    }

    // ------------------------- 私有函数 -------------------------

    private fun initVipClickEvent() {
        // Shared by both membership entries; passes a fixed source label to `startMemActivity`.
        fun startMem() {
            // 跳转到会员中心
            if (CheckFastClick.isFastClick()) {
                return
            }
            if (AccountConfig.instance.isDebug) {
                activity.startMemActivity("个人中心")
            } else {
                try {
                    activity.startMemActivity("个人中心")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // 设置会员按钮的点击事件
        userInfoView.memBtnTextView.setOnClickListener {
            startMem()
        }


        // 会员中心入口按钮的初始化
        userInfoView.memPagerEntrance?.setOnClickListener {
            startMem()
        }
    }

    // 查询用户信息的方法
    fun queryUserInfo() {
        // Fire-and-forget: returns immediately. Any caller can use it to force a refresh outside
        // the resume loop.
        lifecycleScope.launch {
            queryUserInfoSuspend()
        }
    }

    /**
     * Each step suspends until the view model's callback fires, so the two queries run one after
     * the other on the main thread.
     */
    private suspend fun queryUserInfoSuspend() = withContext(Dispatchers.Main) {

        // If the callback never fires, this waits until the scope is cancelled and the UI is not
        // updated.
        suspendCancellableCoroutine { co ->
            accountViewModel.queryUserInfo {
                co.resume(Unit)
            }
        }

        // 更新用户信息
        updateUserInfo()

        // VIP status is requested only after the user-info callback has fired and the name and uid
        // have been redrawn.
        suspendCancellableCoroutine { co ->
            accountViewModel.queryVIPStatus {
                co.resume(Unit)
            }
        }

        // 更新会员信息
        updateMemStateUI()


    }

    private fun updateUserInfo() {
        // 更新用户信息
        if (isGoogle) {
            return
        }
        // Logged out: both views show fixed prompt strings instead of account data.
        if (AccountDataMeter.getToken().isNullOrEmpty()) {
            // 没有登录
            userInfoView.userNameView.text = activity.getString(R.string.bgas_no_login)
            userInfoView.userIDView.text =
                activity.getString(R.string.bgas_please_login)
        } else {
            // A logged-in user with a null or empty stored name still sees the not-logged-in text.
            if (!AccountDataMeter.getUserName().isNullOrEmpty() && AccountDataMeter.getUserName()!!.length > 0) {
                // 已经登录
                userInfoView.userNameView.text = AccountDataMeter.getUserName()
            } else {
                userInfoView.userNameView.text =
                    activity.getString(R.string.bgas_no_login)
            }
            // For example, a stored number `123` is shown as "uid: 123"; a missing number clears
            // the view.
            if (!AccountDataMeter.getUserNO().isNullOrEmpty()) {
                userInfoView.userIDView.text = "uid: ${AccountDataMeter.getUserNO()}"
            } else {
                userInfoView.userIDView.text = ""
            }
        }
    }


    /**
     * 更新会员状态的UI
     */
    private fun updateMemStateUI() {
        // Resolves a string resource named by prefix plus `resName`. For example, `resName` "gold"
        // looks up `account_services_mine_gold`. If that resource is missing (id 0), it returns
        // `key`, or "" when `key` is null.
        fun getName(resName: String?, key: String?): String {
            if (resName.isNullOrEmpty()) {
                return key ?: ""
            }

            try {
                val resId = activity.resources.getIdentifier(
                    "account_services_mine_$resName",
                    "string",
                    activity.packageName
                )

                if (resId != 0) {
                    return activity.getString(resId)
                }
            } catch (e: Exception) {
                // Any lookup or `getString` error falls back to the literal `key` text.
                return key ?: ""
            }

            return key ?: ""
        }

        // Each of the three texts pairs a resource name with a literal fallback, and the resource
        // wins when it exists.
        userInfoView.memberTitleView.text =
            getName(AccountDataMeter.getShowMemberTitleResName(), AccountDataMeter.getShowMemberTitle())
        userInfoView.memberContentView.text =
            getName(AccountDataMeter.getShowMemberContentResName(), AccountDataMeter.getShowMemberContent())
        userInfoView.memBtnTextView.text =
            getName(AccountDataMeter.getShowMemberBtnTextResName(), AccountDataMeter.getShowMemBtnText())
    }
}
