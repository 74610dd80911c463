/*
 * Persists the grade-dialog history in the default MMKV store: whether the dialog may show, how
 * often it was shown, and how often the user chose "next time" or went to a good review. Each
 * property reads or writes MMKV on every access, so the object holds no state and separate
 * instances share the same values. The event methods showGradeDialog, clickNextTime and
 * clickGoGoodReview each bump a count and stamp the current time in milliseconds along with
 * AccountDataMeter's app-enter count. Unset counts and times read as 0.
 */
package com.ralbenex.accountservices.grade

import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.tencent.mmkv.MMKV

class GradeDataSource {
    private val KEY_CAN_SHOW_GRADE_DIALOG = "ShowGradeDialog"
    private val KEY_SHOW_GRADE_DIALOG_COUNT = "ShowGradeDialogCount"
    private val KEY_LAST_SHOW_GRADE_DIALOG_TIME = "LastShowGradeDialogTime"
    private val KEY_LAST_SHOW_GRADE_DIALOG_AT_APP_ENTER_COUNT = "LastShowGradeDialogAtAppEnterCount"

    private val KEY_CLICK_NEXT_TIME_COUNT = "ClickNextTimeCount"
    private val KEY_LAST_CLICK_NEXT_TIME = "LastClickNextTime"
    private val KEY_LAST_CLICK_NEXT_TIME_TIME = "LastClickNextTimeTime"
    private val KEY_LAST_CLICK_NEXT_TIME_AT_APP_ENTER_COUNT = "LastClickNextTimeAtAppEnterCount"

    private val KEY_LAST_CLICK_GO_GOOD_REVIEW_Time = "LastClickGoGoodReviewTime"
    private val KEY_CLICK_GO_GOOD_REVIEW_COUNT = "ClickGoGoodReviewCount"
    private val KEY_LAST_CLICK_GO_GOOD_REVIEW_AT_APP_ENTER_COUNT = "LastClickGoGoodReviewAtAppEnterCount"



    /**
     * Because this is lazy, the default MMKV instance is first opened on the first property access
     * rather than at construction.
     */
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    /**
     * This defaults to true, so the dialog is allowed until false is stored.
     */
    var isCanShowGradeDialog: Boolean
        get() = mmkv.getBoolean(KEY_CAN_SHOW_GRADE_DIALOG, true)
        set(value) {
            mmkv.encode(KEY_CAN_SHOW_GRADE_DIALOG, value)
        }

    /**
     * The setter is private, so the count only grows through showGradeDialog.
     */
    var showGradeDialogCount: Int
        get() = mmkv.getInt(KEY_SHOW_GRADE_DIALOG_COUNT, 0)
        private set(value) {
            mmkv.encode(KEY_SHOW_GRADE_DIALOG_COUNT, value)
        }


    private var lastShowGradeDialogTime: Long
        get() = mmkv.getLong(KEY_LAST_SHOW_GRADE_DIALOG_TIME, 0)
        set(value) {
            mmkv.encode(KEY_LAST_SHOW_GRADE_DIALOG_TIME, value)
        }

    private var lastShowGradeDialogAtAppEnterCount: Int
        get() = mmkv.getInt(KEY_LAST_SHOW_GRADE_DIALOG_AT_APP_ENTER_COUNT, 0)
        set(value) {
            mmkv.encode(KEY_LAST_SHOW_GRADE_DIALOG_AT_APP_ENTER_COUNT, value)
        }


    var isClickNextTime: Boolean
        get() = mmkv.getBoolean(KEY_LAST_CLICK_NEXT_TIME, false)
        private set(value) {
            mmkv.encode(KEY_LAST_CLICK_NEXT_TIME, value)
        }

    var clickNextTimeCount: Int
        get() = mmkv.getInt(KEY_CLICK_NEXT_TIME_COUNT, 0)
        private set(value) {
            mmkv.encode(KEY_CLICK_NEXT_TIME_COUNT, value)
        }

    var lastClickNextTimeTime: Long
        get() = mmkv.getLong(KEY_LAST_CLICK_NEXT_TIME_TIME, 0)
        private set(value) {
            mmkv.encode(KEY_LAST_CLICK_NEXT_TIME_TIME, value)
        }

    var lastClickNextTimeAtAppEnterCount: Int
        get() = mmkv.getInt(KEY_LAST_CLICK_NEXT_TIME_AT_APP_ENTER_COUNT, 0)
        private set(value) {
            mmkv.encode(KEY_LAST_CLICK_NEXT_TIME_AT_APP_ENTER_COUNT, value)
        }


    var lastClickGoGoodReviewTime: Long
        get() = mmkv.getLong(KEY_LAST_CLICK_GO_GOOD_REVIEW_Time, 0)
        private set(value) {
            mmkv.encode(KEY_LAST_CLICK_GO_GOOD_REVIEW_Time, value)
        }

    var clickGoGoodReviewCount: Int
        get() = mmkv.getInt(KEY_CLICK_GO_GOOD_REVIEW_COUNT, 0)
        private set(value) {
            mmkv.encode(KEY_CLICK_GO_GOOD_REVIEW_COUNT, value)
        }

    var lastClickGoGoodReviewAtAppEnterCount: Int
        get() = mmkv.getInt(KEY_LAST_CLICK_GO_GOOD_REVIEW_AT_APP_ENTER_COUNT, 0)
        set(value) {
            mmkv.encode(KEY_LAST_CLICK_GO_GOOD_REVIEW_AT_APP_ENTER_COUNT, value)
        }


    fun clickCloseDialog() {
    }

    fun showGradeDialog() {
        // This clears the next-time flag, so isClickNextTime reflects only the user's answer to
        // the most recent showing.
        isClickNextTime = false
        // This is a read-modify-write on the stored value. An absent key reads as 0, so the first
        // call stores 1 and the second stores 2.
        showGradeDialogCount += 1
        lastShowGradeDialogTime = System.currentTimeMillis()
        // This stores the current app-enter count beside the timestamp, so both the elapsed time
        // and the launches since this showing can be derived.
        lastShowGradeDialogAtAppEnterCount = AccountDataMeter.getEnterAppCount()
    }

    fun clickNextTime() {
        // The flag stays true until the next showGradeDialog call resets it.
        isClickNextTime = true
        clickNextTimeCount += 1
        lastClickNextTimeTime = System.currentTimeMillis()
        lastClickNextTimeAtAppEnterCount = AccountDataMeter.getEnterAppCount()
    }

    fun clickGoBadReview() {
    }

    fun clickGoGoodReview() {
        // Unlike clickNextTime, this touches no flag. Only the count, the time and the enter-count
        // snapshot change.
        clickGoGoodReviewCount += 1
        lastClickGoGoodReviewTime = System.currentTimeMillis()
        lastClickGoGoodReviewAtAppEnterCount = AccountDataMeter.getEnterAppCount()
    }
}
