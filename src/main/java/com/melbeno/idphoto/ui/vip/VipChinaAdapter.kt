/*
 * Supplies the selected and unselected card styles for the membership product list, leaving list
 * behaviour to BaseProductAdapter.
 */
package com.melbeno.idphoto.ui.vip

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.commonbase.utils.dp2px
import com.melbeno.idphoto.R

//中文的单个item
class VipChinaAdapter(private val ctx: Context, data: MutableList<ProductDataV2>) :
    BaseProductAdapter(data = data) {
    override fun getSelectBgColor(): Int {
        return ContextCompat.getColor(ctx, R.color.vipBack)
    }

    override fun getSelectStrokeWidth(): Int {
        // Selected cards get a 3 dp border converted to whole pixels and drawn in the vipBorder
        // color.
        return dp2px(3, ctx).toInt()
    }

    override fun getSelectStrokeColor(): ColorStateList {
        return ContextCompat.getColorStateList(ctx, R.color.vipBorder)!!
    }

    override fun getUnSelectBgColor(): Int {
        // Unselected cards are plain white with zero stroke, so only the selected card shows a
        // border.
        return Color.WHITE
    }

    override fun getUnSelectStrokeWidth(): Int {
        return 0
    }

}
