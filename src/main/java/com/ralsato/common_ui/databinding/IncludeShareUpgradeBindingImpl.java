/*
 * Wires the SaveViewController bound as variable 1 to the upgrade button's click listener. setCtl
 * stores the controller, sets dirty bit 1 and schedules a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock. If either was set, it retargets one
 * cached listener to the current controller and installs it, or installs null when no controller
 * is bound.
 */
package com.ralsato.common_ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralsato.common_ui.save.SaveViewController;

public class IncludeShareUpgradeBindingImpl extends IncludeShareUpgradeBinding {

    /**
     * Created the first time a controller is bound, then only retargeted, so later rebinds reuse
     * the same object.
     */
    public ShareUpgradeClickListener mCtlOnUpgradeAndroidViewViewOnClickListener;
    public long mDirtyFlags;

    public IncludeShareUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed: both slots come from binding tags, the root at 0 and the button at
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private IncludeShareUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        this.mDirtyFlags = -1;
        // Clears the binding tags used to find these views once the binding holds them.
        this.btnUpgrade.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending bit 1; bit 2 alone still passes the
            // mask 3, so the listener is rebuilt.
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
        // Only id 1 is accepted; the cast throws ClassCastException for an object that is not a
        // SaveViewController.
        if (1 == variableId) {
            setCtl((SaveViewController) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCtl(@Nullable SaveViewController Ctl) {
        // Stored before the bit is set, so the scheduled pass reads the new controller.
        this.mCtl = Ctl;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        ShareUpgradeClickListener shareUpgradeClickListener;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reset under the lock so a setCtl after this point schedules another pass instead of
            // being lost.
            this.mDirtyFlags = 0;
        }
        SaveViewController savePostController = this.mCtl;
        // Example: the first pass after construction has flags 2 and, if no controller is bound
        // yet, a null mCtl, so the button gets a null listener until setCtl is called.
        if ((3 & dirtyFlags) == 0 || savePostController == null) {
            shareUpgradeClickListener = null;
        } else {
            ShareUpgradeClickListener shareUpgradeClickListener2 = this.mCtlOnUpgradeAndroidViewViewOnClickListener;
            if (shareUpgradeClickListener2 == null) {
                shareUpgradeClickListener2 = new ShareUpgradeClickListener();
                this.mCtlOnUpgradeAndroidViewViewOnClickListener = shareUpgradeClickListener2;
            }
            shareUpgradeClickListener2.controller = savePostController;
            shareUpgradeClickListener = shareUpgradeClickListener2;
        }
        if ((3 & dirtyFlags) != 0) {
            // Skipped when neither bit is set, leaving the current listener in place.
            this.btnUpgrade.setOnClickListener(shareUpgradeClickListener);
        }
    }
}
