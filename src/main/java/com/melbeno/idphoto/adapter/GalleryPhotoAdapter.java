/*
 * Binds gallery entries to cells sized to fit three per row. Each entry's picture string is
 * decoded into a bitmap, and a tick is shown when that entry's position is marked in selects.
 */
package com.melbeno.idphoto.adapter;

import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.melbeno.idphoto.bean.IDPhotoGalleryDataBean;
import com.melbeno.idphoto.databinding.ItemPhotoGalleryBinding;
import com.melbeno.idphoto.utils.ImageUtils;
import com.ralsato.common_ui.magicindicator.buildins.UIUtil;

import org.jetbrains.annotations.NotNull;

public class GalleryPhotoAdapter extends BaseQuickAdapter<IDPhotoGalleryDataBean, BaseDataBindingHolder<ItemPhotoGalleryBinding>> {
    public GalleryPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Selection flags indexed by adapter position, starting with one slot. For positions at or
     * past its length, the tick's visibility is left as it was.
     */
    public boolean[] selects = new boolean[1];

    @Override
    protected void convert(@NotNull BaseDataBindingHolder<ItemPhotoGalleryBinding> holder, IDPhotoGalleryDataBean idPhotoGalleryDataBean) {
        holder.getDataBinding().ivImg.setImageBitmap(ImageUtils.stringtoBitmap(idPhotoGalleryDataBean.getPic()));

        // Three cells share the screen width minus 64dp: if dpToPx(64) gives 192 on a 1080-pixel
        // screen, each cell is (1080 - 192) / 3 = 296 pixels.
        holder.getDataBinding().rlRoot.getLayoutParams().width =(int) (ScreenUtils.getScreenWidth() - UIUtil.dpToPx(64))/3;
        holder.getDataBinding().ivImg.getLayoutParams().width = holder.getDataBinding().rlRoot.getLayoutParams().width;
        holder.getDataBinding().ivImg.getLayoutParams().height = holder.getDataBinding().rlRoot.getLayoutParams().height;
        if (getItemPosition(idPhotoGalleryDataBean)<selects.length){
            if (selects[getItemPosition(idPhotoGalleryDataBean)]){
                holder.getDataBinding().ivTick.setVisibility(View.VISIBLE);
            }else {
                holder.getDataBinding().ivTick.setVisibility(View.GONE);
            }
        }
    }
}
