/*
 * Configures the save screen from an integer scene type: which destinations, clarity options,
 * draft-box controls and output-format choices are shown, and which are checked initially.
 * updateUiAsync first stores the bean's HQ flag and then sets visibility synchronously. It then
 * checks the bitmap for transparency in a coroutine before picking PNG or JPG and invoking the
 * callback. The canHighResolution field is written only by updateUiAsync, so canHighResolution()
 * and canSaveHighResolution() return false before it runs. save persists the draft choice that
 * draftDefaultCheck reads back on the next setup.
 */
package com.ralsato.common_ui.save.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ralsato.common_ui.R
import com.ralsato.common_ui.databinding.SaveViewBinding
import com.ralsato.common_ui.save.bean.SaveLoadingBean
import com.ralsato.common_ui.utils.UIUtil
import com.ralsato.common_utils.ConstraintUtil
import com.ralsato.common_utils.PMMKVHelper
import com.ralsato.common_utils.jni.JniUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 封装保存页面一些UI和行为差异
 */
class SaveConfig(private val type: Int) {

    /**
     * Copied from saveLoadingBean.isCanSaveHq at the start of updateUiAsync and false until then.
     */
    private var canHighResolution = false

    /**
     * 允许高清保存，false：不允许高清保存；true：用户是否会员决定是否能高清保存
     */
    private fun canHighResolution(): Boolean = true == canHighResolution

    /**
     * 允许保存到贴纸相册
     */
    private fun canStickerAlbum(): Boolean = type == 0 || type == 2

    /**
     * 允许保存到社区
     */
    private fun canShareCommunity(): Boolean = false

    /**
     * 标题
     */
    @StringRes
    private fun getTitle(): Int = R.string.save_title


    /**
     * 允许保存到相册
     */
    private fun canSaveAlbum() = true

    /**
     * 允许分享
     */
    private fun canShare() = true

    /**
     * 是否批量抠图
     */
    private fun isBatchCutout() = type == 1

    /**
     * 初始化草稿箱提示文案
     */
    private fun initDraftBoxPromptText(binding: SaveViewBinding) {
        val context = binding.root.context
        val tips1 = context.resources.getString(R.string.save_draft_box_tips1)
        val tips2 = context.resources.getString(R.string.save_draft_box_tips2)
        // The parentheses shift every index by one: with tips1 "ab" and tips2 "cde" the text is
        // "(abcde)", length 7.
        val spanString = SpannableString("($tips1$tips2)")

        val textColor1 = UIUtil.getColor(context, R.color.save_draft_box_tips1)
        val textColor2 = UIUtil.getColor(context, R.color.save_draft_box_tips2)

        // Range 0 to tips1.length + 1 covers the opening parenthesis and tips1, e.g. 0..3 is
        // "(ab".
        spanString.setSpan(
            ForegroundColorSpan(textColor1),
            0,
            tips1.length + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // In the example this is 3..6, covering "cde".
        spanString.setSpan(
            ForegroundColorSpan(textColor2),
            1 + tips1.length,
            1 + tips1.length + tips2.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Colours only the closing parenthesis, 6..7 in the example, in tips1's colour.
        spanString.setSpan(
            ForegroundColorSpan(textColor1),
            spanString.length - 1,
            spanString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDraftBoxPrompt.text = spanString
    }


    /**
     * Returns false, so updateUiAsync keeps tvDraftBoxPrompt hidden and never builds its text.
     */
    private fun limitNumberOfDrafts() = false

    /**
     * 设置隐藏或者显示布局
     */
    internal fun setVisibility(visible: Boolean, vararg views: View) {
        // GONE rather than INVISIBLE, so hidden views take no layout space.
        val int = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        for (view in views) {
            view.visibility = int
        }
    }

    /**
     * 更新UI
     */
    fun updateUiAsync(binding: SaveViewBinding, saveLoadingBean: SaveLoadingBean, callBack: () -> Unit) {
        val bitmap = saveLoadingBean.saveBitmap
        // Must run before the canHighResolution() and canSaveHighResolution() calls below, which
        // read this field.
        canHighResolution = saveLoadingBean.isCanSaveHq
        binding.apply {
            tvTitle.setText(getTitle())
            setVisibility(isBatchCutout(), tvNext, tvSaveName)
            setVisibility(canSaveAlbum(), ivAlbum, tvAlbum)
            setVisibility(canStickerAlbum(), ivSticker, tvSticker)
            setVisibility(canShareCommunity(), ivCommunity, tvCommunity)
            setVisibility(canShare(), ivShare, tvShare)

            // Album, share and community visibility are fixed, so this holds exactly when the
            // sticker entry is hidden, i.e. type is not 0 or 2. ivAlbum and ivShare are then
            // re-constrained against each other and the parent.
            if (ivAlbum.isVisible && ivSticker.isGone && ivCommunity.isGone && ivShare.isVisible) {
                ConstraintUtil(constraintLayout).begin()
                    .Left_toLeftOf(ivAlbum.id, 0)
                    .Right_toLeftOf(ivAlbum.id, ivShare.id)
                    .Left_toRightOf(ivShare.id, ivAlbum.id)
                    .Right_toRightOf(ivShare.id, 0)
                    .commit()
            }
        }

        binding.apply {
            val canHq = canHighResolution()
            // Clarity options appear only when the bean allows HQ. Which one is pre-checked also
            // depends on the function-lock check in canSaveHighResolution.
            if (canHq) {
                setVisibility(true, cbOrdinary, cbHighDefinition, tvClarity)
                if (canSaveHighResolution()) {
                    cbHighDefinition.isChecked = true
                } else {
                    cbOrdinary.isChecked = true
                }
            } else {
                setVisibility(false, cbOrdinary, cbHighDefinition, tvClarity)
            }
        }

        //草稿箱
        binding.apply {
            val isCanSaveDraft = canSaveDraft()
            setVisibility(isCanSaveDraft, tvDraftBox, tvDraftBoxPrompt, cbYes, cbNo)

            if (isCanSaveDraft) {
                val isLimitNumberOfDrafts = limitNumberOfDrafts()
                // Overrides the visibility just set for tvDraftBoxPrompt on the line above.
                setVisibility(isLimitNumberOfDrafts, tvDraftBoxPrompt)
                if (isLimitNumberOfDrafts) {
                    initDraftBoxPromptText(binding)
                }

                // Both boxes are set explicitly from the persisted preference, so exactly one
                // starts checked.
                if (draftDefaultCheck()) {
                    cbYes.isChecked = true
                    cbNo.isChecked = false
                } else {
                    cbYes.isChecked = false
                    cbNo.isChecked = true
                }
            }
        }

        // The body runs on Main, while async on GlobalScope without a dispatcher runs the
        // transparency check on Dispatchers.Default. The callback fires only after the format is
        // chosen.
        GlobalScope.launch(Dispatchers.Main) {
            val pngCan = GlobalScope.async {
                JniUtils.hasTransparentPixels(bitmap)
            }.await()

            // A bitmap with transparent pixels defaults to PNG and shows cbClipping; otherwise JPG
            // is checked and cbClipping is hidden.
            if (pngCan) {
                binding.cbClipping.visibility = View.VISIBLE
                binding.cbPng.isChecked = true
            } else {
                binding.cbClipping.visibility = View.GONE
                binding.cbJpg.isChecked = true
            }

            //自定义背景颜色
            setVisibility(canCustomColor() && binding.cbJpg.isChecked, binding.tvCustomColor)

            setVisibility(binding.cbPng.isChecked)

            callBack()
        }
    }


    /**
     * 允许保存到草稿箱
     */
    fun canSaveDraft() = type == 0 || type == 1 || type == 6

    /**
     * 显示自定义颜色
     */
    fun canCustomColor(): Boolean = !(type == 0 || type == 6)


    /**
     * 保存按钮时，保存草稿箱选择
     */
    fun save(binding: SaveViewBinding) {
        binding.apply {
            // Stores whether "yes" was chosen; draftDefaultCheck returns it to pre-check the draft
            // boxes next time.
            PMMKVHelper().setDraftDefaultCheck(cbYes.isChecked)
        }
    }


    /**
     * 默认草稿选中
     */
    fun draftDefaultCheck(): Boolean {
        return PMMKVHelper().isDraftDefaultCheck()
    }

    /**
     * 判断是否可以保存高分辨率
     * 1.该场景支持高清保存功能
     * 2.该场景内需要校验是否是超级会员
     */
    fun canSaveHighResolution(): Boolean {
        // A locked function returns false even when the bean allows HQ.
        if (GlobalData.isFunUseLock(
                1002,
                1013,
                false
            )
        ) {
            return false
        }
        return canHighResolution()
    }

    /**
     * 点数或高分辨率后过滤
     */
    fun highResolutionFilter(hqChecked: Boolean): Boolean {
        // Type 4 always passes the filter, whatever the HQ checkbox state.
        if (type == 4) {
            return true
        }
        return hqChecked
    }
}
