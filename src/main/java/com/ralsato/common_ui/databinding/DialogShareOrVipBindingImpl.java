/*
 * Holds references to the five id-bearing views of the share-or-VIP dialog layout and runs a
 * rebind cycle with no bound variables, so a rebind does nothing but clear the dirty flag. The
 * public constructor maps the view tree into an array, the private one hands the views to the
 * parent binding, and the constructor then marks the binding dirty so the library schedules a
 * first pass.
 */
package com.ralsato.common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralsato.common_ui.R;

public class DialogShareOrVipBindingImpl extends DialogShareOrVipBinding  {

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is kept for the root,
     * which is why the array built from it has six entries.
     */
    public static final  SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_content_high_light, 3);
        sViewsWithIds.put(R.id.btn_vip, 4);
        sViewsWithIds.put(R.id.btn_share, 5);
    }

    public DialogShareOrVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogShareOrVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough for hasPendingBindings to report true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces this with 1 before
     * any rebind runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
