// Data binding implementation of layout controller_beauty.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class ControllerBeautyBindingImpl extends ControllerBeautyBinding implements com.ralsato.album.callback.CallbackClickHandler.InternalClickListener {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }

  public ControllerBeautyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ControllerBeautyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    // The whitening (1) and smoothing (2) buttons, bound by their onClick expressions.
    mboundView1 = (android.widget.TextView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (android.widget.TextView) bindings[2];
    mboundView2.setTag(null);
    setRootTag(root);
    mCallback1 = new com.ralsato.album.callback.CallbackClickHandler(this, 1);
    mCallback2 = new com.ralsato.album.callback.CallbackClickHandler(this, 2);
    invalidateAll();
  }

  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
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
    if (3 == variableId) {
      setController((com.melbeno.idphoto.controller.beauty.IDPhotoBeautyController) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setController(@Nullable com.melbeno.idphoto.controller.beauty.IDPhotoBeautyController controller) {
    this.mController = controller;
    notifyPropertyChanged(3);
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
      mboundView1.setOnClickListener(mCallback1);
      mboundView2.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
    // 6: whitening, 7: smoothing (IDPhotoBeautyController.getChildController)
    com.melbeno.idphoto.controller.beauty.IDPhotoBeautyController controller = mController;
    if (controller != null) {
      controller.setChildController(sourceId == 1 ? 6 : 7);
    }
  }
}
