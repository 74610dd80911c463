// Data binding implementation of layout dialog_custom_size.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class DialogCustomSizeBindingImpl extends DialogCustomSizeBinding implements com.ralsato.album.callback.CallbackClickHandler.InternalClickListener {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.aft_dpi, 1);
    sViewsWithIds.put(R.id.aft_mm, 2);
    sViewsWithIds.put(R.id.aft_px, 3);
    sViewsWithIds.put(R.id.ed_dpi, 4);
    sViewsWithIds.put(R.id.ed_height, 5);
    sViewsWithIds.put(R.id.ed_width, 6);
    sViewsWithIds.put(R.id.planets_spinner, 7);
    sViewsWithIds.put(R.id.unit_h, 8);
    sViewsWithIds.put(R.id.unit_w, 9);
  }

  public DialogCustomSizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private DialogCustomSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (com.skydoves.powerspinner.PowerSpinnerView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]);
    ((View) bindings[0]).setTag(null);
    // The aspect-ratio lock (10), reset (11), cancel (12) and confirm (13), bound by their onClick
    // expressions.
    mboundViews = new View[] {(View) bindings[10], (View) bindings[11], (View) bindings[12], (View) bindings[13]};
    mCallbacks = new View.OnClickListener[mboundViews.length];
    for (int i = 0; i < mboundViews.length; i++) {
      mboundViews[i].setTag(null);
      mCallbacks[i] = new com.ralsato.album.callback.CallbackClickHandler(this, 10 + i);
    }
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  private final View[] mboundViews;
  private final View.OnClickListener[] mCallbacks;
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (6 == variableId) {
      setDialog((com.melbeno.idphoto.dialog.CustomSizeDialog) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setDialog(@Nullable com.melbeno.idphoto.dialog.CustomSizeDialog dialog) {
    this.mDialog = dialog;
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      for (int i = 0; i < mboundViews.length; i++) {
        mboundViews[i].setOnClickListener(mCallbacks[i]);
      }
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
    com.melbeno.idphoto.dialog.CustomSizeDialog dialog = mDialog;
    if (dialog == null) {
      return;
    }
    switch (sourceId) {
      case 10: dialog.changeAspectRatioLockStatus(callbackArg); break;
      case 11: dialog.reset(callbackArg); break;
      case 12: dialog.cancel(callbackArg); break;
      default: dialog.confirm(callbackArg); break;
    }
  }
}
