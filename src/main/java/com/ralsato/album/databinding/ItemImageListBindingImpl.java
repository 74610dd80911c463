/*
 * Binds an ImageCateBean to an image-list row whose header is an included layout with its own
 * binding. setImageBean, invalidateAll and whole-binding changes in the header each set a bit in
 * mDirtyFlags under the lock. executeBindings takes and clears the bits, passes the bean to the
 * header, sets the list height and installs a layout manager from the bean's provider. It then
 * lets the header run its own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into the header, so parent and child stay in step.
 */
package com.ralsato.album.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralsato.album.BR;
import com.ralsato.album.R;

public class ItemImageListBindingImpl extends ItemImageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_image_list_item_head, whose binding lands in slot 2.
        // The RecyclerView takes slot 1 through its tag, which is why there are three slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_image_list_item_head"},
            new int[] {2},
            new int[] {R.layout.layout_image_list_item_head});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemImageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemImageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the header binding local field 0, which setContainedBinding
        // registers so that its changes come back through onFieldChange.
        super(bindingComponent, root, 1
            , (com.ralsato.album.databinding.LayoutImageListItemHeadBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        setContainedBinding(this.itemHead);
        this.itemImageList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full refresh; the header is invalidated as well, so both redraw
                // from scratch.
                mDirtyFlags = 0x4L;
        }
        itemHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings also runs the
        // header's bindings.
        if (itemHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.imageBean == variableId) {
            setImageBean((album.bean.ImageCateBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageBean(@Nullable album.bean.ImageCateBean ImageBean) {
        this.mImageBean = ImageBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageBean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.itemHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemHead((com.ralsato.album.databinding.LayoutImageListItemHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemHead(com.ralsato.album.databinding.LayoutImageListItemHeadBinding ItemHead, int fieldId) {
        // Only a whole-binding change of the header sets bit 0x1; any other field id returns false
        // and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        album.bean.ImageCateBean imageBean = mImageBean;
        java.lang.Integer imageBeanImageViewHeight = null;
        int imageBeanImageViewHeightInt = 0;
        kotlin.jvm.functions.Function0 imageBeanImageLayoutManager = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager imageBeanImageLayoutManagerKotlinFunction0Invoke = null;

        // Mask 0x6 covers the bean bit and the full refresh. A header-only change (0x1) skips this
        // block but still reaches executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {



                if (imageBean != null) {
                    // read imageBean.imageViewHeight
                    imageBeanImageViewHeight = imageBean.getImageViewHeight();
                    // read imageBean.layoutManagerProvider
                    imageBeanImageLayoutManager = imageBean.getLayoutManagerProvider();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(imageBean.imageViewHeight)
                imageBeanImageViewHeightInt = androidx.databinding.ViewDataBinding.safeUnbox(imageBeanImageViewHeight);

            // The provider runs on every pass through this block, and its result is cast to
            // LayoutManager. With no provider, the list's layout manager is set to null below.
            if (imageBeanImageLayoutManager != null) {
                // read imageBean.layoutManagerProvider.invoke()
                imageBeanImageLayoutManagerKotlinFunction0Invoke = (androidx.recyclerview.widget.RecyclerView.LayoutManager) (imageBeanImageLayoutManager.invoke());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemHead.setImageBean(imageBean);
            com.ralsato.common_utils.databinding.BindingAdapterConfig.setHeight(this.itemImageList, imageBeanImageViewHeightInt);
            this.itemImageList.setLayoutManager(imageBeanImageLayoutManagerKotlinFunction0Invoke);
        }
        // Runs the header's own pending bindings after it has received the bean above.
        executeBindingsOn(itemHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemHead
        flag 1 (0x2L): imageBean
        flag 2 (0x4L): null
    flag mapping end*/
}
