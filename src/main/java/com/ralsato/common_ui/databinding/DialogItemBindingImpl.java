/*
 * Concrete binding for dialog_item. A static table maps three view ids to array slots, mapBindings
 * fills those slots from the root, and the constructor casts them into the parent's fields. A
 * dirty bitmask is the only state. It is set at construction and cleared by executeBindings, which
 * has no expressions to evaluate.
 */
package com.ralsato.common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralsato.common_ui.R;

public class DialogItemBindingImpl extends DialogItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root. For example R.id.tv_right maps to
        // 3, which becomes tvRight.
        sViewsWithIds.put(R.id.split_line, 1);
        sViewsWithIds.put(R.id.tv_item_text, 2);
        sViewsWithIds.put(R.id.tv_right, 3);
    }

    public DialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[2]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can later be found from that view.
        setRootTag(root);
        // Runs after the all-ones field initializer, so the mask ends at 1 and a rebind is
        // requested.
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
            // Nonzero until executeBindings runs, which for this class only clears the mask.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
