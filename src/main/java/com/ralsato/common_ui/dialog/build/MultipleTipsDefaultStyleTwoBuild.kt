/*
 * Collects the texts, items and display flags for the second default multiple-tips style and
 * assembles them into a MultipleTipsBean bound to a DefaultMultipleStyleTwo. Setters only store
 * values and return this. buildMultipleTipsBean turns those values into TextBean and item objects,
 * copies the close-button and split-line flags onto the style, binds the bean and caches it in
 * multipleTipsBean. build() reuses that cached bean if one exists; otherwise it builds one first,
 * then asks the factory for the controller.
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
import com.ralsato.common_ui.dialog.style.DefaultMultipleStyleTwo

import java.util.ArrayList

/**
 * @Description : 普通多选提示弹窗默认样式二 的构建器
 */
class MultipleTipsDefaultStyleTwoBuild(private val factory: DialogBuildFactory) : BaseBuild<MultipleTipsController>() {

    private val defaultStyle: DefaultMultipleStyleTwo = DefaultMultipleStyleTwo(factory.context)

    fun getDefaultStyle(): DefaultMultipleStyleTwo {
        return defaultStyle
    }


    private val itemList: MutableList<Bean> = ArrayList(4)

    @StringRes
    private var titleResId: Int? = null

    /**
     * Typed as CharSequence. setContent1String accepts any CharSequence for its slot, while
     * setTitleString accepts only a String.
     */
    private var titleString: CharSequence? = null

    @StringRes
    private var content1ResId: Int? = null

    private var content1String: CharSequence? = null

    private var isShowCloseButton = false

    private var padding: Rect? = null

    /**
     * Cache of the last bean built; once it is set, build() uses it as it stands.
     */
    private var multipleTipsBean: MultipleTipsBean? = null

    /**
     * 是否显示分割线。
     * 默认 true
     * */
    private var isShowSplitLine: Boolean = true

    /**
     * Returns null when both sources are unset, so an empty slot stays null on the bean.
     */
    private fun createTextBean(@StringRes resId: Int?, text: CharSequence?): TextBean? {
        if (resId == null && text == null) {
            return null
        }
        return TextBean(textString = text, textResId = resId)
    }

    /**
     * Returns the cached bean without rebuilding it. Setters called after a first
     * buildMultipleTipsBean reach build() only if buildMultipleTipsBean is called again.
     */
    private val resolvedMultipleTipsBean: MultipleTipsBean
        get() {
            return multipleTipsBean ?: buildMultipleTipsBean()
        }

    /**
     * 添加item
     * */
    fun addItemText(text: String): MultipleTipsDefaultStyleTwoBuild {
        itemList.add(Bean(text))
        return this
    }

    /**
     * 添加item
     * */
    fun addItemText(@StringRes textRes: Int): MultipleTipsDefaultStyleTwoBuild {
        itemList.add(Bean(textRes = textRes))
        return this
    }

    /**
     * 设置是否显示右上角关闭按钮
     * */
    fun setShowCloseButton(isShowCloseButton: Boolean): MultipleTipsDefaultStyleTwoBuild {
        this.isShowCloseButton = isShowCloseButton
        return this
    }

    /**
     * 设置是否显示分割线
     * */
    fun setShowSplitLine(isShowSplitLine: Boolean): MultipleTipsDefaultStyleTwoBuild {
        this.isShowSplitLine = isShowSplitLine
        return this
    }

    fun setPadding(rect: Rect): MultipleTipsDefaultStyleTwoBuild {
        this.padding = rect
        return this
    }

    /**
     * 设置标题文本资源id
     * */
    fun setTitleResId(@StringRes resId: Int): MultipleTipsDefaultStyleTwoBuild {
        this.titleResId = resId
        return this
    }

    /**
     * 设置标题文本
     * */
    fun setTitleString(text: String): MultipleTipsDefaultStyleTwoBuild {
        this.titleString = text
        return this
    }

    /**
     * 设置说明文本资源id
     * */
    fun setContent1ResId(@StringRes resId: Int): MultipleTipsDefaultStyleTwoBuild {
        this.content1ResId = resId
        return this
    }

    /**
     * 设置说明文本
     * */
    fun setContent1String(text: CharSequence): MultipleTipsDefaultStyleTwoBuild {
        this.content1String = text
        return this
    }

    fun buildMultipleTipsBean(): MultipleTipsBean {
        // On later calls this reuses the cached bean and overwrites its texts and padding in
        // place, so every holder of that instance sees the update.
        val bean = multipleTipsBean ?: MultipleTipsBean()

        bean.titleBean = createTextBean(titleResId, titleString)
        bean.content1Bean = createTextBean(content1ResId, content1String)
        bean.padding = padding

        defaultStyle.isShowCloseButton = isShowCloseButton
        // Both flags live on the style and are copied only here, right before binding.
        defaultStyle.isShowSplitLine = isShowSplitLine

        val itemCount = itemList.count()
        // With no items, the bean's itemList is left as it was. Otherwise the whole list is
        // rebuilt from every item added so far: adding A, building, then adding B and building
        // again yields a list of A and B.
        if (itemCount > 0) {
            val dataList = ArrayList<MultipleTipsItemBean>(itemCount)
            itemList.forEach {
                dataList.add(it.createMultipleTipsItemBean())
            }
            bean.itemList = dataList
        }

        defaultStyle.bindMultipleTipsBean(bean)

        // Stored after binding so that the next build() or resolvedMultipleTipsBean read returns
        // this same instance.
        this.multipleTipsBean = bean

        return bean
    }

    override fun build(): MultipleTipsController {
        // Triggers a build only if buildMultipleTipsBean has not already run; otherwise the cached
        // bean goes to the factory unchanged.
        val multipleTipsBean = resolvedMultipleTipsBean
        return factory.createMultipleTipsBuild(multipleTipsBean).build()
    }


    data class Bean(
        val text: String? = null,
        @StringRes val textRes: Int? = null
    ) {

        /**
         * The default and selected states each get their own TextBean with the same text; this
         * style's items carry no right-hand text.
         */
        internal fun createMultipleTipsItemBean(): MultipleTipsItemBean {
            return MultipleTipsItemBean().apply {
                defaultTextBean = TextBean(textResId = textRes, textString = text)
                selectTextBean = TextBean(textResId = textRes, textString = text)
            }
        }

    }
}
