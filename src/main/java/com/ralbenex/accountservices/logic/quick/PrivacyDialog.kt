/*
 * Builds a non-cancellable privacy-consent dialog whose texts are computed lazily. The app name
 * and function name fill the agreement template, and the user agreement and privacy policy phrases
 * in it become red clickable links that open the configured URLs. Subclasses change the texts by
 * overriding getTip, funName or getAppName. onCreate inflates the binding and then calls initUI,
 * which wires the two buttons to the caller-set agreeClick and noAgreeClick callbacks; a callback
 * that is still null when its button is clicked does nothing.
 */
package com.ralbenex.accountservices.logic.quick

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.databinding.BgasDialogPrivacyBinding
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralsato.common_utils.Clickable
import com.blankj.utilcode.util.AppUtils

open class PrivacyDialog(context: Context) : AppCompatDialog(context) {

    private var isInitialize: Boolean = false

    lateinit var binding: BgasDialogPrivacyBinding
        private set

    open val getAppName: String by lazy {
        AppUtils.getAppName()
    }

    /**
     * 体验的是哪个功能
     */
    open val funName: String by lazy {
        getAppName
    }

    @get:SuppressLint("StringFormatInvalid")
    open val getTip: String by lazy {
        if (AccountConfig.instance.isLocaleLanguageToChinese){
            context.getString(R.string.welcome_use_app, getAppName)
        }else{
            context.getString(R.string.welcome_use_app)
        }
    }
    val privacyPolicyUserAgreementContent: String by lazy {
        // funName defaults to the app name, so without an override the template receives the app
        // name as both arguments.
        context.getString(R.string.privacy_policy_user_agreement_content2, getAppName,funName)
    }

    val spannableStringBuilder1: SpannableStringBuilder by lazy {
        val str = SpannableStringBuilder(privacyPolicyUserAgreementContent)
        //"用户协议"
        val userAgreement = if (AccountConfig.instance.isLocaleLanguageToChinese) "用户协议" else "User Agreement"
        //"隐私政策"
        val userProtocol =
            if (AccountConfig.instance.isLocaleLanguageToChinese) "隐私政策" else "Privacy Policy"

        // lastIndexOf links only the last occurrence of each phrase, and a phrase missing from the
        // translated text gives -1 and stays plain. For example, User Agreement found at index 40
        // gets a span from 40 to 54.
        val index1: Int = privacyPolicyUserAgreementContent.lastIndexOf(userAgreement)
        val index2: Int = privacyPolicyUserAgreementContent.lastIndexOf(userProtocol)

        if (index1 != -1) {
            // The link opens only when the dialog was created with an Activity context; with any
            // other context the click does nothing.
            setSpan(str, index1, index1 + userAgreement.length, Color.RED, true) {
                (context as? Activity)?.also{ activity ->
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                AccountConfig.instance.userAgreementUrl
                            )
                        )
                    )
                }
            }
        }
        if (index2 != -1) {
            setSpan(str, index2, index2 + userProtocol.length, Color.RED, true) {
                (context as? Activity)?.also{ activity ->
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                AccountConfig.instance.privacyUrl
                            )
                        )
                    )
                }
            }
        }
        str
    }

    fun setSpan(
        str: SpannableStringBuilder,
        start: Int,
        end: Int,
        colorId: Int,
        isUseSystemStyle: Boolean,
        listener: View.OnClickListener?
    ) {
        // When isUseSystemStyle is true, the link text is also drawn 1.1 times the surrounding
        // size. INCLUSIVE_EXCLUSIVE extends the spans over text inserted at start but not at end.
        val sizeSpan = RelativeSizeSpan(1.1f)
        val clickableSpan = Clickable(colorId, listener)
        str.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (isUseSystemStyle) {
            str.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    var noAgreeClick: (() -> Unit)? = null
    var agreeClick: ((Dialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            val displayMetrics = context.resources.displayMetrics
            // Width is 70% of the screen width, so 1080 px gives 756 px, and height wraps the
            // content.
            setLayout((displayMetrics.widthPixels * 0.7f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // binding must be inflated before initUI, which reads it; reading the lateinit binding
        // earlier throws.
        binding = BgasDialogPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isInitialize = true
        initUI()
        setCancelable(false)
    }

    fun initUI() {
        binding.apply {
            tvTip.text = getTip

            btnAgreePrivacyPolicy.setOnClickListener {
                if (CheckFastClick.isFastClick()) return@setOnClickListener
                // Agreeing does not dismiss the dialog; agreeClick receives it and decides.
                agreeClick?.invoke(this@PrivacyDialog)
            }
            btnDisagreePrivacyPolicy.setOnClickListener {
                noAgreeClick?.invoke()
            }
            tvContent.apply {
                // LinkMovementMethod is what lets the clickable spans in tvContent receive taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = spannableStringBuilder1
            }
        }
    }
}
