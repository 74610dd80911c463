/*
 * Concrete binding for dialog_share_app. A static table maps eight view ids to slots 1 to 8, and
 * mapBindings fills slot 0 with the root. The constructor casts each slot into the parent's fields
 * in the parent's parameter order. The only state is a dirty bitmask, set at construction and
 * cleared when bindings execute.
 */
package com.ralsato.common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralsato.common_ui.R;

public class DialogShareAppBindingImpl extends DialogShareAppBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the table, not the field order. For example R.id.share_facebook maps to 8,
        // the fifth constructor argument, and R.id.googleShareLayout maps to 7, the third.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.chinaShareLayout, 2);
        sViewsWithIds.put(R.id.share_pyq, 3);
        sViewsWithIds.put(R.id.share_wx, 4);
        sViewsWithIds.put(R.id.share_qq, 5);
        sViewsWithIds.put(R.id.share_qqzone, 6);
        sViewsWithIds.put(R.id.googleShareLayout, 7);
        sViewsWithIds.put(R.id.share_facebook, 8);
    }

    public DialogShareAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in slot 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogShareAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ralsato.common_ui.CustomTextView) bindings[8]
            , (com.ralsato.common_ui.CustomTextView) bindings[3]
            , (com.ralsato.common_ui.CustomTextView) bindings[5]
            , (com.ralsato.common_ui.CustomTextView) bindings[6]
            , (com.ralsato.common_ui.CustomTextView) bindings[4]
            );
        // rootLayout is slot 0, the root itself. This drops the layout marker tag that mapBindings
        // matched on, leaving the root's plain tag free.
        this.rootLayout.setTag(null);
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
            // Clearing the mask is the whole rebind, because the layout defines no binding
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
