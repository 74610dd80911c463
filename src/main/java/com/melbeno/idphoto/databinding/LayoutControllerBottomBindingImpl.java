// Data binding implementation of layout layout_controller_bottom.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class LayoutControllerBottomBindingImpl extends LayoutControllerBottomBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_erase, 1);
    sViewsWithIds.put(R.id.stv_eraser, 2);
    sViewsWithIds.put(R.id.stv_recovery, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.iv_confirm, 5);
    sViewsWithIds.put(R.id.stv_child, 6);
    sViewsWithIds.put(R.id.stv_man, 7);
    sViewsWithIds.put(R.id.stv_woman, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
    sViewsWithIds.put(R.id.ll_clothe, 10);
  }

  public LayoutControllerBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private LayoutControllerBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.ralsato.common_ui.selection.SelTextView) bindings[2]
        , (com.ralsato.common_ui.selection.SelTextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.ralsato.common_ui.selection.SelTextView) bindings[6]
        , (com.ralsato.common_ui.selection.SelTextView) bindings[7]
        , (com.ralsato.common_ui.selection.SelTextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]);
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
