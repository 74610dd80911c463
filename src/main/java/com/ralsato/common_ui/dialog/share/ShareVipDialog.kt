/*
 * Builds a rounded dialog with a share button and a VIP button, whose texts and click handlers are
 * stored beforehand through setters that can be chained. setType fills the title, content and
 * share texts from string resources for a fixed set of numeric codes. initUI then reads the stored
 * fields once to size the window, paint the backgrounds, pick the texts and attach the listeners.
 * For each text a nonzero resource id wins over a string, and the string setters clear the
 * matching id, so whichever setter runs last wins. Values must be stored before initUI reads them.
 */
package com.ralsato.common_ui.dialog.share

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.text.TextUtils
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.ralsato.common_ui.R
import com.ralsato.common_ui.databinding.DialogShareOrVipBinding
import com.ralsato.common_ui.dialog.base.BaseDialog
import com.ralsato.common_ui.dialog.drawable.BackgroundDrawable
import com.ralsato.common_ui.utils.UIUtil
import com.ralsato.common_utils.AppConfig
import com.ralsato.common_utils.BaseApp

//是否分享或购买VIP
class ShareVipDialog(context: Context) :
    BaseDialog<DialogShareOrVipBinding>(context) {

    /**
     * Each text is held as a nullable string or as a resource id where 0 means unset; initUI
     * checks the id first.
     */
    private var shareStr: String? = null
    private var contentRes = 0
    private var shareRes = 0
    private var titleRes = 0
    private var shareClickListener: View.OnClickListener? = null
    private var vipClickListener: View.OnClickListener? = null
    private var vipRes = 0
    private var titleStr: String? = null
    private var contentStr: String? = null
    /**
     * When false, initUI hides the share button with GONE and does not give it a background.
     */
    private var isShowShapeBtn = true

    /**
     * Gives a drawable with 12dp corners filled with the colour, plus a shadow layer called with
     * 1dp, 0, 0 and the same colour. Each call makes a new instance, so the root and both buttons
     * never share one.
     */
    private fun createBackgroundDrawable(@ColorRes colorRes: Int): BackgroundDrawable {
        val bgColor = ContextCompat.getColor(context, colorRes)
        val bgDrawable = BackgroundDrawable()
        bgDrawable.cornerRadius = UIUtil.dpToPx(12f)
        bgDrawable.solidColor.set(bgColor)
        bgDrawable.setSolidShadowLayer(UIUtil.dpToPx(1f), 0f, 0f, bgColor)
        return bgDrawable
    }

    /**
     * Unwraps nested ContextWrapper layers through baseContext until it meets an Activity. It
     * returns null when the chain ends on a plain Context, for example an application context.
     */
    private fun getActivity(context: Context): Activity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_or_vip
    }

    override fun initUI() {
        // With no Activity the display is null, so the width step below is skipped, but the
        // animation style is still applied.
        val activity = getActivity(context)
        val windowManager = activity?.windowManager
        val defaultDisplay = windowManager?.defaultDisplay
        window?.let {
            defaultDisplay?.let { display ->
                val layoutParams = it.attributes
                val point = Point()
                display.getSize(point)
                // Example: a display reporting 1080 px wide gives (1080 * 0.8).toInt() = 864 px;
                // the fraction is truncated, not rounded.
                layoutParams.width = (point.x * 0.8).toInt() //设置dialog的宽为屏幕的0.8
                it.attributes = layoutParams
            }
            it.setWindowAnimations(R.style.DialogAnimations)
        }
        // Reads the binding once into a local that the steps below use.
        val binding = binding
        binding.root.background = createBackgroundDrawable(R.color.dialog_background)
        binding.btnShare.apply {
            if (isShowShapeBtn) {
                background = createBackgroundDrawable(R.color.dialog_item_bg_color)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        binding.btnVip.background = createBackgroundDrawable(R.color.dialog_item_select_bg_color)
        // For title and content a nonzero id wins, otherwise a non-empty string is used, and if
        // both are unset the layout's own text stays.
        if (0 != titleRes) {
            binding.title.setText(titleRes)
        } else if (!TextUtils.isEmpty(titleStr)) {
            binding.title.text = titleStr
        }
        if (0 != contentRes) {
            binding.tvContent.setText(contentRes)
        } else if (!TextUtils.isEmpty(contentStr)) {
            binding.tvContent.text = contentStr
        }
        // The VIP label has only a resource form; with vipRes at 0 the layout text is kept.
        if (0 != vipRes) {
            binding.btnVip.setText(vipRes)
        }
        if (0 != shareRes) {
            binding.btnShare.setText(shareRes)
        } else if (!TextUtils.isEmpty(shareStr)) {
            binding.btnShare.text = shareStr
        }
        // A listener that was never set is null here, so null is passed to setOnClickListener.
        binding.btnShare.setOnClickListener(shareClickListener)
        binding.btnVip.setOnClickListener(vipClickListener)
    }

    /**
     * Setters return the dialog through apply so calls can be chained.
     */
    fun setBtnShareClickListener(clickListener: View.OnClickListener) = apply {
        shareClickListener = clickListener
    }

    fun setBtnVipClickListener(clickListener: View.OnClickListener) = apply {
        vipClickListener = clickListener
    }

    fun setContentRes(contentRes: Int) = apply {
        this.contentRes = contentRes
    }

    /**
     * Clearing contentRes makes this string win in initUI even if setContentRes ran earlier.
     */
    fun setContentStr(str: String) = apply {
        this.contentRes = 0
        this.contentStr = str
    }

    fun setShareRes(shareRes: Int) = apply {
        this.shareRes = shareRes
    }

    fun setShareStr(str: String) = apply {
        this.shareRes = 0
        this.shareStr = str
    }

    /**
     * Unlike the other setters this returns Unit, so it cannot sit inside a call chain.
     */
    fun setShowShapeBtn(showShapeBtn: Boolean) {
        this.isShowShapeBtn = showShapeBtn
    }

    fun setTitleRes(titleRes: Int) = apply {
        this.titleRes = titleRes
    }

    fun setTitleStr(s: String) = apply {
        this.titleRes = 0
        this.titleStr = s
    }

    //type=1001：保存
    //type=1002、1003：解锁
    //type=1004：保存抠图
    //type=1006：保存图片抠人
    //type=1007：使用模板
    //type=1008：保存草稿箱
    fun setType(type: Int) = apply {
        // Each branch stores title, content and share text through the setters above, so the
        // precedence rules of initUI apply to what is stored here.
        when (type) {
            1001 -> {
                setContentRes(R.string.share_app_content)
                setTitleStr(
                    BaseApp.getContext().getString(
                        R.string.share_app_save_tag,
                        ""
                    )
                )
                setShareRes(R.string.share_app_btn_shape)
                setShowShapeBtn(true)
            }
            1002 -> {
                setTitleRes(R.string.share_app_tag_lock)
                // The count argument is "1" when AppConfig.isShowChinese is true and "once"
                // otherwise. Type 1003 always passes "1".
                setContentStr(
                    BaseApp.getContext().getString(
                        R.string.share_app_content_lock,
                        if (AppConfig.isShowChinese) "1" else "once"
                    )
                )
                setShareStr(
                    BaseApp.getContext().getString(
                        R.string.share_app_btn_shape_lock,
                        if (AppConfig.isShowChinese) "1" else "once"
                    )
                )
                setShowShapeBtn(true)
            }
            1003 -> {
                setTitleRes(R.string.lock_sub_material)
                setContentStr(
                    BaseApp.getContext().getString(
                        R.string.share_app_content_lock,
                        "1"
                    )
                )
                setShareStr(
                    BaseApp.getContext().getString(
                        R.string.share_app_btn_shape_lock,
                        "1"
                    )
                )
                setShowShapeBtn(true)
            }
            1004 -> {
                setContentRes(R.string.share_app_content)
                setTitleStr(
                    BaseApp.getContext().getString(
                        R.string.share_app_save_tag,
                        BaseApp.getContext().getString(R.string.title_cutout)
                    )
                )
                setShareRes(R.string.share_app_btn_shape)
                setShowShapeBtn(true)
            }
            1005 -> {
                setContentRes(R.string.share_app_content)
                setTitleStr(
                    BaseApp.getContext().getString(
                        R.string.share_app_save_tag,
                        BaseApp.getContext().getString(R.string.title_blend)
                    )
                )
                setShareRes(R.string.share_app_btn_shape)
                setShowShapeBtn(true)
            }
            1006 -> {
                setContentRes(R.string.share_app_content)
                setTitleStr(
                    BaseApp.getContext().getString(
                        R.string.share_app_save_tag,
                        BaseApp.getContext().getString(R.string.title_portrait_cutout)
                    )
                )
                setShareRes(R.string.share_app_btn_shape)
                setShowShapeBtn(true)
            }
            // setContentStr runs after setContentRes here and zeroes contentRes, so
            // share_app_content1 is the content shown; this is also the only branch that hides the
            // share button.
            1007 -> {
                setContentRes(R.string.share_app_content)
                setTitleStr(
                    BaseApp.getContext().getString(
                        R.string.share_app_use_tag,
                        BaseApp.getContext().getString(R.string.title_template)
                    )
                )
                setContentStr(
                    BaseApp.getContext().getString(R.string.share_app_content1)
                )
                setShareRes(R.string.share_app_btn_shape)
                setShowShapeBtn(false)
            }
            1008 -> {
                setContentRes(R.string.share_app_content)
                setTitleStr(
                    BaseApp.getContext().getString(
                        R.string.share_app_save_tag,
                        BaseApp.getContext().getString(R.string.title_draft_box)
                    )
                )
                setShareRes(R.string.share_app_btn_shape)
                setShowShapeBtn(true)
            }
            else -> {
                // For any other code no title is set, so a title from earlier setters or from the
                // layout remains.
                setContentRes(R.string.share_app_content)
                setShareRes(R.string.share_app_btn_shape)
                setShowShapeBtn(true)
            }
        }
    }

    fun setVipRes(vipRes: Int) = apply {
        this.vipRes = vipRes
    }
}
