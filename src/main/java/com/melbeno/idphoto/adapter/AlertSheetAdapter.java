/*
 * Binds SheetBean entries to the rows of a bottom sheet, one title per row shown in that entry's
 * text color. A row's title comes from a string resource when one is set and otherwise from a
 * plain string. The final row gets a different pressed-state background from the rows above it.
 */
package com.melbeno.idphoto.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.databinding.ItemAlertSheetBinding;

import java.util.List;

/**
 * 自定义底部弹窗：适配器
 */
public class AlertSheetAdapter extends BaseQuickAdapter<AlertSheetAdapter.SheetBean, BaseDataBindingHolder<ItemAlertSheetBinding>> {
    public AlertSheetAdapter() {
        super(R.layout.item_alert_sheet);
    }

    public AlertSheetAdapter(@Nullable List<SheetBean> data) {
        super(R.layout.item_alert_sheet, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemAlertSheetBinding> holder, SheetBean bean) {
        ItemAlertSheetBinding dataBinding = holder.getDataBinding();
        if (dataBinding == null)
            return;
        // The color is applied on every bind. A bean from the no-argument constructor keeps 0 until
        // setColor, which Android treats as fully transparent text.
        dataBinding.itemTitle.setTextColor(bean.getColor());
        // A resource id above zero wins over the string. If neither is set, the text is left
        // untouched and a recycled row keeps its previous title.
        if (bean.getTitleRes() > 0)
            dataBinding.itemTitle.setText(bean.getTitleRes());
        else if (bean.getTitleStr() != null)
            dataBinding.itemTitle.setText(bean.getTitleStr());
        // Comparing against the item count picks out the final row: in a list of 3, only position
        // 2 gets btn_press_white_to_grey_b.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            dataBinding.itemTitle.setBackgroundResource(R.drawable.btn_press_white_to_grey_b);
        } else {
            dataBinding.itemTitle.setBackgroundResource(R.drawable.btn_press_white_to_grey);
        }
    }

    /**
     * One sheet row: a title given as a resource id or as a string, plus a text color.
     */
    public static class SheetBean {
        private int titleRes;
        private String titleStr;
        private int color;

        public SheetBean(int color, int titleRes) {
            this.color = color;
            this.titleRes = titleRes;
        }

        public SheetBean(int color, String titleStr) {
            this.color = color;
            this.titleStr = titleStr;
        }
        /**
         * Defaults to black text, unlike the empty constructor, whose color stays 0.
         */
        public SheetBean(int titleRes){
            this.color = Color.BLACK;
            this.titleRes = titleRes;
        }

        public SheetBean() {

        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public String getTitleStr() {
            return titleStr;
        }

        public void setTitleStr(String titleStr) {
            this.titleStr = titleStr;
        }
    }
}
