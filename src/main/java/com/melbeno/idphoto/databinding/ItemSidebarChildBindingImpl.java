// Data binding implementation of layout item_sidebar_child.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class ItemSidebarChildBindingImpl extends ItemSidebarChildBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_name, 1);
    sViewsWithIds.put(R.id.tv_size, 2);
  }
  private android.widget.TextView tvName;
  private android.widget.TextView tvSize;
  private boolean mDirty;
  @Nullable
  private com.melbeno.idphoto.utils.IDType mData;


  public ItemSidebarChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemSidebarChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    tvName = (android.widget.TextView) bindings[1];
    tvSize = (android.widget.TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // BRV hands each row its size as "data" (BRV.modelId).
    if (com.ralsato.common_base.BR.data != variableId) return false;
    mData = (com.melbeno.idphoto.utils.IDType) variable;
    mDirty = true;
    requestRebind();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    mDirty = false;
    if (mData == null) return;
    tvName.setText(mData.getTitleResId());
    tvSize.setText(mData.getPixelAndMillimeterStr());
  }
}
