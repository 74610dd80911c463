package com.ralsato.common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;

/**
 * Finds the palette's views by id; the layout binds no expressions.
 */
public class PaletteViewBindingImpl extends PaletteViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alpha, 13);
        sViewsWithIds.put(R.id.alpha_input, 14);
        sViewsWithIds.put(R.id.alpha_select, 7);
        sViewsWithIds.put(R.id.blur, 11);
        sViewsWithIds.put(R.id.blur_input, 12);
        sViewsWithIds.put(R.id.color_select, 5);
        sViewsWithIds.put(R.id.green, 9);
        sViewsWithIds.put(R.id.green_input, 10);
        sViewsWithIds.put(R.id.palette_cross, 2);
        sViewsWithIds.put(R.id.palette_hook, 3);
        sViewsWithIds.put(R.id.red, 15);
        sViewsWithIds.put(R.id.red_input, 8);
        sViewsWithIds.put(R.id.round_color_select_view, 4);
        sViewsWithIds.put(R.id.saturation_select, 6);
        sViewsWithIds.put(R.id.title, 1);
    }

    public long mDirtyFlags = -1L;

    public PaletteViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PaletteViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (com.ralsato.common_ui.palette.verticalseekbar.VerticalSeekBar) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (com.ralsato.common_ui.palette.ColorView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[8]
            , (com.ralsato.common_ui.palette.RoundColorSelectView) bindings[4]
            , (com.ralsato.common_ui.palette.verticalseekbar.VerticalSeekBar) bindings[6]
            , (com.ralsato.common_ui.autofit.AutoFitTextView) bindings[1]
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
