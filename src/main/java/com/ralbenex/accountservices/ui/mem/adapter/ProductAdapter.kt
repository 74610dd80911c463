/*
 * Supplies the colours and stroke widths that BaseProductAdapter asks for to style selected and
 * unselected product items. Each value is resolved from ctx on every call. Selected items get the
 * bgas_mem_item_select_bg background and a 4 dp stroke in bgas_mem_bg, while unselected items get
 * a white background and a stroke width of 0.
 */
package com.ralbenex.accountservices.ui.mem.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.utils.dp2px

class ProductAdapter(private val ctx: Context, data: List<ProductDataV2>) :
    BaseProductAdapter(data = data) {

    override fun getSelectBgColor(): Int {
        return ContextCompat.getColor(ctx, R.color.bgas_mem_item_select_bg)
    }

    override fun getSelectStrokeWidth(): Int {
        // toInt truncates the converted value, so a result of 10.5 becomes 10.
        return dp2px(4, ctx).toInt()
    }

    override fun getSelectStrokeColor(): ColorStateList {
        // The !! turns a null result from getColorStateList into a NullPointerException.
        return ContextCompat.getColorStateList(ctx, R.color.bgas_mem_bg)!!
    }

    override fun getUnSelectBgColor(): Int {
        return Color.WHITE
    }

    override fun getUnSelectStrokeWidth(): Int {
        return 0
    }
}
