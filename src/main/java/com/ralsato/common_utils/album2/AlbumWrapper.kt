/*
 * Base of the fluent builder chain: holds the picker settings shared by every step and returns the
 * concrete subtype from each setter through getThis. It writes the settings as extras into an
 * Intent for AlbumAct. Subclasses supply getThis and parseResult, which AlbumHost calls with the
 * finished ActivityResult. The copy constructor lets a later step start from an earlier one's host
 * and media types, while its other settings start again from their defaults. writeLaunchIntentData
 * is open, so subclasses can add extras on top of these.
 */
package com.ralsato.common_utils.album2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * T is the concrete subclass, so setters declared here can return it and keep chained calls on the
 * subclass type.
 */
abstract class AlbumWrapper<T : AlbumWrapper<T>>(protected val host: AlbumHost) : ActivityInput {

    protected var mediaType: Array<Int> = arrayOf(1)

    protected var strategyParameter: Parcelable? = null

    protected var maxSelectedNum: Int = 9

    private var targetIntentionAfterSelection: Intent? = null

    // 主题
    private var themeColor: Int = Color.parseColor("#3D73FF")

    // 选择完成后是否需要执行选择
    private var selectedAfterFinish: Boolean = true

    protected abstract fun getThis(): T

    internal abstract fun parseResult(activityResult: ActivityResult)

    /**
     * Runs block for its side effects and returns the concrete builder, a shorter form of the
     * setter pattern below.
     */
    protected fun withThis(block: () -> Unit): T {
        val wrapper = getThis()
        block()
        return wrapper
    }

    /**
     * Copies only host and mediaType; the strategy parameter, limit, target Intent, theme and
     * finish flag take their defaults again.
     */
    constructor(wrapper: AlbumWrapper<*>) : this(wrapper.host) {
        this.mediaType = wrapper.mediaType
    }

    fun setTargetIntentionAfterSelection(
        targetIntentionAfterSelection: Intent, selectedAfterFinish: Boolean,
    ): T {
        val wrapper = getThis()
        this.targetIntentionAfterSelection = targetIntentionAfterSelection
        this.selectedAfterFinish = selectedAfterFinish
        return wrapper
    }

    /**
     * 根据策略类型来设置策略参数，具体查阅各个策略所需要的可传参数
     */
    fun setStrategyParameter(strategyParameter: Parcelable?): T {
        val wrapper = getThis()
        this.strategyParameter = strategyParameter
        return wrapper
    }

    fun setMaxSelectedNum(maxSelectedNum: Int): T {
        val wrapper = getThis()
        this.maxSelectedNum = maxSelectedNum
        return wrapper
    }

    // 设置主题
    fun setThemeColor(themeColor: String): T {
        val wrapper = getThis()
        // Color.parseColor throws IllegalArgumentException on an unknown string, for example
        // anything that is neither #RRGGBB, #AARRGGBB nor a known colour name.
        this.themeColor = Color.parseColor(themeColor)
        return wrapper
    }

    // 设置主题
    fun setThemeColor(@ColorRes themeColor: Int): T {
        val wrapper = getThis()
        // Resolves the resource at call time through host.context, so for a FragmentHost the
        // fragment must already be attached.
        this.themeColor = ContextCompat.getColor(host.context, themeColor)
        return wrapper
    }

    fun setThemeColor(color: Color): T {
        val wrapper = getThis()
        // Color's component getters return floats in 0..1, and this argb overload packs them back
        // into an ARGB int.
        this.themeColor = Color.argb(color.alpha(), color.red(), color.green(), color.blue())
        return wrapper
    }


    override fun createIntent(context: Context): Intent {
        // Always targets AlbumAct, whatever context is passed.
        val intent = Intent(context, AlbumAct::class.java)

        intent.apply {
            writeLaunchIntentData(this)
        }

        return intent
    }

    protected open fun writeLaunchIntentData(intent: Intent) {
        // Array<Int> is unboxed to an IntArray so it is stored as an int[] extra.
        intent.putExtra(Album.KEY_INPUT_MEDIA_TYPE, mediaType.toIntArray())
        intent.putExtra(Album.KEY_STRATEGY_PARAMETER, strategyParameter)
        intent.putExtra(Album.KEY_MAX_SELECT, maxSelectedNum)
        intent.putExtra(
            Album.KEY_TARGET_INTENTION_AFTER_SELECTION,
            targetIntentionAfterSelection
        )
        intent.putExtra(Album.KEY_SELECTED_AFTER_FINISH, selectedAfterFinish)
        intent.putExtra(Album.KEY_SET_THEME_COLOR, themeColor)
    }
}
