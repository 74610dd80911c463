/*
 * Binds an ImageBean to one album image cell. The root ConstraintLayout and a CardView stay
 * private, while nine children found by id are handed to ItemAlbumImgBinding. Each rebind passes
 * the bean's position to two BindingAdapterConfig adapters. setImage and invalidateAll set bits in
 * mDirtyFlags under the instance lock and ask for a rebind, and executeBindings takes and clears
 * those bits before reading the bean.
 */
package com.ralsato.album.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralsato.album.BR;
import com.ralsato.album.R;

public class ItemAlbumImgBindingImpl extends ItemAlbumImgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each id-carrying child its slot in the array that mapBindings fills. Slots 0 and 1
        // are the root and the CardView, reached by tag, so the array passed below has 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_img, 2);
        sViewsWithIds.put(R.id.v_select_bg, 3);
        sViewsWithIds.put(R.id.iv_mine_select, 4);
        sViewsWithIds.put(R.id.vipGuide, 5);
        sViewsWithIds.put(R.id.downGuideStart, 6);
        sViewsWithIds.put(R.id.downGuideEnd, 7);
        sViewsWithIds.put(R.id.iv_vip, 8);
        sViewsWithIds.put(R.id.iv_download, 9);
        sViewsWithIds.put(R.id.pb_download_bar, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;

    public ItemAlbumImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemAlbumImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.ralsato.album.widget.TransparentImageView) bindings[2]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Field initializers have run by now, so this replaces the all-ones start value of
        // mDirtyFlags with the full-refresh bit 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops a pending 0x1, which loses nothing because
                // the 0x3 mask in executeBindings treats both bits the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows it was not handled here.
        if (BR.image == variableId) {
            setImage((com.ralsato.album.beans.ImageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable com.ralsato.album.beans.ImageBean Image) {
        this.mImage = Image;
        synchronized(this) {
            // Or-ing keeps a pending full refresh: 0x2 | 0x1 gives 0x3, which the 0x3 mask still
            // catches.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means bits set by a setImage during
            // this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsato.album.beans.ImageBean image = mImage;
        int imagePosition = 0;
        boolean imagePositionInt1 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null image leaves position at 0, which gives adaptRoot 0 and adaptHighChild
                // false.
                if (image != null) {
                    // read image.position
                    imagePosition = image.getPosition();
                }


                // read image.position == 1
                imagePositionInt1 = (imagePosition) == (1);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, position 1 sends 1 and true, and position 3 sends 3 and false.
            com.ralsato.common_utils.databinding.BindingAdapterConfig.adaptRoot(this.mboundView0, imagePosition);
            com.ralsato.common_utils.databinding.BindingAdapterConfig.adaptHighChild(this.mboundView1, imagePositionInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): null
    flag mapping end*/
}
