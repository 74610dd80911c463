// Data binding implementation of layout fragment_id_photo_camera.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class FragmentIdPhotoCameraBindingImpl extends FragmentIdPhotoCameraBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_take_photo, 1);
    sViewsWithIds.put(R.id.camera_mandate, 2);
    sViewsWithIds.put(R.id.iv_camera_switch, 3);
    sViewsWithIds.put(R.id.iv_photo_frame, 4);
    sViewsWithIds.put(R.id.m_camera, 5);
    sViewsWithIds.put(R.id.sw_auto, 6);
    sViewsWithIds.put(R.id.tv_time_take, 7);
    sViewsWithIds.put(R.id.tv_toast, 8);
  }

  public FragmentIdPhotoCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentIdPhotoCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.melbeno.idphoto.widget.camera.PhotoFrameView) bindings[4]
        , (com.melbeno.idphoto.widget.camera.IDPhotoCameraView) bindings[5]
        , (android.widget.Switch) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
