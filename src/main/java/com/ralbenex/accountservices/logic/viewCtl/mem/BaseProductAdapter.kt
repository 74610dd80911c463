/*
 * Base adapter for a single-choice product price list that binds each ProductDataV2 into a card. A
 * full bind sets the card width, then the content, then the selection styling, in that order.
 * Every row shares one width, worked out once from the screen width and cached in itemw. Empty
 * products are drawn as shimmer placeholders. Subclasses supply the selected and unselected colors
 * and stroke widths, and may override the optional text and label colors.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.commonbase.recyclerview.RadioBaseQuickAdapter
import com.ralbenex.commonbase.ui.shimmer.ShimmerConstraintLayout
import com.ralbenex.commonbase.utils.dp2px
import com.ralbenex.commonbase.utils.getHtmlSpanned
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView

/**
 * 价格列表适配器选项
 */
abstract class BaseProductAdapter(
    @LayoutRes layoutResId: Int = R.layout.bgas_item_product,
    data: List<ProductDataV2>? = null
) :
    RadioBaseQuickAdapter<ProductDataV2, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    init {
        // The handler returns true for rows whose product is empty, which are the shimmer
        // placeholders drawn by updateItemContent.
        onInterceptTouch = { _, position -> getItem(position).isEmpty() }
    }

    // 最小宽度
    open fun minItemWidthDp() : Int {
        return 120
    }

    /**
     * The screen width is read once, when the adapter is constructed.
     */
    val vw = ScreenUtils.getAppScreenWidth()
    /**
     * Zero means the width has not been worked out yet; updateItemWidth fills it on the first bind
     * and reuses it afterwards.
     */
    var itemw = 0

    override fun convert(holder: BaseViewHolder, item: ProductDataV2) {
        updateItemWidth(holder, item)
        updateItemContent(holder, item)
        updateItemSelUI(holder, item)
        // This runs after updateItemSelUI, so on the Google module a non-blank subtitle keeps the
        // member background and white text even if subTitleTextColor is set.
        if (AccountConfig.instance.moduleConfig.isGoogle) {
            val subTitle = holder.getView<TextView>(R.id.bgas_item_tv_subTitle)

            val sub = subTitle.text.toString()
            if(sub.isNotBlank()){
                subTitle.setBackgroundColor(context.resources.getColor(R.color.bgas_mem_bg))
                subTitle.setTextColor(0xFFFFFFFF.toInt())
            }
        }
    }

    open fun updateItemWidth(holder: BaseViewHolder, item: ProductDataV2) {
        // The loop starts at 5 and steps down until vw/(index+0.5) reaches the minimum, so the row
        // shows whole cards plus half a card. For example, with vw=1080 and minw=360 px it tries
        // 196, 240 and 308, then stops at index 2 with itemw=432, so 2.5 cards are visible.
        if (itemw == 0) {
            val minw = dp2px(minItemWidthDp(), context)

            var index = 5
            while (vw / (index + 0.5) < minw) {
                index--
            }
            itemw = (vw / (index + 0.5)).toInt()
            AsLog.loge("convert: $vw  $minw  $itemw  $index")
        }
        // The width is set on every bind because recycled item views need the shared width applied
        // again.
        val lparams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        lparams.width = itemw
    }

    fun updateItemSelUI(holder: BaseViewHolder, item: ProductDataV2) {
        val cv = holder.getView<MaterialCardView>(R.id.bgas_item_cv)
        // Selection is looked up by the holder's absolute adapter position.
        cv.setCardBackgroundColor(if (isSelectByIndex(holder.absoluteAdapterPosition)) getSelectBgColor() else getUnSelectBgColor())
        cv.isSelected = isSelectByIndex(holder.absoluteAdapterPosition)
        cv.strokeWidth =
            if (isSelectByIndex(holder.absoluteAdapterPosition)) getSelectStrokeWidth() else getUnSelectStrokeWidth()
        // One stroke color list is used for both states, so it can vary by the selected state set
        // on the card just above.
        cv.setStrokeColor(getSelectStrokeColor())

        // Each optional color is applied only when a subclass returns a non-null value; otherwise
        // the layout's own color stays.
        subTitleTextColor?.let { holder.getView<TextView>(R.id.bgas_item_tv_subTitle).setTextColor(it) }
        titleTextColor?.let { holder.getView<TextView>(R.id.bgas_item_tv_title).setTextColor(it) }
        subjectTextColor?.let { holder.getView<TextView>(R.id.bgas_item_tv_subject).setTextColor(it) }
        leftSuperscriptColor?.let {
            holder.getView<View>(R.id.bgas_item_tv_label).backgroundTintList = it
        }
    }

    // 商品为空时显示骨架屏占位
    open fun updateItemContent(holder: BaseViewHolder, item: ProductDataV2) {
        val shimmerLayout = holder.getView<ShimmerConstraintLayout>(R.id.item_shimmer_root)
        // Returning here skips all text and label binding for placeholder rows.
        if (item.isEmpty()) {
            // 当订阅是empty的时候
            shimmerLayout.showShimmer(true)
            return
        }
        shimmerLayout.hideShimmer()
        holder.setVisible(R.id.bgas_item_tv_subTitle, !item.subTitle.isNullOrEmpty())
            .setText(R.id.bgas_item_tv_subject, item.subject)
            .setText(
                R.id.bgas_item_tv_title,
                item.title?.getHtmlSpanned()
            ).setText(R.id.bgas_item_tv_subTitle,
                item.subTitle?.getHtmlSpanned()
            )

        // The discount's supDesc wins only when the product has a discount and that text is
        // non-blank; otherwise the product's own supDesc is used. For example, a blank discount
        // text falls back to item.supDesc.
        val desc = if (item.isHasDiscount() && item.discount?.supDesc?.isNotBlank() == true) {
            // 使用优惠信息的角标描述
            item.discount?.supDesc
        } else {
            item.supDesc
        }

        // The corner label is hidden whenever the chosen description is null or blank.
        holder.setVisible(R.id.bgas_item_tv_label, !desc.isNullOrBlank()).setText(
            R.id.bgas_item_tv_label,
            desc
        )
    }

    /**
     * For partial updates with a payload, the base handling runs first and then only the selection
     * styling is applied again.
     */
    override fun convert(holder: BaseViewHolder, item: ProductDataV2, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        updateItemSelUI(holder, item)
    }

    abstract fun getSelectBgColor(): Int
    abstract fun getUnSelectBgColor(): Int

    abstract fun getSelectStrokeWidth(): Int
    abstract fun getUnSelectStrokeWidth(): Int

    abstract fun getSelectStrokeColor(): ColorStateList

    open val titleTextColor: ColorStateList? get() = null
    open val subjectTextColor: ColorStateList? get() = null
    open val subTitleTextColor: ColorStateList? get() = null

    open val leftSuperscriptColor: ColorStateList? get() = null

}
