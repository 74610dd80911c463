package com.ralbenex.accountservices.grade

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.ralbenex.accountservices.datastore.AccountDataMeter
import kotlin.random.Random

/**
 * Decides from the remote good-reputation config (GoodReputationBean) and the stored history
 * (GradeDataSource) whether the grade dialog opens by itself, and opens it.
 */
object GradeHelper {

    private const val DAY = 24 * 60 * 60 * 1000L

    /** The remote JSON as a bean; an absent or broken config gives the defaults (closed). */
    fun initRemoteIsShowGrade(json: String?): GoodReputationBean =
        try {
            Gson().fromJson(json, GoodReputationBean::class.java) ?: GoodReputationBean()
        } catch (e: Exception) {
            GoodReputationBean()
        }

    fun assertAutoStartPremise(bean: GoodReputationBean): Boolean {
        val source = GradeDataSource()
        if (!bean.open || !source.isCanShowGradeDialog) return false
        if (AccountDataMeter.getEnterAppCount() < bean.functionStartNum) return false
        if (Random.nextInt(100) >= bean.probability) return false
        if (source.isClickNextTime) {
            // After "talk later": only with that plan, and at most that many times.
            return bean.thatLaterClicks && source.clickNextTimeCount <= bean.thatLaterClicksCount &&
                planDue(bean.thatLaterClicksPlan, source.lastClickNextTimeTime, source.lastClickNextTimeAtAppEnterCount)
        }
        if (source.showGradeDialogCount == 0) return true
        return bean.popUpTiming && source.showGradeDialogCount < bean.popUpTimingCount
    }

    /** plan1: a day has passed since then; plan2: the app was entered again since then. */
    private fun planDue(plan: String, lastTime: Long, lastEnterCount: Int): Boolean = when (plan) {
        Plan.PLAN1_DAY -> System.currentTimeMillis() - lastTime >= DAY
        Plan.PLAN2_COUNT -> AccountDataMeter.getEnterAppCount() > lastEnterCount
        else -> true
    }

    /** Opens the grade dialog over the top activity timeOn seconds from now. */
    fun startGradeDialogTask(context: Context, bean: GoodReputationBean) {
        Handler(Looper.getMainLooper()).postDelayed({
            val activity = ActivityUtils.getTopActivity() ?: return@postDelayed
            if (activity.isFinishing || activity.isDestroyed) return@postDelayed
            GradeDialog(activity).show()
        }, bean.timeOn * 1000)
    }
}
