/*
 * Holds the settings for a one-key phone-number login page and its privacy-consent dialog. Callers
 * build it by chaining setters, and each setter writes one private underscore field and returns
 * the same instance. Readers get the values through public properties backed by lazy delegates.
 * Each property captures its field the first time it is read and keeps that value, so every setter
 * for a property must run before that property is first read. Defaults come from field
 * initializers, and the init block then replaces the dialog placeholders; setLayout ends a chain
 * because it returns nothing.
 */
package com.ralbenex.accountservices.manager

import android.graphics.Color
import android.os.Build
import android.view.Gravity

/**
 * The class is open so subclasses can preset values, but every chained setter returns the base
 * type AliAccountConfig, so a method declared only on a subclass cannot follow one of these
 * setters in the same chain.
 */
open class AliAccountConfig {
    /**
     * Backs logBenText and is written by setLogBtnText; the default Chinese label offers one-key
     * login with this device's own number.
     */
    private var _logBenText: String = "本机号码一键登录"
    /**
     * -0x1 is -1, a 32-bit int with all bits set, which is the same ARGB value as Color.WHITE.
     */
    private var _logBtnTextColor: Int = -0x1
    private var _logBtnWidth: Int = 250
    private var _logBtnHeight: Int = 44
    /**
     * The three vertical offsets are stored and exposed unchanged; nothing in this class converts
     * units or checks their order.
     */
    private var _numFieldOffsetY: Int = 138
    private var _logBtnOffsetY: Int = 255
    private var _privacyOffsetY: Int = 393
    private var _logBtnBackgroundPath: String = "bgas_login_btn_one_key"
    /**
     * Name and URL pairs start empty; setAppPrivacyOne and setAppPrivacyTwo always assign a name
     * and its URL together, so a pair cannot be half updated through the setters.
     */
    private var _appPrivacyOneName: String = ""
    private var _appPrivacyOneUrl: String = ""
    private var _appPrivacyTwoName: String = ""
    private var _appPrivacyTwoUrl: String = ""
    private var _appPrivacyColorNormalText = Color.BLACK
    private var _appPrivacyColorProtocolText = Color.RED
    /**
     * The unchecked privacy state and the shown checkbox are the defaults, while the
     * switch-account entry starts hidden.
     */
    private var _privacyState = false
    private var _checkboxHidden = false
    private var _logBtnToastHidden = false
    private var _isSwitchAccHidden = true
    private var _lightColor = true
    /**
     * 0 is the ARGB int of Color.TRANSPARENT, the value both status bar colors keep unless their
     * setters run.
     */
    private var _webViewStatusBarColor = 0
    private var _statusBarColor = 0
    private var _webNavTextSize = 20
    private var _numberSize = 20
    private var _numberColor = Color.BLACK
    /**
     * The "in" and "out" pairs default to the same two names, so entering and leaving share one
     * pair until setAuthPageActIn or setAuthPageActOut change them.
     */
    private var _authPageActInOne: String = "bgas_authsdk_in_activity_anim"
    private var _authPageActInTwo: String = "bgas_authsdk_out_activity_anim"
    private var _authPageActOutOne: String = "bgas_authsdk_in_activity_anim"
    private var _authPageActOutTwo: String = "bgas_authsdk_out_activity_anim"
    /**
     * Defaults are the CJK title brackets 《 and 》.
     */
    private var _vendorPrivacyPrefix: String = "《"
    private var _vendorPrivacySuffix: String = "》"

    /**
     * These are plain vars, not lazy, and start at -1. The init block reads them during
     * construction, before any caller can assign them, so later writes change only these two
     * fields and never the dialog size.
     */
    var mScreenWidthDp: Int = -1
    var mScreenHeightDp: Int = -1
    /**
     * API level 26 gets 3, every other level gets 7. Because this is a plain var,
     * setScreenOrientation takes effect even after the value has been read.
     */
    var authPageOrientation: Int = when (Build.VERSION.SDK_INT == 26) {
        true -> 3
        else -> 7
    }


    // 对话框隐私协议弹框相关
    private var _privacyAlertIsNeedShow: Boolean = false
    /**
     * These dialog fields hold only placeholder values here; the init block below assigns the
     * values actually used as defaults.
     */
    private var _privacyAlertIsNeedAutoLogin: Boolean = false
    private var _privacyAlertMaskIsNeedShow: Boolean = false
    private var _privacyAlertAlignment: Int = 0


    private var _privacyAlertBackgroundColor: Int = 0
    private var _privacyAlertOneColor: Int = 0
    private var _privacyAlertTwoColor: Int = 0
    private var _privacyAlertThreeColor: Int = 0
    private var _privacyAlertOperatorColor: Int = 0



    private var _privacyAlertWidth: Int = 0
    private var _privacyAlertHeight: Int = 0
    /**
     * The empty array is a placeholder; init replaces it with four radii of 10.
     */
    private var _privacyAlertCornerRadiusArray: IntArray = intArrayOf()

    private var _privacyAlertTitleTextSize: Int = 0
    private var _privacyAlertTitleColor: Int = 0

    private var _privacyAlertContentTextSize: Int = 0// 用户协议
    private var _privacyAlertContentColor: Int = 0// 用户协议
    private var _privacyAlertContentBaseColor: Int = 0// 基础文字颜色
    private var _privacyAlertContentHorizontalMargin: Int = 0// 文字左右边距
    private var _privacyAlertContentAlignment: Int = 0// 文字布局位置
    private var _privacyAlertContentVerticalMargin: Int = 0// 文字上下边距


    private var _privacyAlertBtnHeigth: Int = 0
    private var _privacyAlertBtnContent: String = ""
    private var _privacyAlertBtnBackgroundImgPath: String = ""
    private var _privacyAlertBtnTextColor: Int = 0
    private var _privacyAlertEntryAnimation: String = ""

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block runs after
     * every field above and overwrites their placeholders. _layoutID and _delegate, declared
     * below, are initialized after it.
     */
    init {
        _privacyAlertIsNeedShow = true
        _privacyAlertIsNeedAutoLogin = true
        _privacyAlertMaskIsNeedShow = true
        _privacyAlertAlignment = Gravity.CENTER
        _privacyAlertBackgroundColor = Color.WHITE
        _privacyAlertOneColor = Color.RED
        _privacyAlertTwoColor = Color.RED
        _privacyAlertThreeColor = Color.RED
        _privacyAlertOperatorColor = Color.RED
        // Worked example: mScreenWidthDp is still -1 here, so -1 / 3f gives about -0.333, and
        // toInt truncates toward zero, giving 0. Height follows the same path, so both default to
        // 0 unless setPrivacyAlertWidth or setPrivacyAlertHeight run.
        _privacyAlertWidth = (mScreenWidthDp / 3f).toInt()
        _privacyAlertHeight = (mScreenHeightDp / 3f).toInt()
        _privacyAlertCornerRadiusArray = intArrayOf(10, 10, 10, 10)
        _privacyAlertTitleTextSize = 15
        _privacyAlertTitleColor = Color.BLACK
        _privacyAlertContentTextSize = 12
        _privacyAlertContentColor = Color.GREEN
        _privacyAlertContentBaseColor = Color.GRAY
        _privacyAlertContentHorizontalMargin = 40
        _privacyAlertContentAlignment = Gravity.CENTER
        _privacyAlertContentVerticalMargin = 30
        // The Heigth spelling is part of the field, getter and setter names, so renaming it
        // changes the public API.
        _privacyAlertBtnHeigth = 40
        // The default button text reads "agree and continue".
        _privacyAlertBtnContent = "同意并继续"
        _privacyAlertBtnBackgroundImgPath = "bgas_login_btn_one_key"
        _privacyAlertBtnTextColor = Color.WHITE
        _privacyAlertEntryAnimation = "bgas_authsdk_in_activity_anim"
    }

    /**
     * These stay 0 and null until setLayout runs. Reading layoutID or delegate earlier locks those
     * values in through their lazy properties.
     */
    private var _layoutID: Int = 0
    private var _delegate: IAbstractPnsViewDelegate? = null

    /**
     * Each lazy block runs once, on first access, and caches its result. A setter called after
     * that read updates only the private field, and the public property keeps returning the
     * earlier value.
     */
    val logBenText by lazy { _logBenText }
    val logBtnTextColor by lazy { _logBtnTextColor }
    val logBtnWidth by lazy { _logBtnWidth }
    val logBtnHeight by lazy { _logBtnHeight }
    val numFieldOffsetY by lazy { _numFieldOffsetY }
    val logBtnOffsetY by lazy { _logBtnOffsetY }
    val privacyOffsetY by lazy { _privacyOffsetY }
    val logBtnBackgroundPath by lazy { _logBtnBackgroundPath }
    val appPrivacyOneName by lazy { _appPrivacyOneName }
    val appPrivacyOneUrl by lazy { _appPrivacyOneUrl }
    val appPrivacyTwoName by lazy { _appPrivacyTwoName }
    val appPrivacyTwoUrl by lazy { _appPrivacyTwoUrl }
    val appPrivacyColorNormalText by lazy { _appPrivacyColorNormalText }
    val appPrivacyColorProtocolText by lazy { _appPrivacyColorProtocolText }
    val privacyState by lazy { _privacyState }
    val checkboxHidden by lazy { _checkboxHidden }
    val logBtnToastHidden by lazy { _logBtnToastHidden }
    val isSwitchAccHidden by lazy { _isSwitchAccHidden }
    val lightColor by lazy { _lightColor }
    val webViewStatusBarColor by lazy { _webViewStatusBarColor }
    val statusBarColor by lazy { _statusBarColor }
    val webNavTextSize by lazy { _webNavTextSize }
    val numberSize by lazy { _numberSize }
    val numberColor by lazy { _numberColor }
    val authPageActInOne by lazy { _authPageActInOne }
    val authPageActInTwo by lazy { _authPageActInTwo }
    val authPageActOutOne by lazy { _authPageActOutOne }
    val authPageActOutTwo by lazy { _authPageActOutTwo }
    val vendorPrivacyPrefix by lazy { _vendorPrivacyPrefix }
    val vendorPrivacySuffix by lazy { _vendorPrivacySuffix }

    /**
     * The dialog properties follow the same rule: they capture whatever the init block or earlier
     * setters left in the fields at the moment of first read.
     */
    val privacyAlertIsNeedShow by lazy { _privacyAlertIsNeedShow }
    val privacyAlertIsNeedAutoLogin by lazy { _privacyAlertIsNeedAutoLogin }
    val privacyAlertMaskIsNeedShow by lazy { _privacyAlertMaskIsNeedShow }
    val privacyAlertAlignment by lazy { _privacyAlertAlignment }
    val privacyAlertBackgroundColor by lazy { _privacyAlertBackgroundColor }
    val privacyAlertOneColor by lazy { _privacyAlertOneColor }
    val privacyAlertTwoColor by lazy { _privacyAlertTwoColor }
    val privacyAlertThreeColor by lazy { _privacyAlertThreeColor }
    val privacyAlertOperatorColor by lazy { _privacyAlertOperatorColor }
    val privacyAlertWidth by lazy { _privacyAlertWidth }
    val privacyAlertHeight by lazy { _privacyAlertHeight }
    /**
     * The lazy property caches the array reference, not a copy of its contents. Element changes
     * made through that same array stay visible, but a later setPrivacyAlertCornerRadiusArray call
     * after the first read does not.
     */
    val privacyAlertCornerRadiusArray by lazy { _privacyAlertCornerRadiusArray }
    val privacyAlertTitleTextSize by lazy { _privacyAlertTitleTextSize }
    val privacyAlertTitleColor by lazy { _privacyAlertTitleColor }
    val privacyAlertContentTextSize by lazy { _privacyAlertContentTextSize }
    val privacyAlertContentColor by lazy { _privacyAlertContentColor }
    val privacyAlertContentBaseColor by lazy { _privacyAlertContentBaseColor }
    val privacyAlertContentHorizontalMargin by lazy { _privacyAlertContentHorizontalMargin }
    val privacyAlertContentAlignment by lazy { _privacyAlertContentAlignment }
    val privacyAlertContentVerticalMargin by lazy { _privacyAlertContentVerticalMargin }
    val privacyAlertBtnHeigth by lazy { _privacyAlertBtnHeigth }
    val privacyAlertBtnContent by lazy { _privacyAlertBtnContent }
    val privacyAlertBtnBackgroundImgPath by lazy { _privacyAlertBtnBackgroundImgPath }
    val privacyAlertBtnTextColor by lazy { _privacyAlertBtnTextColor }
    val privacyAlertEntryAnimation by lazy { _privacyAlertEntryAnimation }
    val layoutID by lazy { _layoutID }
    /**
     * The type is nullable, and the value is null whenever it is read before setLayout.
     */
    val delegate by lazy { _delegate }


    /**
     * Every setter simply overwrites its field, so the last call wins. None of them validates its
     * argument, and each returns this so calls can be chained.
     */
    fun setLogBtnText(text: String): AliAccountConfig {
        this._logBenText = text
        return this
    }

    fun setLogBtnTextColor(value: Int): AliAccountConfig {
        this._logBtnTextColor = value
        return this
    }

    fun setLogBtnWidth(value: Int): AliAccountConfig {
        this._logBtnWidth = value
        return this
    }

    fun setLogBtnHeight(value: Int): AliAccountConfig {
        this._logBtnHeight = value
        return this
    }

    fun setNumFieldOffsetY(value: Int): AliAccountConfig {
        this._numFieldOffsetY = value
        return this
    }

    fun setLogBtnOffsetY(value: Int): AliAccountConfig {
        this._logBtnOffsetY = value
        return this
    }

    fun setPrivacyOffsetY(value: Int): AliAccountConfig {
        this._privacyOffsetY = value
        return this
    }

    fun setLogBtnBackgroundPath(logBtnBackgroundPath: String): AliAccountConfig {
        this._logBtnBackgroundPath = logBtnBackgroundPath
        return this
    }

    /**
     * The name and URI are stored as given; an empty string is accepted like any other value.
     */
    fun setAppPrivacyOne(name: String, uri: String): AliAccountConfig {
        this._appPrivacyOneName = name
        this._appPrivacyOneUrl = uri
        return this
    }

    fun setAppPrivacyTwo(name: String, uri: String): AliAccountConfig {
        this._appPrivacyTwoName = name
        this._appPrivacyTwoUrl = uri
        return this
    }

    /**
     * Both colors are set in one call, so the normal and protocol text colors are always assigned
     * as a pair.
     */
    fun setAppPrivacyColor(
        normalTextColor: Int,
        protocolTextColor: Int,
    ): AliAccountConfig {
        this._appPrivacyColorNormalText = normalTextColor
        this._appPrivacyColorProtocolText = protocolTextColor
        return this
    }

    fun setPrivacyState(value: Boolean): AliAccountConfig {
        this._privacyState = value
        return this
    }

    fun setCheckboxHidden(value: Boolean): AliAccountConfig {
        this._checkboxHidden = value
        return this
    }

    fun setLogBtnToastHidden(value: Boolean): AliAccountConfig {
        this._logBtnToastHidden = value
        return this
    }

    fun setSwitchAccHidden(value: Boolean): AliAccountConfig {
        this._isSwitchAccHidden = value
        return this
    }

    fun setLightColor(value: Boolean): AliAccountConfig {
        this._lightColor = value
        return this
    }

    fun setWebViewStatusBarColor(value: Int): AliAccountConfig {
        this._webViewStatusBarColor = value
        return this
    }

    fun setStatusBarColor(value: Int): AliAccountConfig {
        this._statusBarColor = value
        return this
    }

    /**
     * The Dp suffix appears only in the setter names; the value is stored as a bare Int without
     * conversion.
     */
    fun setWebNavTextSizeDp(value: Int): AliAccountConfig {
        this._webNavTextSize = value
        return this
    }

    fun setNumberSizeDp(value: Int): AliAccountConfig {
        this._numberSize = value
        return this
    }

    fun setNumberColor(value: Int): AliAccountConfig {
        this._numberColor = value
        return this
    }

    /**
     * The first argument goes to the One field and the second to the Two field, and the same
     * ordering holds for setAuthPageActOut.
     */
    fun setAuthPageActIn(
        authPageActInOne: String,
        authPageActInTwo: String,
    ): AliAccountConfig {
        this._authPageActInOne = authPageActInOne
        this._authPageActInTwo = authPageActInTwo
        return this
    }

    fun setAuthPageActOut(
        authPageActOutOne: String,
        authPageActOutTwo: String,
    ): AliAccountConfig {
        this._authPageActOutOne = authPageActOutOne
        this._authPageActOutTwo = authPageActOutTwo
        return this
    }

    fun setVendorPrivacyPrefix(vendorPrivacyPrefix: String): AliAccountConfig {
        this._vendorPrivacyPrefix = vendorPrivacyPrefix
        return this
    }

    fun setVendorPrivacySuffix(vendorPrivacySuffix: String): AliAccountConfig {
        this._vendorPrivacySuffix = vendorPrivacySuffix
        return this
    }

    /**
     * This writes the plain authPageOrientation var directly, so it replaces the API-level default
     * even if the setter is called after the value has been read.
     */
    fun setScreenOrientation(authPageOrientation: Int): AliAccountConfig {
        this.authPageOrientation = authPageOrientation
        return this
    }

    /**
     * The dialog setters replace the values the init block assigned. They only take effect if they
     * run before the matching property is first read.
     */
    fun setPrivacyAlertIsNeedShow(value: Boolean): AliAccountConfig {
        this._privacyAlertIsNeedShow = value
        return this
    }

    fun setPrivacyAlertIsNeedAutoLogin(value: Boolean): AliAccountConfig {
        this._privacyAlertIsNeedAutoLogin = value
        return this
    }

    fun setPrivacyAlertMaskIsNeedShow(value: Boolean): AliAccountConfig {
        this._privacyAlertMaskIsNeedShow = value
        return this
    }

    fun setPrivacyAlertAlignment(value: Int): AliAccountConfig {
        this._privacyAlertAlignment = value
        return this
    }

    fun setPrivacyAlertBackgroundColor(value: Int): AliAccountConfig {
        this._privacyAlertBackgroundColor = value
        return this
    }

    fun setPrivacyAlertOneColor(value: Int): AliAccountConfig {
        this._privacyAlertOneColor = value
        return this
    }

    fun setPrivacyAlertTwoColor(value: Int): AliAccountConfig {
        this._privacyAlertTwoColor = value
        return this
    }

    fun setPrivacyAlertThreeColor(value: Int): AliAccountConfig {
        this._privacyAlertThreeColor = value
        return this
    }

    fun setPrivacyAlertOperatorColor(value: Int): AliAccountConfig {
        this._privacyAlertOperatorColor = value
        return this
    }

    /**
     * Explicit width and height are the only way to give the dialog nonzero dimensions, because
     * init derives both as 0 from the -1 screen sizes.
     */
    fun setPrivacyAlertWidth(value: Int): AliAccountConfig {
        this._privacyAlertWidth = value
        return this
    }

    fun setPrivacyAlertHeight(value: Int): AliAccountConfig {
        this._privacyAlertHeight = value
        return this
    }

    /**
     * Stores the caller's array object itself, with no length check and no copy, so later changes
     * the caller makes to that array reach this config.
     */
    fun setPrivacyAlertCornerRadiusArray(privacyAlertCornerRadiusArray: IntArray): AliAccountConfig {
        this._privacyAlertCornerRadiusArray = privacyAlertCornerRadiusArray
        return this
    }

    fun setPrivacyAlertTitleTextSize(value: Int): AliAccountConfig {
        this._privacyAlertTitleTextSize = value
        return this
    }

    fun setPrivacyAlertTitleColor(value: Int): AliAccountConfig {
        this._privacyAlertTitleColor = value
        return this
    }

    fun setPrivacyAlertContentTextSize(value: Int): AliAccountConfig {
        this._privacyAlertContentTextSize = value
        return this
    }

    fun setPrivacyAlertContentColor(value: Int): AliAccountConfig {
        this._privacyAlertContentColor = value
        return this
    }

    fun setPrivacyAlertContentBaseColor(value: Int): AliAccountConfig {
        this._privacyAlertContentBaseColor = value
        return this
    }

    fun setPrivacyAlertContentHorizontalMargin(value: Int): AliAccountConfig {
        this._privacyAlertContentHorizontalMargin = value
        return this
    }

    fun setPrivacyAlertContentAlignment(value: Int): AliAccountConfig {
        this._privacyAlertContentAlignment = value
        return this
    }

    fun setPrivacyAlertContentVerticalMargin(value: Int): AliAccountConfig {
        this._privacyAlertContentVerticalMargin = value
        return this
    }

    fun setPrivacyAlertBtnHeigth(value: Int): AliAccountConfig {
        this._privacyAlertBtnHeigth = value
        return this
    }

    fun setPrivacyAlertBtnContent(privacyAlertBtnContent: String): AliAccountConfig {
        this._privacyAlertBtnContent = privacyAlertBtnContent
        return this
    }

    fun setPrivacyAlertBtnBackgroundImgPath(privacyAlertBtnBackgroundImgPath: String): AliAccountConfig {
        this._privacyAlertBtnBackgroundImgPath = privacyAlertBtnBackgroundImgPath
        return this
    }

    fun setPrivacyAlertBtnTextColor(value: Int): AliAccountConfig {
        this._privacyAlertBtnTextColor = value
        return this
    }

    fun setPrivacyAlertEntryAnimation(privacyAlertEntryAnimation: String): AliAccountConfig {
        this._privacyAlertEntryAnimation = privacyAlertEntryAnimation
        return this
    }

    /**
     * Returns Unit instead of the config, so it must come last in a chain or be called on its own.
     * The layout id and delegate are always assigned together.
     */
    fun setLayout(layoutId: Int, delegate: IAbstractPnsViewDelegate) {
        this._layoutID = layoutId
        this._delegate = delegate
    }

}
