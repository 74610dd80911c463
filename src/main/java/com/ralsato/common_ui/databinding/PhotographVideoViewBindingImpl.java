package com.ralsato.common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;

/**
 * Binds the included head bar (slot 1) and finds the other views by id.
 */
public class PhotographVideoViewBindingImpl extends PhotographVideoViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"photograph_head_view"}, new int[] {1}, new int[] {R.layout.photograph_head_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_finder, 2);
        sViewsWithIds.put(R.id.photograph, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.remake, 5);
        sViewsWithIds.put(R.id.determine, 6);
        sViewsWithIds.put(R.id.group_complete, 7);
    }

    public long mDirtyFlags = -1L;

    public PhotographVideoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PhotographVideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (com.ralsato.common_ui.databinding.PhotographHeadViewBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.ralsato.common_ui.camera.utils.AutoFitTextureView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout has no expressions: clearing the flags ends the pending work.
            mDirtyFlags = 0;
        }
    }
}
