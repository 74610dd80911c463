/*
 * Shows the save screen for one feature, logs a usage event for it and loads the screen's data
 * through an OnSaveListener. onCreate reads saveType and logs the event. onCreateView builds a
 * SaveViewController, and the first onResume after that runs initUi. initUi shows a loading
 * indicator, awaits the listener's async load, then either configures the controller or pops.
 * Controller actions come back through OnSaveControllerListener and are passed to the listener or
 * turned into pop and finish calls.
 */
package com.ralsato.common_ui.save

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.ralsato.common_ui.save.bean.SaveLoadingBean
import com.ralsato.common_ui.save.listener.OnSaveControllerListener
import com.ralsato.common_ui.save.listener.OnSaveListener
import com.ralsato.common_ui.save.utils.SaveHelper
import com.ralsato.common_utils.analytics.AnalyticsHelp
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.SupportFragment

/**
 * 保存界面
 */
class SaveFragment : SupportFragment(), OnSaveControllerListener {

    companion object {
        const val SAVE_TYPE = "saveType"

        /**
         * @param saveType 保存类型 int 类型，看常量
         */
        @JvmStatic
        fun newInstance(saveType: Int, onSaveListener: OnSaveListener): SaveFragment {
            val args = Bundle()
            args.putInt(SAVE_TYPE, saveType)

            val fragment = SaveFragment()
            fragment.arguments = args
            // The listener lives only in this field, not in the arguments, so a fragment created
            // without newInstance has none and initUi does nothing.
            fragment.onSaveListener = onSaveListener
            return fragment
        }
    }

    private lateinit var saveViewController: SaveViewController
    private var onSaveListener: OnSaveListener? = null

    /**
     * Stays -1 only when there are no arguments, because Bundle.getInt returns 0 for a missing
     * key.
     */
    private var saveType: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            saveType = it.getInt(SAVE_TYPE)
        }
        var eventId: String? = null
        when (saveType) {
            0 -> {
                eventId = "抠图"
            }
            1 -> {
                eventId = "批量抠图"
            }
            2 -> {
                eventId = "AI抠图"
            }

            3 -> {
                eventId = "替换天空"
            }
            4 -> {
                eventId = "图片编辑"
            }
            5 -> {
                eventId = "橡皮檫"
            }
            6 -> {
                eventId = "移花接木"
            }
            7 -> {
                eventId = "形状"
            }

        }
        // Any saveType outside 0 to 7 sends a null eventId.
        AnalyticsHelp.onEvent("FunctionsUsageCount", eventId, "保存")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        saveViewController = SaveViewController(this)
        // Reset for each new view because retainInstance keeps this instance and its fields across
        // configuration changes.
        isInitializer = false
        retainInstance = true

        // Setting a click listener makes the root clickable, so taps on empty space are consumed
        // here instead of reaching views behind it.
        saveViewController.binding.root.setOnClickListener { }
        return saveViewController.binding.root
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("test_", "========resume")
        // Runs initUi once per view, on the first resume after onCreateView has built the
        // controller.
        if (!isInitializer) {
            retainInstance
            isInitializer = true
            initUi()
        }
    }

    override fun onDestroyView() {
        // Cancelling an unfinished load means the coroutine's own hideLoad calls never run, so the
        // indicator is hidden here.
        loadJob?.let {
            if (it.isActive) {
                it.cancel()
                LiveDataBusUtil.hideLoad()
            }
        }
        loadJob = null
        super.onDestroyView()
    }

    override fun onBackHomepage() {
        _mActivity.finish()
    }

    /**
     * 返回键
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    override fun onSaveDraft() {
        //保存草稿
        onSaveListener?.onSaveDraft()
    }

    override fun onNext() {
        onSaveListener?.onNext()
        pop()
    }

    /**
     * 是否初始化
     */
    private var isInitializer = false

    private var loadJob: Job? = null

    /**
     * 初始化显示
     */
    private fun initUi() {
        val onSaveListener = onSaveListener ?: return
        saveViewController.onSaveControllerListener = this
        // Uses the main dispatcher because the posts and controller calls inside touch the UI; the
        // job is kept so onDestroyView can cancel it.
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            LiveDataBusUtil.SHOW_LOAD_DIALOG_NO_MASK.post(true)
            // async without a dispatcher runs onLoadingFinishAsync on the default dispatcher, and
            // await suspends here until it returns.
            val onLoadingFinishAsyncAsyncAwait: SaveLoadingBean? =
                GlobalScope.async { onSaveListener.onLoadingFinishAsync() }.await()
            onLoadingFinishAsyncAsyncAwait?.let {
                saveViewController.setSaveConfig(it, saveType) {
                    LiveDataBusUtil.hideLoad()
                }

            } ?: let {
                LiveDataBusUtil.hideLoad()
                //错误的情况下，直接返回上一界面
                pop()
            }


        }

    }

    override fun onGetResult(isLayered: Boolean): SaveHelper.GetCallBack<Bitmap, Int>? {
        return onSaveListener?.onGetResultAsync(isLayered)
    }
}
