// Data binding implementation of layout controller_whitening.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class ControllerWhiteningBindingImpl extends ControllerWhiteningBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.isb_whitening, 1);
    sViewsWithIds.put(R.id.isb_brightness, 2);
  }

  public ControllerWhiteningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ControllerWhiteningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ralsato.common_ui.seekbar.IndicatorSeekBar) bindings[1]
        , (com.ralsato.common_ui.seekbar.IndicatorSeekBar) bindings[2]);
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
    if (3 == variableId) {
      setController((com.melbeno.idphoto.controller.beauty.IDPhotoWhiteningController) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setController(@Nullable com.melbeno.idphoto.controller.beauty.IDPhotoWhiteningController controller) {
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
  }
}
