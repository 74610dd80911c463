/*
 * Resolves default text sizes, colors and rounded background drawables for a multiple tips dialog
 * from the app's resources, then copies them onto a MultipleTipsBean. Every value is resolved
 * once, when the object is constructed. The public vars can be overwritten afterwards, and
 * bindMultipleTipsBean reads whatever they hold at call time, so callers should adjust the style
 * first and bind last. The three drawables are built once in init, and the same instances are
 * handed to every bean this object binds.
 */
package com.ralsato.common_ui.dialog.style

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

import com.ralsato.common_ui.R
import com.ralsato.common_ui.dialog.bean.MultipleTipsBean
import com.ralsato.common_ui.dialog.drawable.BackgroundDrawable
import com.ralsato.common_ui.utils.UIUtil

class DefaultMultipleStyle(private val context: Context) {
    private val itemBgSelectColor: Int

    private val itemBgColor: Int

    private val itemRadius: Float

    private val shadowRadius: Float

    private val dialogBgColor: Int

    /**
     * Copied into the bean's defaultPosition on bind; nothing here checks it against the size of
     * itemList.
     */
    var defaultPosition: Int = 0

    var isShowCloseButton = true

    /**
     * Passed unchanged, together with decorationSpace, to setSpaceItemPositionDecoration; this
     * class does nothing else with the value.
     */
    var decorationType: Int = 1004

    /**
     * getDimension returns a float in pixels, which toInt truncates, so 10.5px becomes 10.
     */
    var decorationSpace: Int = getDimension(R.dimen.dp_4).toInt()

    @ColorInt
    var titleColor: Int = UIUtil.getColor(context, R.color.dialog_title_color)

    var titleSize: Float = getTextSize(R.dimen.sp_17)


    @ColorInt
    var content1Color: Int = UIUtil.getColor(context, R.color.dialog_item_right)

    var content1Size: Float = getTextSize(R.dimen.sp_15)


    @ColorInt
    var itemSelectTextColor: Int = UIUtil.getColor(context, R.color.dialog_item_select_text_color)

    @ColorInt
    var itemTextColor: Int = UIUtil.getColor(context, R.color.dialog_item_text_color)

    var itemSelectTextSize: Float = getTextSize(R.dimen.sp_14)

    /**
     * Copies the value itemSelectTextSize holds at construction, so changing itemSelectTextSize
     * later leaves this unchanged.
     */
    var itemTextSize: Float = itemSelectTextSize


    @ColorInt
    var itemRightTextColor: Int = UIUtil.getColor(context, R.color.dialog_item_right)

    var itemRightTextSize: Float = getTextSize(R.dimen.sp_10)


    @ColorInt
    var bottomTextColor: Int = UIUtil.getColor(context, R.color.dialog_bottom_prompt)

    var bottomTextSize: Float = getTextSize(R.dimen.sp_12)


    /**
     * Assigned in init rather than inline because building it needs itemRadius and shadowRadius,
     * which are also set there.
     */
    var dialogBackgroundDrawable: BackgroundDrawable

    var itemSelectBackgroundDrawable: BackgroundDrawable

    var itemBackgroundDrawable: BackgroundDrawable


    /**
     * Property initializers and this block run top to bottom, so itemRadius and shadowRadius must
     * be assigned before the createBackgroundDrawable calls that read them.
     */
    init {
        itemBgSelectColor = UIUtil.getColor(context, R.color.dialog_item_select_bg_color)
        itemBgColor = UIUtil.getColor(context, R.color.dialog_item_bg_color)

        itemRadius = getDimension(R.dimen.dp_12)
        shadowRadius = UIUtil.dpToPx(1f)

        dialogBgColor = UIUtil.getColor(context, R.color.dialog_background)

        dialogBackgroundDrawable = createBackgroundDrawable(dialogBgColor)

        itemSelectBackgroundDrawable = createBackgroundDrawable(itemBgSelectColor)

        itemBackgroundDrawable = createBackgroundDrawable(itemBgColor)
    }

    private fun createBackgroundDrawable(@ColorInt color: Int): BackgroundDrawable {
        val itemBackgroundDrawable = BackgroundDrawable()
        itemBackgroundDrawable.cornerRadius = itemRadius
        itemBackgroundDrawable.solidColor.set(color)
        itemBackgroundDrawable.setSolidShadowLayer(shadowRadius, 0f, 0f, color)
        return itemBackgroundDrawable
    }

    /**
     * Returns the unrounded pixel value, which keeps fractional pixels for the corner radius and
     * the decoration spacing.
     */
    private fun getDimension(@DimenRes res: Int): Float =
        context.resources.getDimension(res)

    /**
     * getDimensionPixelSize rounds to whole pixels, so 21.6px gives 22, and a nonzero size never
     * drops to 0.
     */
    private fun getTextSize(@DimenRes res: Int): Float =
        context.resources.getDimensionPixelSize(res).toFloat()

    fun bindMultipleTipsBean(multipleTipsBean: MultipleTipsBean) {
        with(multipleTipsBean) {

            // The this@ qualifier is required because, inside with, the bare name would resolve to
            // the bean's own property and assign that property to itself.
            this.isShowCloseButton = this@DefaultMultipleStyle.isShowCloseButton

            this.setSpaceItemPositionDecoration(
                this@DefaultMultipleStyle.decorationType,
                this@DefaultMultipleStyle.decorationSpace
            )

            this.defaultPosition = this@DefaultMultipleStyle.defaultPosition


            // Each text bean is optional, and a null one is skipped and left unstyled.
            this.titleBean?.let {
                it.textSize = this@DefaultMultipleStyle.titleSize
                it.textColor = this@DefaultMultipleStyle.titleColor
            }

            this.content1Bean?.let {
                it.textSize = this@DefaultMultipleStyle.content1Size
                it.textColor = this@DefaultMultipleStyle.content1Color
            }

            this.bottomBean?.let {
                it.textSize = this@DefaultMultipleStyle.bottomTextSize
                it.textColor = this@DefaultMultipleStyle.bottomTextColor
            }

            this.dialogBackground = this@DefaultMultipleStyle.dialogBackgroundDrawable

            this.setGlobalDefaultItemTextColor(this@DefaultMultipleStyle.itemTextColor)
            this.setGlobalDefaultItemSelectTextColor(this@DefaultMultipleStyle.itemSelectTextColor)
            this.setGlobalDefaultItemTextSize(this@DefaultMultipleStyle.itemTextSize)
            this.setGlobalDefaultItemSelectTextSize(this@DefaultMultipleStyle.itemSelectTextSize)

            this.setGlobalDefaultItemBackGround(this@DefaultMultipleStyle.itemBackgroundDrawable)
            this.setGlobalDefaultItemSelectBackGround(this@DefaultMultipleStyle.itemSelectBackgroundDrawable)

            // Only items already in itemList at bind time get the right-text style. A null list,
            // an empty list and items without a rightTextBean are all skipped.
            this.itemList?.forEach {
                it.rightTextBean?.let { itemRightTextBean ->
                    itemRightTextBean.textSize = this@DefaultMultipleStyle.itemRightTextSize
                    itemRightTextBean.textColor = this@DefaultMultipleStyle.itemRightTextColor
                }
            }
        }
    }


}
