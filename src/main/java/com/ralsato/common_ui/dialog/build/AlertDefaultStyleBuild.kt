/*
 * Gathers the texts, content-1 layout options and button flags for a default-style alert, and
 * turns them into an AlertBean that is bound to a DefaultAlertStyle. Setters only record values.
 * buildAlertBean turns them into TextBeans, copies the flags onto defaultStyle, binds the bean and
 * caches it. build() hands the cached bean, or a freshly built one, to the factory's alert
 * builder. Once a bean is cached, build() does not rebuild it, so setters called after the first
 * buildAlertBean only take effect if buildAlertBean is called again.
 */
package com.ralsato.common_ui.dialog.build

import androidx.annotation.StringRes

import com.ralsato.common_ui.dialog.DialogBuildFactory
import com.ralsato.common_ui.dialog.base.BaseBuild
import com.ralsato.common_ui.dialog.bean.AlertBean
import com.ralsato.common_ui.dialog.bean.TextBean
import com.ralsato.common_ui.dialog.controller.AlertController
import com.ralsato.common_ui.dialog.style.DefaultAlertStyle

class AlertDefaultStyleBuild internal constructor(private val factory: DialogBuildFactory) :
    BaseBuild<AlertController>() {


    /**
     * Cached result of buildAlertBean. It is reused as the target of later rebuilds and returned
     * by getAlertBean without being rebuilt.
     */
    private var alertBean: AlertBean? = null

    /**
     * Created when this builder is constructed, from factory.context. It is public, so callers can
     * adjust the style directly, but buildAlertBean overwrites its three button flags.
     */
    val defaultStyle = DefaultAlertStyle(factory.context)

    @StringRes
    private var titleResId: Int? = null
    private var titleString: String? = null

    @StringRes
    private var bottomResId: Int? = null
    private var bottomString: String? = null

    @StringRes
    private var cancelResId: Int? = null
    private var cancelString: String? = null

    @StringRes
    private var confirmResId: Int? = null
    private var confirmString: String? = null


    @StringRes
    private var content1ResId: Int? = null
    private var content1String: String? = null

    /**
     * Shared by both content-1 setters, so whichever of them is called last decides gravity and
     * line spacing.
     */
    private var content1Gravity: Int? = null

    /**
     * Public, so it can also be set without calling a content-1 setter. A content-1 setter resets
     * it to its argument, which defaults to null.
     */
    var content1LineSpacingAdd: Float? = null

    var content1LineSpacingMult: Float? = null


    @StringRes
    private var content2ResId: Int? = null
    private var content2String: String? = null


    private var isShowButtonGradientColor = false
    private var isShowCloseButton = false
    /**
     * Defaults to true, unlike the other two flags.
     */
    private var isSingleButton = true


    /**
     * Refills every text slot of the cached bean, or of a new one, from the current fields. A slot
     * with neither a resource id nor a string becomes null, so an earlier value is cleared rather
     * than kept. The flags are pushed onto defaultStyle before bindAlertBean, so the style sees
     * them when the bean is bound.
     */
    fun buildAlertBean(): AlertBean {
        val alertBean = alertBean ?: AlertBean()

        alertBean.titleBean = createTextBean(titleResId, titleString)

        alertBean.bottomBean = createTextBean(bottomResId, bottomString)

        // Only content 1 carries gravity and line spacing; every other slot gets the null
        // defaults.
        alertBean.content1Bean = createTextBean(
            content1ResId, content1String,
            gravity = content1Gravity, lineSpacingAdd = content1LineSpacingAdd,
            lineSpacingMult = content1LineSpacingMult
        )
        alertBean.content2Bean = createTextBean(content2ResId, content2String)

        alertBean.confirmBean = createTextBean(confirmResId, confirmString)

        alertBean.cancelBean = createTextBean(cancelResId, cancelString)

        defaultStyle.isShowButtonGradientColor = isShowButtonGradientColor
        defaultStyle.isSingleButton = isSingleButton
        defaultStyle.isShowCloseButton = isShowCloseButton
        defaultStyle.bindAlertBean(alertBean)
        this.alertBean = alertBean
        return alertBean
    }


    /**
     * Returns null only when both sources are absent. When both a resource id and a string are
     * set, both are passed on unchanged to the TextBean.
     */
    private fun createTextBean(
        @StringRes resId: Int?,
        text: String?,
        gravity: Int? = null,
        lineSpacingAdd: Float? = null,
        lineSpacingMult: Float? = null
    ): TextBean? {

        if (resId == null && text == null) {
            return null
        }

        return TextBean(
            textResId = resId,
            textString = text,
            gravity = gravity,
            lineSpacingAdd = lineSpacingAdd,
            lineSpacingMult = lineSpacingMult
        )
    }


    /**
     * Builds only if nothing is cached yet, which is why later setter changes are missed unless
     * buildAlertBean is called again.
     */
    private fun getAlertBean(): AlertBean {
        return alertBean ?: buildAlertBean()
    }


    /**
     * Passes the bean to factory.createAlertBuild and returns whatever that builder's build()
     * produces.
     */
    override fun build(): AlertController {
        return factory.createAlertBuild(getAlertBean()).build()
    }


    fun setBottomTextResId(@StringRes bottomResId: Int): AlertDefaultStyleBuild {
        this.bottomResId = bottomResId
        return this
    }

    fun setBottomTextString(bottomString: String): AlertDefaultStyleBuild {
        this.bottomString = bottomString
        return this
    }

    fun setCancelResId(@StringRes cancelResId: Int): AlertDefaultStyleBuild {
        this.cancelResId = cancelResId
        return this
    }

    fun setCancelString(cancelString: String): AlertDefaultStyleBuild {
        this.cancelString = cancelString
        return this
    }

    fun setConfirmResId(@StringRes confirmResId: Int): AlertDefaultStyleBuild {
        this.confirmResId = confirmResId
        return this
    }

    fun setConfirmString(confirmString: String): AlertDefaultStyleBuild {
        this.confirmString = confirmString
        return this
    }

    /**
     * Also overwrites gravity and spacing, with null when they are omitted. For example,
     * setContent1String("x", gravity) followed by setContent1ResId(id) leaves gravity null. It
     * does not clear content1String, so both sources can stay set.
     */
    fun setContent1ResId(
        @StringRes content1ResId: Int,
        content1Gravity: Int? = null,
        content1LineSpacingAdd: Float? = null,
        content1LineSpacingMult: Float? = null
    ): AlertDefaultStyleBuild {
        this.content1ResId = content1ResId
        this.content1Gravity = content1Gravity
        this.content1LineSpacingAdd = content1LineSpacingAdd
        this.content1LineSpacingMult = content1LineSpacingMult
        return this
    }

    fun setContent1String(
        content1String: String,
        content1Gravity: Int? = null,
        content1LineSpacingAdd: Float? = null,
        content1LineSpacingMult: Float? = null
    ): AlertDefaultStyleBuild {
        this.content1String = content1String
        this.content1Gravity = content1Gravity
        this.content1LineSpacingAdd = content1LineSpacingAdd
        this.content1LineSpacingMult = content1LineSpacingMult
        return this
    }

    fun setContent2ResId(@StringRes content2ResId: Int): AlertDefaultStyleBuild {
        this.content2ResId = content2ResId
        return this
    }

    fun setContent2String(content2String: String): AlertDefaultStyleBuild {
        this.content2String = content2String
        return this
    }

    fun setShowButtonGradientColor(showButtonGradientColor: Boolean): AlertDefaultStyleBuild {
        this.isShowButtonGradientColor = showButtonGradientColor
        return this
    }

    fun setShowCloseButton(showCloseButton: Boolean): AlertDefaultStyleBuild {
        this.isShowCloseButton = showCloseButton
        return this
    }

    fun setSingleButton(singleButton: Boolean): AlertDefaultStyleBuild {
        this.isSingleButton = singleButton
        return this
    }

    fun setTitleResId(@StringRes titleResId: Int): AlertDefaultStyleBuild {
        this.titleResId = titleResId
        return this
    }


    fun setTitleString(titleString: String): AlertDefaultStyleBuild {
        this.titleString = titleString
        return this
    }

}
