/*
 * A text view that shows the login agreement sentence, with the user agreement and privacy policy
 * phrases turned into themed spans that forward taps to a listener. A click on the view flips an
 * agree flag, swaps the left icon between on and off, and reports the new state. Both icons come
 * from the listener, so setAgreementViewListener must be called before changeState for any icon to
 * appear. Custom XML attributes size the compound drawables present at construction, but
 * changeState later draws its icon at intrinsic size.
 */
package com.ralbenex.accountservices.logic.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.logic.R
import com.ralsato.common_utils.Clickable

class AgreementView : AppCompatTextView {
    private var iAgreementViewListener: IAgreementViewListener? = null
    /**
     * Current agreement state: it starts false and is changed by clicks or by changeState.
     */
    private var ifAgree = false
    /**
     * The checked and unchecked icons are loaded lazily by initDrawable from resource ids the
     * listener supplies.
     */
    private var drawableLeftOn: Drawable? = null
    private var drawableLeftOff: Drawable? = null
    /**
     * Target pixel sizes for each compound drawable come from XML, and 0 means unset, so
     * setDrawableBounds derives that side from the aspect ratio.
     */
    private var mLeftWidth = 0
    private var mLeftHeight = 0
    private var mTopWidth = 0
    private var mTopHeight = 0
    private var mRightWidth = 0
    private var mRightHeight = 0
    private var mBottomWidth = 0
    private var mBottomHeight = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        // Reads the eight size attributes, each defaulting to 0, then resizes whatever compound
        // drawables the XML supplied.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AgreementView)
        mLeftWidth =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableLeftWidth, 0)
        mLeftHeight =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableLeftHeight, 0)
        mTopWidth = typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableTopWidth, 0)
        mTopHeight =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableTopHeight, 0)
        mRightWidth =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableRightWidth, 0)
        mRightHeight =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableRightHeight, 0)
        mBottomWidth =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableBottomWidth, 0)
        mBottomHeight =
            typedArray.getDimensionPixelOffset(R.styleable.AgreementView_drawableBottomHeight, 0)
        // The array comes back as left, top, right, bottom, so the running index picks the
        // matching width and height pair.
        val drawables = getCompoundDrawables()
        var index = 0
        for (drawable in drawables) {
            when (index++) {
                0 -> {
                    setDrawableBounds(
                        drawable,
                        mLeftWidth,
                        mLeftHeight,
                    )
                }

                1 -> {
                    setDrawableBounds(
                        drawable,
                        mTopWidth,
                        mTopHeight,
                    )
                }

                2 -> {
                    setDrawableBounds(
                        drawable,
                        mRightWidth,
                        mRightHeight,
                    )
                }

                3 -> {
                    setDrawableBounds(
                        drawable,
                        mBottomWidth,
                        mBottomHeight,
                    )
                }
            }
        }
        typedArray.recycle()
        initContent()
    }

    /**
     * With no listener set this does nothing, and both icons stay null until a later changeState
     * retries.
     */
    private fun initDrawable() {
        iAgreementViewListener?.let {
            drawableLeftOff = AppCompatResources.getDrawable(context, it.getSelectOffIcon())
            drawableLeftOn = AppCompatResources.getDrawable(context, it.getSelectOnIcon())
        }
    }

    /**
     * Both phrases must occur in the full message, because indexOf returns -1 otherwise and the
     * span range would be out of bounds; only the first occurrence of each gets a span.
     */
    private fun initContent() {
        val fullMessage = context.getString(R.string.bgas_login_agreement)
        val userAgreement = context.getString(R.string.bgas_useragree)
        val privacyPolicy = context.getString(R.string.bgas_privacypolicy)
        val spannableString = SpannableString(fullMessage)
        val themeColor = ContextCompat.getColor(context, R.color.bgas_mem_bg)
        spannableString.setSpan(
            Clickable(themeColor) { _ ->
                iAgreementViewListener?.onAgreementClick()
            },
            fullMessage.indexOf(userAgreement),
            fullMessage.indexOf(userAgreement) + userAgreement.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            Clickable(themeColor) { _ ->
                iAgreementViewListener?.onPrivacyClick()
            },
            fullMessage.indexOf(privacyPolicy),
            fullMessage.indexOf(privacyPolicy) + privacyPolicy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // LinkMovementMethod lets the spans in the text receive touch events.
        movementMethod = LinkMovementMethod.getInstance()
        text = spannableString
        // The state is flipped before the listener is called, so the listener receives the new
        // value.
        setOnClickListener {
            changeState(!ifAgree)
            iAgreementViewListener?.onAgreementChecked(ifAgree)
        }
    }

    /**
     * Stores the state, loads icons on first use, then draws the matching icon on the left and
     * sets top, right and bottom to null. If the chosen icon is still null, the drawables are left
     * as they were.
     */
    fun changeState(ifAgree: Boolean) {
        this.ifAgree = ifAgree
        if (null == drawableLeftOn || null == drawableLeftOff) {
            initDrawable()
        }
        (if (ifAgree) drawableLeftOn else drawableLeftOff)?.let {
            setCompoundDrawablesWithIntrinsicBounds(
                it,
                null,
                null,
                null,
            )
        }
    }

    fun setAgreementViewListener(listener: IAgreementViewListener) {
        this.iAgreementViewListener = listener
    }

    /**
     * Applies the given size and fills one zero side from the intrinsic aspect ratio. For example,
     * a 40x20 intrinsic icon has a ratio of 0.5, so width 60 with height 0 gives bottom = 60 * 0.5
     * = 30.
     */
    private fun setDrawableBounds(drawable: Drawable?, width: Int, height: Int) { //设置原图大小
        if (null != drawable) {
            val aspectRatio =
                drawable.getIntrinsicHeight().toDouble() / drawable.getIntrinsicWidth()
            drawable.setBounds(0, 0, width, height)
            val bounds = drawable.getBounds()
            // With neither size given, the bounds stay empty at 0,0,0,0.
            if (bounds.right == 0 && bounds.bottom == 0) {
                return
            }
            if (bounds.right == 0) { //自适应宽度
                bounds.right = ((bounds.bottom / aspectRatio).toInt())
                drawable.setBounds(bounds)
            }
            if (bounds.bottom == 0) { //自适应高度
                bounds.bottom = ((bounds.right * aspectRatio).toInt())
                drawable.setBounds(bounds)
            }
        }
    }
}
