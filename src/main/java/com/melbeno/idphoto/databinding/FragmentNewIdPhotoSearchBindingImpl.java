/*
 * Builds the search screen's binding: it locates sixteen views by resource id, keeps the root
 * container itself, and hands the rest to the FragmentNewIdPhotoSearchBinding constructor. The
 * binding has no variables and no view updates, so its dirty-flag cycle only sets and clears bit
 * 0x1.
 */
package com.melbeno.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeno.idphoto.R;

public class FragmentNewIdPhotoSearchBindingImpl extends FragmentNewIdPhotoSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view's resource id to its slot in the bindings array; slot 0, the root, is
        // absent because it is found through its tag.
        sViewsWithIds.put(R.id.linearLayout8, 1);
        sViewsWithIds.put(R.id.iv_idphoto_back, 2);
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.et_idphoto_search, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.tv_idphoto_search_sample_teacher, 6);
        sViewsWithIds.put(R.id.tv_idphoto_search_sample_one, 7);
        sViewsWithIds.put(R.id.tv_idphoto_search_sample_two, 8);
        sViewsWithIds.put(R.id.tv_idphoto_search_sample_id, 9);
        sViewsWithIds.put(R.id.tv_idphoto_search_sample_drive, 10);
        sViewsWithIds.put(R.id.tv_idphoto_search_sample_health, 11);
        sViewsWithIds.put(R.id.tv_idphoto_search_sample_marriage, 12);
        sViewsWithIds.put(R.id.tv_idphoto_search_sample_doctor, 13);
        sViewsWithIds.put(R.id.tv_idphoto_search_sample_mandarin, 14);
        sViewsWithIds.put(R.id.tv_idphoto_search_sample_ncee, 15);
        sViewsWithIds.put(R.id.rv_search_result, 16);
    }
    /**
     * Root view from bindings index 0, which is not among the arguments passed to the base
     * constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNewIdPhotoSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: index 0 for the root plus the 16 ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentNewIdPhotoSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Each bindings index is cast to the type
        // of the base parameter in that position; for example, index 4 becomes the EditText and
        // index 16 the RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding for that view find
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; it marks a pending pass that executeBindings merely clears.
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
        // Stores nothing, since this binding keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings turns false; there are no view values to
            // apply.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
