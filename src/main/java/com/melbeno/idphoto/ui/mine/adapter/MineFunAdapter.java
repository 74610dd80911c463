/*
 * Binds a list of MinePageBean entries to item_account_function rows, each row showing the entry's
 * icon and title.
 */
package com.melbeno.idphoto.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbeno.idphoto.R;
import com.melbeno.idphoto.ui.activity.MinePageBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MineFunAdapter extends BaseQuickAdapter<MinePageBean, BaseViewHolder> {

    public MineFunAdapter(@Nullable List<MinePageBean> data) {
        super(R.layout.item_account_function, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MinePageBean item) {
        // Both getters return resource ids, so the title is looked up as a string resource rather
        // than set as literal text.
        holder.setImageResource(R.id.iv_item_account,item.getImageResId());
        holder.setText(R.id.tv_item_account,item.getTitleId());

    }
}
