/*
 * Binds ID photo size types to cards laid out two across, each showing the type's title and its
 * millimetre size.
 */
package com.melbeno.idphoto.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.databinding.ItemSizeSelectBinding;
import com.melbeno.idphoto.utils.IDType;
import com.ralsato.common_ui.magicindicator.buildins.UIUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SizeSelectAdapter extends BaseQuickAdapter<IDType, BaseDataBindingHolder<ItemSizeSelectBinding>> {

    public SizeSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SizeSelectAdapter(int layoutResId, @Nullable List<IDType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseDataBindingHolder<ItemSizeSelectBinding> holder, IDType idType) {

        if (TextUtils.isEmpty(idType.getTitleResId())){
            holder.getDataBinding().tvName.setText(idType.getTitleResId());
        }else {
            holder.getDataBinding().tvName.setText(idType.getTitleResId());
        }
        holder.getDataBinding().tvSize.setText(idType.getMillimeterStr());
        // Two cards share the screen width minus 45dp. If dpToPx(45) gives 135 on a 1080-pixel
        // screen, each card is (1080 - 135) / 2 = 472.5, which the int cast truncates to 472
        // pixels. The width is written into the layout params on every bind.
        holder.getView(R.id.ll_root).getLayoutParams().width = (int) ((ScreenUtils.getScreenWidth() - UIUtil.dpToPx(45)) / 2f);

    }

}
