/*
 * Connects the controller bound as variable 1 to the click listeners of the close icon, bottom
 * prompt, cancel and confirm views. setCtl stores the controller, sets dirty bit 1 and schedules a
 * rebind, while invalidateAll sets bit 2. executeBindings takes and clears the bits under the
 * object lock. If either bit was set, it points four cached listener objects at the current
 * controller and installs them, or installs null listeners when no controller is bound. The
 * listeners are created lazily and reused, and the binding tracks no observable fields, so
 * onFieldChange never asks for a rebind.
 */
package com.ralsato.common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.autofit.AutoFitTextView;
import com.ralsato.common_ui.dialog.base.BaseController;

public class DialogSuperBindingImpl extends DialogSuperBinding {

    /**
     * Views found by id rather than by binding tag. Slots 1 to 4 are missing because those four
     * clickable views carry binding tags and are found through them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_simple, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_content1, 7);
        sViewsWithIds.put(R.id.tv_content2, 8);
        sViewsWithIds.put(R.id.rv_textList, 9);
        sViewsWithIds.put(R.id.horizontal_dividing, 10);
        sViewsWithIds.put(R.id.vertical_dividing, 11);
    }

    /**
     * Cached across rebinds: each listener is created the first time a controller is bound, then
     * only retargeted, so swapping controllers allocates nothing new.
     */
    public CancelClickListener mCtlCancelAndroidViewViewOnClickListener;
    public ConfirmClickListener mCtlConfirmAndroidViewViewOnClickListener;
    public BottomPromptClickListener mCtlBottomPromptAndroidViewViewOnClickListener;
    public CloseClickListener mCtlCloseAndroidViewViewOnClickListener;
    /**
     * Bit 1 marks a changed controller and bit 2 a full invalidation; executeBindings acts when
     * either is set, which is what the mask 3 tests.
     */
    public long mDirtyFlags;

    public DialogSuperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0, the four tagged clickable views at 1 to 4, and the seven
        // id-mapped views at 5 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DialogSuperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[10], (ImageView) bindings[1], (RecyclerView) bindings[9], (AutoFitTextView) bindings[4], (AutoFitTextView) bindings[2], (AutoFitTextView) bindings[3], (AutoFitTextView) bindings[7], (AutoFitTextView) bindings[8], (AutoFitTextView) bindings[5], (AutoFitTextView) bindings[6], (View) bindings[11]);
        // Overwritten right away by invalidateAll, which leaves only bit 2.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to locate these views, so the tags do not
        // stay on the views once the binding holds them.
        this.LayoutConstraint.setTag((Object) null);
        this.ivClose.setTag((Object) null);
        this.tvBottomPrompt.setTag((Object) null);
        this.tvCancel.setTag((Object) null);
        this.tvConfirm.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending controller bit is dropped, but bit 2 alone
            // still passes the mask and the listeners are rebuilt from mCtl.
            this.mDirtyFlags = 2;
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
        // Any other id is refused with false. For id 1, the cast throws ClassCastException if the
        // object is not a BaseController.
        if (1 != variableId) {
            return false;
        }
        setCtl((BaseController) variable);
        return true;
    }

    public void setCtl(@Nullable BaseController Ctl) {
        // Stored before the dirty bit is set, so the pass that requestRebind schedules reads the
        // new controller.
        this.mCtl = Ctl;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of property 1 on this binding that the controller changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        CancelClickListener cancelClickListener;
        ConfirmClickListener confirmClickListener;
        BottomPromptClickListener bottomPromptClickListener;
        CloseClickListener closeClickListener;
        long dirtyFlags;
        synchronized (this) {
            // Taking and resetting under the lock means a setCtl arriving after this point sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so all four listeners get the same controller even if setCtl runs meanwhile.
        BaseController Ctl = this.mCtl;
        // Example: setCtl(null) leaves flags at 1, so 3 & 1 is nonzero but Ctl is null. All four
        // listeners stay null, and the block below removes the click handlers.
        if ((3 & dirtyFlags) == 0 || Ctl == null) {
            cancelClickListener = null;
            confirmClickListener = null;
            bottomPromptClickListener = null;
            closeClickListener = null;
        } else {
            CancelClickListener cancelClickListener2 = this.mCtlCancelAndroidViewViewOnClickListener;
            if (cancelClickListener2 == null) {
                cancelClickListener2 = new CancelClickListener();
                this.mCtlCancelAndroidViewViewOnClickListener = cancelClickListener2;
            }
            cancelClickListener2.controller = Ctl;
            cancelClickListener = cancelClickListener2;
            ConfirmClickListener confirmClickListener2 = this.mCtlConfirmAndroidViewViewOnClickListener;
            if (confirmClickListener2 == null) {
                confirmClickListener2 = new ConfirmClickListener();
                this.mCtlConfirmAndroidViewViewOnClickListener = confirmClickListener2;
            }
            confirmClickListener2.controller = Ctl;
            confirmClickListener = confirmClickListener2;
            BottomPromptClickListener bottomPromptClickListener2 = this.mCtlBottomPromptAndroidViewViewOnClickListener;
            if (bottomPromptClickListener2 == null) {
                bottomPromptClickListener2 = new BottomPromptClickListener();
                this.mCtlBottomPromptAndroidViewViewOnClickListener = bottomPromptClickListener2;
            }
            bottomPromptClickListener2.controller = Ctl;
            bottomPromptClickListener = bottomPromptClickListener2;
            CloseClickListener closeClickListener2 = this.mCtlCloseAndroidViewViewOnClickListener;
            if (closeClickListener2 == null) {
                closeClickListener2 = new CloseClickListener();
                this.mCtlCloseAndroidViewViewOnClickListener = closeClickListener2;
            }
            closeClickListener2.controller = Ctl;
            closeClickListener = closeClickListener2;
        }
        // With neither bit set, no view is touched and the listeners installed earlier stay in
        // place.
        if ((3 & dirtyFlags) != 0) {
            this.ivClose.setOnClickListener(closeClickListener);
            this.tvBottomPrompt.setOnClickListener(bottomPromptClickListener);
            this.tvCancel.setOnClickListener(cancelClickListener);
            this.tvConfirm.setOnClickListener(confirmClickListener);
        }
    }
}
