/*
 * Collects the texts, list items and display flags for a multiple-tips dialog, then turns them
 * into a MultipleTipsBean for the first default style. Setters only record values in fields and
 * return this for chaining. buildMultipleTipsBean converts those values into TextBean and
 * MultipleTipsItemBean objects, copies the close-button flag onto the DefaultMultipleStyle and
 * binds the bean to it. build() then passes the bean to the factory's multiple-tips builder to get
 * the controller. The decoration setter is the exception: it writes to the style at once.
 */
package com.ralsato.common_ui.dialog.build

import android.graphics.Rect

import androidx.annotation.StringRes

import com.ralsato.common_ui.dialog.DialogBuildFactory
import com.ralsato.common_ui.dialog.base.BaseBuild
import com.ralsato.common_ui.dialog.bean.MultipleTipsBean
import com.ralsato.common_ui.dialog.bean.MultipleTipsItemBean
import com.ralsato.common_ui.dialog.bean.TextBean
import com.ralsato.common_ui.dialog.controller.MultipleTipsController
import com.ralsato.common_ui.dialog.style.DefaultMultipleStyle

import java.util.ArrayList

/**
 * @Description : 普通多选提示弹窗默认样式一 的构建器
 */
class MultipleTipsDefaultStyleBuild(private val factory: DialogBuildFactory) : BaseBuild<MultipleTipsController>() {

    /**
     * Created from the factory's context when the builder is made. The decoration setter and
     * buildMultipleTipsBean both write into this one instance, and getDefaultStyle exposes it so
     * callers can adjust it before building.
     */
    private val defaultStyle: DefaultMultipleStyle = DefaultMultipleStyle(factory.context)

    fun getDefaultStyle(): DefaultMultipleStyle {
        return defaultStyle
    }

    /**
     * Items in the order they were added; each becomes one MultipleTipsItemBean in that same
     * order. The capacity of 4 only sizes the backing array, which grows as needed.
     */
    private val itemList: MutableList<Bean> = ArrayList(4)

    /**
     * Each text slot keeps a resource id and a string side by side. Neither setter clears the
     * other, so both can be set, and both are then passed together into one TextBean.
     */
    @StringRes
    private var titleResId: Int? = null

    private var titleString: String? = null

    @StringRes
    private var content1ResId: Int? = null

    private var content1String: String? = null

    @StringRes
    private var bottomResId: Int? = null

    private var bottomString: String? = null

    private var isShowCloseButton = false

    private var padding: Rect? = null

    /**
     * Only read in this class, never assigned, so it stays null and each build starts from a new
     * MultipleTipsBean.
     */
    private var multipleTipsBean: MultipleTipsBean? = null

    /**
     * Returns null when neither a resource id nor a string was given, so an unset slot leaves the
     * bean's field null rather than holding an empty TextBean. For example, a title set only with
     * setTitleString("A") gives TextBean(textString = "A", textResId = null).
     */
    private fun createTextBean(@StringRes resId: Int?, text: String?): TextBean? {
        if (resId == null && text == null) {
            return null
        }
        return TextBean(textString = text, textResId = resId)
    }

    /**
     * Falls back to buildMultipleTipsBean whenever multipleTipsBean is null, which in this class
     * is every read.
     */
    private val resolvedMultipleTipsBean: MultipleTipsBean
        get() {
            return multipleTipsBean ?: buildMultipleTipsBean()
        }

    /**
     * 添加item
     * */
    fun addItemText(text: String): MultipleTipsDefaultStyleBuild {
        itemList.add(Bean(text))
        return this
    }

    /**
     * 添加item
     * */
    fun addItemText(text: String, rightText: String? = null): MultipleTipsDefaultStyleBuild {
        itemList.add(Bean(text, rightText = rightText))
        return this
    }

    /**
     * 添加item
     * @param text item文字
     * @param rightTextRes item右侧文字 - 资源id
     * */
    fun addItemText(text: String, @StringRes rightTextRes: Int? = null): MultipleTipsDefaultStyleBuild {
        itemList.add(Bean(text, rightTextRes = rightTextRes))
        return this
    }

    /**
     * 添加item
     * */
    fun addItemText(@StringRes textRes: Int): MultipleTipsDefaultStyleBuild {
        itemList.add(Bean(textRes = textRes))
        return this
    }

    /**
     * 添加item
     * @param textRes item文字 - 资源id
     * @param rightText item右侧文字
     * */
    fun addItemText(@StringRes textRes: Int, rightText: String?): MultipleTipsDefaultStyleBuild {
        itemList.add(Bean(textRes = textRes, rightText = rightText))
        return this
    }

    /**
     * 添加item
     * @param textRes item文字 - 资源id
     * @param rightTextRes item右侧文字 - 资源id
     * */
    fun addItemText(@StringRes textRes: Int, @StringRes rightTextRes: Int?): MultipleTipsDefaultStyleBuild {
        itemList.add(Bean(textRes = textRes, rightTextRes = rightTextRes))
        return this
    }

    /**
     * 设置是否显示右上角关闭按钮
     * */
    fun setShowCloseButton(isShowCloseButton: Boolean): MultipleTipsDefaultStyleBuild {
        this.isShowCloseButton = isShowCloseButton
        return this
    }

    /**
     * 增加间距位置装饰
     * */
    fun setSpaceItemPositionDecoration(decorationType: Int? = null, decorationSpace: Int? = null): MultipleTipsDefaultStyleBuild {
        // A null argument keeps the style's current value. Unlike the other setters, this writes
        // to defaultStyle straight away instead of at build time.
        if (decorationType != null) {
            defaultStyle.decorationType = decorationType
        }
        if (decorationSpace != null) {
            defaultStyle.decorationSpace = decorationSpace
        }
        return this
    }

    fun setPadding(rect: Rect): MultipleTipsDefaultStyleBuild {
        this.padding = rect
        return this
    }

    /**
     * 设置标题文本资源id
     * */
    fun setTitleResId(@StringRes resId: Int): MultipleTipsDefaultStyleBuild {
        this.titleResId = resId
        return this
    }

    /**
     * 设置标题文本
     * */
    fun setTitleString(text: String): MultipleTipsDefaultStyleBuild {
        this.titleString = text
        return this
    }

    /**
     * 设置说明文本资源id
     * */
    fun setContent1ResId(@StringRes resId: Int): MultipleTipsDefaultStyleBuild {
        this.content1ResId = resId
        return this
    }

    /**
     * 设置说明文本
     * */
    fun setContent1String(text: String): MultipleTipsDefaultStyleBuild {
        this.content1String = text
        return this
    }

    /**
     * 设置底部文本资源id
     * */
    fun setBottomTextResId(@StringRes resId: Int): MultipleTipsDefaultStyleBuild {
        this.bottomResId = resId
        return this
    }

    /**
     * 设置底部文本
     * */
    fun setBottomTextString(text: String): MultipleTipsDefaultStyleBuild {
        this.bottomString = text
        return this
    }

    fun buildMultipleTipsBean(): MultipleTipsBean {
        // The title, content, bottom and padding fields are overwritten on each call, so a slot
        // that was never set becomes null on the bean.
        val bean = multipleTipsBean ?: MultipleTipsBean()

        bean.titleBean = createTextBean(titleResId, titleString)
        bean.content1Bean = createTextBean(content1ResId, content1String)
        bean.bottomBean = createTextBean(bottomResId, bottomString)
        bean.padding = padding

        // The close-button flag lives on the style, not on the bean, and is copied only here.
        // Changing it after a build has no effect until the next build.
        defaultStyle.isShowCloseButton = isShowCloseButton

        val itemCount = itemList.count()
        // With no items, bean.itemList is not assigned and keeps whatever value the bean already
        // had.
        if (itemCount > 0) {
            val dataList = ArrayList<MultipleTipsItemBean>(itemCount)
            itemList.forEach {
                dataList.add(it.createMultipleTipsItemBean())
            }
            bean.itemList = dataList
        }

        // Bound last, after every field and the close-button flag are in place, so the style
        // receives the finished bean.
        defaultStyle.bindMultipleTipsBean(bean)

        return bean
    }

    override fun build(): MultipleTipsController {
        buildMultipleTipsBean()
        // The factory's multiple-tips builder turns the bean into the MultipleTipsController
        // returned to the caller.
        return factory.createMultipleTipsBuild(resolvedMultipleTipsBean).build()
    }


    /**
     * One added item: its main text, as a string or a resource id, plus an optional right-hand
     * text in either form.
     */
    data class Bean(
        val text: String? = null,
        @StringRes val textRes: Int? = null,
        val rightText: String? = null,
        @StringRes val rightTextRes: Int? = null
    ) {

        internal fun createMultipleTipsItemBean(): MultipleTipsItemBean {
            return MultipleTipsItemBean().apply {
                // The default and selected states get two separate TextBean objects built from the
                // same text, so both states carry identical content.
                defaultTextBean = TextBean(textResId = textRes, textString = text)
                selectTextBean = TextBean(textResId = textRes, textString = text)

                // A right-hand TextBean is attached only when a right text or its resource id was
                // given. Otherwise rightTextBean keeps the item bean's default value.
                if (!(rightText == null && rightTextRes == null)) {
                    rightTextBean = TextBean(textResId = rightTextRes, textString = rightText)
                }
            }
        }

    }
}
