/*
 * Holds default colours, text sizes, button labels and drawables for alert dialogs and copies them
 * onto an AlertBean in bindAlertBean. Values are read from the given context's resources when the
 * object is built, and callers may overwrite the public properties before binding. The gradient
 * flag gives both buttons one shared text colour and a gradient drawable that is built on first
 * use and then cached for the style's lifetime.
 */
package com.ralsato.common_ui.dialog.style

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

import com.ralsato.common_ui.R
import com.ralsato.common_ui.dialog.bean.AlertBean
import com.ralsato.common_ui.dialog.bean.TextBean
import com.ralsato.common_ui.dialog.drawable.BackgroundDrawable
import com.ralsato.common_ui.utils.UIUtil

/**
 * 提供dialog默认样式
 */
class DefaultAlertStyle(private val context: Context) {

    //控制是否显示关闭按钮，默认不显示
    var isShowCloseButton = false

    //控制是否是单一按钮，默认是
    var isSingleButton = true

    //控制按钮背景是否使用渐变背景色
    var isShowButtonGradientColor = true

    //标题相关设置
    var titleColor = getColor(R.color.dialog_title_color)
    /**
     * Sizes come through getTextSize, so they are whole pixel counts converted to Float.
     */
    var titleSize = getTextSize(R.dimen.sp_17)

    //主内容相关设置
    var content1Color = getColor(R.color.dialog_item_right)
    var content1Size = getTextSize(R.dimen.sp_15)

    //副内容相关设置
    var content2Color = getColor(R.color.dialog_purple_level_2)
    var content2Size = getTextSize(R.dimen.sp_13)

    //底部按钮相关设置
    private var confirmColor = getColor(R.color.dialog_purple_level_1)

    var confirmSize = getTextSize(R.dimen.sp_14)
    private var cancelColor = getColor(R.color.dialog_item_right)

    /**
     * Copies confirmSize's value at construction; changing confirmSize later does not change
     * cancelSize.
     */
    var cancelSize = confirmSize

    @StringRes
    var confirmRes: Int = R.string.dialog_confirm

    @StringRes
    var cancelRes: Int = R.string.dialog_cancel

    //底部提示文案相关设置
    var bottomTextColor = getColor(R.color.dialog_bottom_prompt)
    var bottomTextSize = getTextSize(R.dimen.sp_12)

    private val itemRadius = getDimension(R.dimen.dp_12)

    private val shadowRadius: Float = UIUtil.dpToPx(1f)

    @ColorInt
    private val dialogBgColor = getColor(R.color.dialog_background)

    /**
     * Must stay below itemRadius, shadowRadius and dialogBgColor: property initializers run in
     * declaration order, so moving it above them would build the drawable from values not yet set.
     */
    var dialogBackgroundDrawable: BackgroundDrawable = createBackgroundDrawable(dialogBgColor)

    /**
     * The optional title, bottom and content beans are styled only when present. The confirm and
     * cancel beans are created when null, so both are non-null after binding.
     */
    fun bindAlertBean(alertBean: AlertBean) {

        //控制是否显示关闭按钮
        alertBean.isShowCloseButton = isShowCloseButton

        //控制双按钮还是单按钮
        alertBean.isSingleButton = isSingleButton
        alertBean.titleBean?.apply {
            textSize = titleSize
            textColor = titleColor
        }
        alertBean.bottomBean?.apply {
            textSize = bottomTextSize
            textColor = bottomTextColor
        }
        alertBean.content1Bean?.apply {
            textSize = content1Size
            textColor = content1Color
        }
        alertBean.content2Bean?.apply {
            textSize = content2Size
            textColor = content2Color
        }
        alertBean.confirmBean.let {
            val confirmTextBean = it ?: TextBean()
            // A label id set by the caller is kept; only a missing id gets the default.
            if (confirmTextBean.textResId == null) {
                confirmTextBean.textResId = confirmRes
            }
            confirmTextBean.textSize = confirmSize
            confirmTextBean.textColor = getConfirmColor()
            // With the flag false, any background already on the bean is left as it was.
            if (isShowButtonGradientColor) {
                confirmTextBean.background = getButtonBgDrawable()
            }
            alertBean.confirmBean = confirmTextBean
        }
        alertBean.cancelBean.let {
            val cancelTextBean = it ?: TextBean()
            if (cancelTextBean.textResId == null) {
                cancelTextBean.textResId = cancelRes
            }
            cancelTextBean.textSize = cancelSize
            cancelTextBean.textColor = getCancelColor()
            if (isShowButtonGradientColor) {
                // The cancel button receives the same cached drawable instance as the confirm
                // button.
                cancelTextBean.background = getButtonBgDrawable()
            }
            alertBean.cancelBean = cancelTextBean
        }
        alertBean.dialogBackground = dialogBackgroundDrawable
    }

    private var buttonBgDrawable: BackgroundDrawable? = null
    /**
     * Built on the first call and reused afterwards. isSingleButton is read only then, so changing
     * it later does not add or remove the shadow on the cached drawable.
     */
    fun getButtonBgDrawable() = let {
        if (null == buttonBgDrawable) {
            buttonBgDrawable = BackgroundDrawable().also {
                val colorStart = UIUtil.getColor(context, R.color.dialog_button_start_color)
                val colorEnd = UIUtil.getColor(context, R.color.dialog_button_end_color)
                it.solidColor.set(colorStart, colorEnd)
                it.cornerRadius = UIUtil.dpToPx(25f)
                if (isSingleButton) {
                    val gradientShadowColor =
                        Color.parseColor("#4d9244fa")
                    it.setSolidShadowLayer(
                        shadowRadius,
                        0f,
                        UIUtil.dpToPx(3f), gradientShadowColor
                    )
                }
            }
        }
        buttonBgDrawable!!
    }

    private fun getColor(@ColorRes resId: Int) = UIUtil.getColor(context, resId)

    /**
     * getDimensionPixelSize rounds to an int pixel count before the Float conversion.
     */
    private fun getTextSize(@DimenRes resId: Int) =
        context.resources.getDimensionPixelSize(resId)
            .toFloat()

    private fun getDimension(@DimenRes dimenId: Int): Float =
        context.resources.getDimension(dimenId)

    /**
     * While gradient buttons are on, colours passed to setCancelColor or setConfirmColor are
     * stored but not returned here.
     */
    fun getCancelColor() = let {
        if (isShowButtonGradientColor) {
            UIUtil.getColor(context, R.color.dialog_button_text_color)
        } else {
            cancelColor
        }
    }

    fun getConfirmColor() = let {
        if (isShowButtonGradientColor) {
            UIUtil.getColor(context, R.color.dialog_button_text_color)
        } else {
            confirmColor
        }
    }

    fun setCancelColor(cancelColor: Int) {
        this.cancelColor = cancelColor
    }

    fun setConfirmColor(confirmColor: Int) {
        this.confirmColor = confirmColor
    }

    private fun createBackgroundDrawable(@ColorInt colorInt: Int): BackgroundDrawable {
        val bgDrawable = BackgroundDrawable().also {
            it.cornerRadius = itemRadius
            it.solidColor.set(colorInt)
            it.setSolidShadowLayer(shadowRadius, 0f, 0f, colorInt)
        }
        return bgDrawable
    }
}
