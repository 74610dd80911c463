/*
 * Concrete binding for ctl_ai_cutout. A static id-to-slot table lets mapBindings collect the six
 * views into an array, and the constructor casts each slot to its field type. The only state is a
 * dirty bitmask. Construction sets it and schedules a rebind, and executeBindings clears it, since
 * the layout has no variables or observed fields.
 */
package com.ralsato.common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralsato.common_ui.R;

public class CtlAiCutoutBindingImpl extends CtlAiCutoutBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the array mapBindings fills. For example
        // R.id.rv_split maps to 6, which the constructor casts to RecyclerView and passes as
        // rvSplit. Slot 0 is kept for the root.
        sViewsWithIds.put(R.id.group_effect, 1);
        sViewsWithIds.put(R.id.tv_general_effect, 2);
        sViewsWithIds.put(R.id.tv_classification_effect, 3);
        sViewsWithIds.put(R.id.portrait_tv_strength, 4);
        sViewsWithIds.put(R.id.portrait_rsb_refine_edge, 5);
        sViewsWithIds.put(R.id.rv_split, 6);
    }

    public CtlAiCutoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root in slot 0 plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CtlAiCutoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (com.ralsato.common_ui.seekbar.IndicatorSeekBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.ralsato.common_ui.selection.SelTextView) bindings[3]
            , (com.ralsato.common_ui.selection.SelTextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // The all-ones field initializer has already run at this point, because field initializers
        // run right after super returns. This call therefore leaves the mask at exactly 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is all a rebind does here, since there are no binding expressions
            // to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
