/*
 * Builds the save screen's binding: it locates the layout's views through a fixed id-to-index
 * table, passes them to the abstract base, and wires a single click listener onto the back button.
 * A long of dirty bits records what changed. Setters and invalidateAll set bits and request a
 * rebind; executeBindings later snapshots and clears the bits under the object lock and applies
 * the work for those it found. The listener is a CallbackClickHandler built over this object,
 * which implements its InternalClickListener. _internalCallbackOnClick reads the controller at
 * click time, so changing the controller needs no new listener.
 */
package com.melbeno.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeno.idphoto.R;

public class FragmentNewIdPhotoSaveNewTypeBindingImpl extends FragmentNewIdPhotoSaveNewTypeBinding implements com.ralsato.album.callback.CallbackClickHandler.InternalClickListener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource id to its slot in the bindings array. Slots 0 and 1, the root
        // and the back button, are absent here; they are found through their tags, which the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout2, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_home, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.iv_single_format, 6);
        sViewsWithIds.put(R.id.iv_print_format, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.cstr_top_1, 9);
        sViewsWithIds.put(R.id.tv_id_save_size, 10);
        sViewsWithIds.put(R.id.textView3, 11);
        sViewsWithIds.put(R.id.textView11, 12);
        sViewsWithIds.put(R.id.tv_id_save_official_px, 13);
        sViewsWithIds.put(R.id.view2, 14);
        sViewsWithIds.put(R.id.tv_id_save_official_mm, 15);
        sViewsWithIds.put(R.id.tv_id_save_hd_title, 16);
        sViewsWithIds.put(R.id.tv_id_save_hd_px, 17);
        sViewsWithIds.put(R.id.cstr_top_10, 18);
        sViewsWithIds.put(R.id.textView50, 19);
        sViewsWithIds.put(R.id.cstr_top_2, 20);
        sViewsWithIds.put(R.id.tv_save_times, 21);
        sViewsWithIds.put(R.id.tv_purchases, 22);
        sViewsWithIds.put(R.id.cstr_top_3, 23);
        sViewsWithIds.put(R.id.textView15, 24);
        sViewsWithIds.put(R.id.gl_pp, 25);
        sViewsWithIds.put(R.id.ll_id_save_hd, 26);
        sViewsWithIds.put(R.id.tv_hd_price, 27);
        sViewsWithIds.put(R.id.tv_no_hd, 28);
        sViewsWithIds.put(R.id.ll_id_save_cloth, 29);
        sViewsWithIds.put(R.id.tv_cloth_price, 30);
        sViewsWithIds.put(R.id.tv_no_cloth, 31);
        sViewsWithIds.put(R.id.ll_id_save_bg, 32);
        sViewsWithIds.put(R.id.tv_six_price, 33);
        sViewsWithIds.put(R.id.ll_pay_temp, 34);
        sViewsWithIds.put(R.id.tv_album, 35);
        sViewsWithIds.put(R.id.cl_vip_jumper, 36);
        sViewsWithIds.put(R.id.imageView4, 37);
        sViewsWithIds.put(R.id.textView17, 38);
        sViewsWithIds.put(R.id.tvSubs, 39);
        sViewsWithIds.put(R.id.tv_id_save_pay, 40);
        sViewsWithIds.put(R.id.tv_save_total_price, 41);
        sViewsWithIds.put(R.id.tv_save_total_price1, 42);
        sViewsWithIds.put(R.id.fl_ad_container, 43);
        sViewsWithIds.put(R.id.fl_Interaction, 44);
    }
    /**
     * Created once in the constructor and attached to ivBack in executeBindings; 1 is the only
     * source id in use.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentNewIdPhotoSaveNewTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the size of the bindings array: one slot for each index from 0 to 44, the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentNewIdPhotoSaveNewTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which is why onFieldChange
        // returns false. Each bindings index is cast to the type of the base constructor parameter
        // in the same position; for example, index 36 becomes clVipJumper and index 1 becomes
        // ivBack.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.melbeno.idphoto.widget.AdWrapperLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.melbeno.idphoto.widget.CardImageView) bindings[7]
            , (com.melbeno.idphoto.widget.MeasureCardImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            );
        // Clears the tags that were used to find these two views during mapping.
        this.clRoot.setTag(null);
        this.ivBack.setTag(null);
        // setRootTag stores this binding on the root view, so later lookups of the binding for
        // that view find this instance.
        setRootTag(root);
        // Assigned before invalidateAll, so the field is set before any executeBindings pass reads
        // it.
        mCallback1 = new com.ralsato.album.callback.CallbackClickHandler(this, 1);
        // Replaces the all-ones initial flags with 0x4, the bit executeBindings checks before it
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, discards other pending bits; executeBindings acts only on
                // 0x4 anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 that setController leaves.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so generic callers can tell the layout has no such
        // variable; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 9: idType, 3: controller
        if (9 == variableId) {
            setIdType((com.melbeno.idphoto.ui.fragment.SaveIDType) variable);
        }
        else if (3 == variableId) {
            setController((com.melbeno.idphoto.ui.fragment.NewIDPhotoSaveFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIdType(@Nullable com.melbeno.idphoto.ui.fragment.SaveIDType IdType) {
        // Only stores the value, which getIdType reads back; executeBindings never reads it.
        this.mIdType = IdType;
    }

    public void setController(@Nullable com.melbeno.idphoto.ui.fragment.NewIDPhotoSaveFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // 0x2 marks a controller change. Right after construction the flags are 0x4, so this
            // makes them 0x6; the next executeBindings sees 0x4 set, attaches the listener, and
            // resets the flags to 0.
            mDirtyFlags |= 0x2L;
        }
        // 3 is the same id that setVariable maps to the controller, so observers of this binding
        // learn the property changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so bits set by a concurrent setter
        // either land in this snapshot or wait for the next pass; none are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only when 0x4 was set, as after invalidateAll. A change of controller alone
            // needs no new listener, because the handler reads mController when the click happens.
            this.ivBack.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // back button pops the controller fragment
        com.melbeno.idphoto.ui.fragment.NewIDPhotoSaveFragment controller = this.mController;
        // If the controller is null, for example on a click before setController, the click does
        // nothing; sourceId is never read.
        if (controller != null) {
            controller.pop();
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x4 before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
