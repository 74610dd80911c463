/*
 * Builds the rating dialog from a view binding and applies styling kept in static companion
 * fields, so it is shared by every instance for the life of the process. customize only stores
 * values; each later initUI reads them. initUI sets the width ratio, tints the star images,
 * applies each TextStyle and, when no custom like text exists, fills that line with the app name.
 * The getters hand the bound views to the base class.
 */
package com.ralbenex.accountservices.grade

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.databinding.LayoutGradeBinding
import com.blankj.utilcode.util.AppUtils

class GradeDialog(context: Context) : BaseGradeDialog(context) {

    /**
     * Set in bindContent; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutGradeBinding
        private set

    companion object {
        /**
         * Null leaves the layout's own title styling untouched.
         */
        private var titleStyle: TextStyle? = null

        private var likeStyle: TextStyle? = null
        private var noLikeStyle: TextStyle? = null
        private var talkLaterStyle: TextStyle? = null

        /**
         * Null leaves the star images untinted.
         */
        private var starColor: Int? = null

        /**
         * Copied into widthRatio on each initUI, so a later customize call affects dialogs
         * initialized afterwards.
         */
        private var widthRatio1: Float = 0.75F

        /**
         * 可以不调，默认样式已经设置好
         * 自定义，各种文字颜色、大小、是否使用文案显示内置的
         *
         * @param title              标题文字的 样式
         * @param like               "喜欢，请给个好评" 这一段文字的 样式
         * @param noLike             "不喜欢，来吐个槽" 这一段文字的 样式
         * @param talkLater          "下次再说" 这一段文字的 样式
         * @param starColor          五角星的颜色，为空时不修改
         * @param dialogWidthRatio   弹框，占屏幕宽度的比例
         */
        fun customize(
            title: TextStyle?,

            like: TextStyle?,
            noLike: TextStyle?,
            talkLater: TextStyle?,

            starColor: Int?,

            dialogWidthRatio: Float = 0.75f,
        ) {
            // Passing null for a style clears it, so later dialogs fall back to the layout
            // defaults for that text.
            titleStyle = title

            likeStyle = like
            noLikeStyle = noLike
            talkLaterStyle = talkLater

            this.starColor = starColor
            widthRatio1 = dialogWidthRatio
        }
    }

    @Keep
    data class TextStyle(
        val text: String? = null,
        val textColor: Int = Color.parseColor("#545454"),
        val textSize: Float = 14f,

        /**
         * 是否显示，可以不显示，但是不建议
         */
        val isShow: Boolean = true,
    ) {
        /**
         * 设置样式
         */
        fun setTextStyle(textView: TextView) {
            // GONE means the hidden view takes no space in the layout.
            if (!isShow) {
                textView.visibility = View.GONE
                return
            }
            textView.visibility = View.VISIBLE
            // Null or blank text keeps the view's existing text and only applies color and size;
            // for example, TextStyle(text = " ") recolors the layout string without replacing it.
            if (!text.isNullOrBlank()) {
                textView.text = text
            }

            textView.setTextColor(textColor)
            // Size is in sp, so the default 14f scales with the user's font setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)


        }
    }

    override fun bindContent() {
        // Must run before initUI, since every binding access there needs this value.
        binding = LayoutGradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUI() {
        super.initUI()

        this.widthRatio = widthRatio1

        // 设置弹框里面的五角星颜色。
        starColor?.let { color ->
            for (childAt in binding.bgasLlStar.children) {
                // Only AppCompatImageView children are tinted; SRC_IN keeps each image's shape and
                // replaces its color.
                if (childAt is AppCompatImageView) {
                    childAt.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }

        // 设置 标题的 文字颜色、尺寸、是否显示
        titleStyle?.setTextStyle(binding.bgasTvTitleGrade)
        // 设置 喜欢，给个好评 的文字颜色、尺寸、是否显示
        likeStyle?.setTextStyle(binding.bgasTvLike)
        // 设置 不喜欢，来吐个槽 文字颜色、尺寸、是否显示
        noLikeStyle?.setTextStyle(binding.bgasTvNoLike)

        // 设置 下次再说 文字颜色、尺寸、是否显示
        talkLaterStyle?.setTextStyle(binding.bgasTvTalkLater)

        /*
        开发者 没有自定义 “ 喜欢，请给个好评 ” 的文案，那么就自动显示 “ 喜欢 xxx 请给个好评 ” 的文案。
        比如应用是 相片集锦 App，加上 当前设备的语言 是中文，那么 显示出来的 文案 是 “ 喜欢 相片集锦 请给个好评 ”。
         */
        if (likeStyle?.text.isNullOrBlank()) {
            // Reached when likeStyle is null or its text is blank, and overwrites the like text.
            // An empty name from AppUtils falls back to the app's label resource.
            val appName = try {
                AppUtils.getAppName().let { appName ->
                    if (appName.isEmpty()) {
                        context.resources.getString(context.applicationInfo.labelRes)
                    } else appName
                }
            } catch (e: Exception) {
                // Any failure, such as a missing label resource, falls back to a fixed word.
                e.printStackTrace()
                "应用"
            }


            // 喜欢xxx，请给个好评
            binding.bgasTvLike.text = context.resources.getString(
                R.string.bgas_grade_like,
                appName
            )

        }


    }

    /**
     * Content comes from the binding in bindContent, so this id is 0.
     */
    override val layoutId: Int get() = 0

    override fun getTvLikeView(): TextView = binding.bgasTvLike

    override fun getTvNotLikeView(): TextView = binding.bgasTvNoLike

    override fun getIvClose(): ImageView = binding.bgasIvClose

    override fun getTvTalkLater(): TextView = binding.bgasTvTalkLater
}
