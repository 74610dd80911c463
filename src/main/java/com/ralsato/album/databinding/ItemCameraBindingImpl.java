/*
 * Binds a DrawableTitleBean to the camera item, sending the bean's drawable, type and title
 * through BindingAdapterConfig to the icon, the root and the title text. setBean and invalidateAll
 * set bits in mDirtyFlags under the lock and ask for a rebind. executeBindings takes and clears
 * the bits, reads the bean only when bit 0x1 or 0x2 is set, and pushes all three values together.
 */
package com.ralsato.album.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralsato.album.BR;

public class ItemCameraBindingImpl extends ItemCameraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; the root and both children are reached through their tags and fill
     * slots 0 to 2 of a three-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is watched, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[2]
            );
        this.ivCamera.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCameraTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-refresh bit 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.bean == variableId) {
            setBean((album.bean.DrawableTitleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable album.bean.DrawableTitleBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Or-ing keeps any pending refresh bit, so a setBean right after construction leaves
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        album.bean.DrawableTitleBean bean = mBean;

        int beanType = 0;
        int beanDrawable = 0;
        java.lang.Integer beanTitle = null;
        int beanTitleInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, type and drawable stay 0 and title stays null.
                if (bean != null) {
                    // read bean.type
                    beanType = bean.getType();
                    // read bean.drawable
                    beanDrawable = bean.getDrawable();
                    // read bean.title
                    beanTitle = bean.getTitle();
                }


                // read bean.title.intValue()
                beanTitleInt = androidx.databinding.ViewDataBinding.safeUnbox(beanTitle);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three adapters run whenever either bit is set, even if only one bean value
            // changed.
            com.ralsato.common_utils.databinding.BindingAdapterConfig.setSrc(this.ivCamera, beanDrawable);
            com.ralsato.common_utils.databinding.BindingAdapterConfig.adaptRoot(this.mboundView0, beanType);
            com.ralsato.common_utils.databinding.BindingAdapterConfig.setText(this.tvCameraTitle, beanTitleInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
