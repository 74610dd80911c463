/*
 * Resolves a smaller default style for a multiple tips dialog from the app's resources: title and
 * content text, one item text color and size, close-button and split-line flags, and one rounded
 * background drawable for the dialog. Every value is resolved at construction. The public vars may
 * be changed before bindMultipleTipsBean, which copies their current values onto the bean.
 */
package com.ralsato.common_ui.dialog.style

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

import com.ralsato.common_ui.R
import com.ralsato.common_ui.dialog.bean.MultipleTipsBean
import com.ralsato.common_ui.dialog.drawable.BackgroundDrawable
import com.ralsato.common_ui.utils.UIUtil

class DefaultMultipleStyleTwo(private val context: Context) {

    private val itemRadius: Float

    private val shadowRadius: Float

    private val dialogBgColor: Int

    /**
     * Hides the close button by default. Bind always writes this flag, which overrides whatever
     * value the bean held.
     */
    var isShowCloseButton = false

    var isShowSplitLine = true

    @ColorInt
    var content1Color: Int = UIUtil.getColor(context, R.color.dialog_item_right)

    var content1Size: Float = getTextSize(R.dimen.sp_15)


    @ColorInt
    var titleColor: Int = UIUtil.getColor(context, R.color.dialog_title_color)

    var titleSize: Float = getTextSize(R.dimen.sp_17)


    @ColorInt
    var itemTextColor: Int = UIUtil.getColor(context, R.color.dialog_item_text_color)

    var itemTextSize: Float = getTextSize(R.dimen.sp_14)


    /**
     * Set in init only after itemRadius and shadowRadius are assigned, because
     * createBackgroundDrawable reads both.
     */
    var dialogBackgroundDrawable: BackgroundDrawable


    init {

        itemRadius = getDimension(R.dimen.dp_12)
        shadowRadius = UIUtil.dpToPx(1f)

        dialogBgColor = UIUtil.getColor(context, R.color.dialog_background)

        dialogBackgroundDrawable = createBackgroundDrawable(dialogBgColor)
    }

    private fun createBackgroundDrawable(@ColorInt color: Int): BackgroundDrawable {
        val itemBackgroundDrawable = BackgroundDrawable()
        itemBackgroundDrawable.cornerRadius = itemRadius
        itemBackgroundDrawable.solidColor.set(color)
        itemBackgroundDrawable.setSolidShadowLayer(shadowRadius, 0f, 0f, color)
        return itemBackgroundDrawable
    }

    private fun getDimension(@DimenRes res: Int): Float =
        context.resources.getDimension(res)

    /**
     * getDimensionPixelSize rounds to integer pixels before the value is widened to Float, so
     * 16.5px gives 17.
     */
    private fun getTextSize(@DimenRes res: Int): Float =
        context.resources.getDimensionPixelSize(res).toFloat()

    fun bindMultipleTipsBean(multipleTipsBean: MultipleTipsBean) {
        with(multipleTipsBean) {

            // Qualified with this@ because, inside with, the bean's same-named properties would
            // otherwise be resolved first.
            this.isShowCloseButton = this@DefaultMultipleStyleTwo.isShowCloseButton
            this.isShowSplitLine = this@DefaultMultipleStyleTwo.isShowSplitLine

            // A null title or content bean is left untouched.
            this.titleBean?.let {
                it.textSize = this@DefaultMultipleStyleTwo.titleSize
                it.textColor = this@DefaultMultipleStyleTwo.titleColor
            }

            this.content1Bean?.let {
                it.textSize = this@DefaultMultipleStyleTwo.content1Size
                it.textColor = this@DefaultMultipleStyleTwo.content1Color
            }

            this.dialogBackground = this@DefaultMultipleStyleTwo.dialogBackgroundDrawable

            // Only the unselected item defaults are set here. Selection colors, item backgrounds
            // and per-item right text on the bean are not touched by this method.
            this.setGlobalDefaultItemTextColor(this@DefaultMultipleStyleTwo.itemTextColor)
            this.setGlobalDefaultItemTextSize(this@DefaultMultipleStyleTwo.itemTextSize)
        }
    }
}
