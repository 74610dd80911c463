// Data binding implementation of layout controller_eraser.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class ControllerEraserBindingImpl extends ControllerEraserBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stv_move, 1);
    sViewsWithIds.put(R.id.isb_size, 2);
    sViewsWithIds.put(R.id.isb_offset, 3);
    sViewsWithIds.put(R.id.isb_soft, 4);
    sViewsWithIds.put(R.id.isb_alpha, 5);
    sViewsWithIds.put(R.id.siv_previous, 6);
    sViewsWithIds.put(R.id.siv_next, 7);
  }

  public ControllerEraserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ControllerEraserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ralsato.common_ui.selection.SelTextView) bindings[1]
        , (com.ralsato.common_ui.seekbar.IndicatorSeekBar) bindings[2]
        , (com.ralsato.common_ui.seekbar.IndicatorSeekBar) bindings[3]
        , (com.ralsato.common_ui.seekbar.IndicatorSeekBar) bindings[4]
        , (com.ralsato.common_ui.seekbar.IndicatorSeekBar) bindings[5]
        , (com.ralsato.common_ui.selection.SelImageView) bindings[6]
        , (com.ralsato.common_ui.selection.SelImageView) bindings[7]);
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
