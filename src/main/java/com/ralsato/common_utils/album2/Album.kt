/*
 * Entry point of the album picker: each factory wraps the caller in the matching AlbumHost (plain
 * Context, ComponentActivity or Fragment) and returns an AlbumChoiceSelector preset to media type
 * 1, media type 2, or everything in allMediaType. The KEY_ constants name the Intent extras, and
 * AlbumWrapper writes the input ones. The object also keeps a single process-wide disposeFunction.
 * setDisposeFunction stores it. checkFinishGalleryActivity offers finishGalleryActivity to a
 * caller only while one is set, and finishGalleryActivity runs it once and clears it.
 */
package com.ralsato.common_utils.album2

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment

object Album {
    internal const val TARGET_INTENTION_REQUEST_CODE = 20240126

    //选择的媒体类型，其值范围是 MediaType
    internal const val KEY_INPUT_MEDIA_TYPE = "KEY_INPUT_MEDIA_TYPE"

    //设置选择逻辑，其值范围是 MODE_MULTIPLE / MODE_SINGLE
    internal const val KEY_INPUT_CHOICE_MODE = "KEY_INPUT_CHOICE_MODE"

    //设置自定义的媒体选择策略逻辑
    internal const val KEY_STRATEGY_TYPE = "KEY_STRATEGY_TYPE"

    //策略参数
    internal const val KEY_STRATEGY_PARAMETER = "KEY_STRATEGY_PARAMETER"

    //设置单选时或者多选时，最大可选数,默认为 9
    internal const val KEY_MAX_SELECT = "KEY_MAX_SELECT"

    //选择策略确定逻辑选择后，跳转的页面
    internal const val KEY_TARGET_INTENTION_AFTER_SELECTION = "KEY_TARGET_INTENTION_AFTER_SELECTION"

    //选择完成后是否立即选择
    internal const val KEY_SELECTED_AFTER_FINISH = "KEY_SELECTED_AFTER_FINISH"

    //设置主题色
    internal const val KEY_SET_THEME_COLOR = "KEY_SET_THEME_COLOR"

    //单选媒体选择结果
    internal const val KEY_RESULT_SINGLE = "KEY_RESULT_SINGLE"

    //多选媒体选择结果
    internal const val KEY_RESULT_MULTIPLE = "KEY_RESULT_MULTIPLE"

    // 多选逻辑标记
    const val MODE_MULTIPLE = 1

    // 单选逻辑标记
    const val MODE_SINGLE = 2

    /**
     * The three overloads of each factory differ only in the host they build; a ContextHost
     * resolves its activity later, when a result launcher is registered.
     */
    @JvmStatic
    fun image(context: Context): AlbumChoiceSelector {
        return AlbumChoiceSelector(AlbumHost.ContextHost(context), 1)
    }

    @JvmStatic
    fun image(activity: ComponentActivity): AlbumChoiceSelector {
        return AlbumChoiceSelector(AlbumHost.ActivityHost(activity), 1)
    }

    @JvmStatic
    fun image(fragment: Fragment): AlbumChoiceSelector {
        return AlbumChoiceSelector(AlbumHost.FragmentHost(fragment), 1)
    }

    @JvmStatic
    fun album(context: Context): AlbumChoiceSelector {
        return AlbumChoiceSelector(AlbumHost.ContextHost(context), *allMediaType)
    }

    @JvmStatic
    fun album(activity: ComponentActivity): AlbumChoiceSelector {
        return AlbumChoiceSelector(AlbumHost.ActivityHost(activity), *allMediaType)
    }

    @JvmStatic
    fun album(fragment: Fragment): AlbumChoiceSelector {
        return AlbumChoiceSelector(AlbumHost.FragmentHost(fragment), *allMediaType)
    }

    @JvmStatic
    fun video(context: Context): AlbumChoiceSelector {
        return AlbumChoiceSelector(AlbumHost.ContextHost(context), 2)
    }

    @JvmStatic
    fun video(activity: ComponentActivity): AlbumChoiceSelector {
        return AlbumChoiceSelector(AlbumHost.ActivityHost(activity), 2)
    }

    @JvmStatic
    fun video(fragment: Fragment): AlbumChoiceSelector {
        return AlbumChoiceSelector(AlbumHost.FragmentHost(fragment), 2)
    }

    /**
     * Computed on every read, so each call returns a new array holding 1, 2 and 0 in that order.
     */
    val allMediaType: IntArray get() = arrayOf(1, 2, 0).toIntArray()

    //缓存的销毁方法，由 finishGalleryActivity 执行
    @PublishedApi
    internal var disposeFunction: (() -> Unit)? = null
        private set

    /**
     * 缓存销毁方法（null 则清空），AlbumAct 在打开目标页面且保留相册时设置
     */
    fun setDisposeFunction(function: (() -> Unit)?) {
        disposeFunction = function
    }


    /**
     * 若存在缓存的销毁方法，则把 finishGalleryActivity 交给 block，由调用方决定是否执行
     */
    fun checkFinishGalleryActivity(block: ((() -> Unit)) -> Unit) {
        // Returns without calling block when nothing is cached, so block only ever receives a
        // finish that has something to run.
        if (disposeFunction == null) return
        block(this::finishGalleryActivity)
    }

    /**
     * 执行缓存的销毁方法并将其清空
     */
    @MainThread
    fun finishGalleryActivity() {
        // A failure in the cached function is printed and swallowed, so the reference below is
        // still cleared.
        try {
            disposeFunction?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared after every call, successful or not, so a second call does nothing and the
        // stored lambda, with whatever it captured, is released.
        disposeFunction = null
    }
}
