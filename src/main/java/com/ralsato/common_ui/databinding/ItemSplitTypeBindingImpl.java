/*
 * Binding for item_split_type with no variables. It finds the background and text views by id,
 * clears the root's binding tag and tags the root with itself. Its rebind cycle only sets and
 * clears a single dirty bit, so no view is changed by a rebind.
 */
package com.ralsato.common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.imageSeparation.GradientBackgroundView;

public class ItemSplitTypeBindingImpl extends ItemSplitTypeBinding {

    /**
     * Slots 1 and 2 come from these ids; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.item_bg, 1);
        sViewsWithIds.put(R.id.item_text, 2);
    }

    public long mDirtyFlags;

    public ItemSplitTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemSplitTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (GradientBackgroundView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Lets the library find this binding again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses; it keeps hasPendingBindings true until the next
            // pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        // No expressions are bound, so a pass only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
