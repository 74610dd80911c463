// Data binding implementation of layout controller_transform.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class ControllerTransformBindingImpl extends ControllerTransformBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pwv_shrink, 1);
    sViewsWithIds.put(R.id.pwv_slope, 2);
    sViewsWithIds.put(R.id.stv_transform_clothing, 3);
    sViewsWithIds.put(R.id.stv_transform_portrait, 4);
  }

  public ControllerTransformBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ControllerTransformBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.melbeno.idphoto.widget.ProgressWheelView) bindings[1]
        , (com.melbeno.idphoto.widget.ProgressWheelView) bindings[2]
        , (com.ralsato.common_ui.selection.SelTextView) bindings[3]
        , (com.ralsato.common_ui.selection.SelTextView) bindings[4]);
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
