// Data binding implementation of layout item_sidebar.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class ItemSidebarBindingImpl extends ItemSidebarBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_index, 1);
  }
  private android.widget.TextView tvIndex;
  private boolean mDirty;
  @Nullable
  private com.melbeno.idphoto.bean.SidebarItem<?> mData;


  public ItemSidebarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemSidebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    tvIndex = (android.widget.TextView) bindings[1];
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
    // BRV hands each row its section as "data" (BRV.modelId).
    if (com.ralsato.common_base.BR.data != variableId) return false;
    mData = (com.melbeno.idphoto.bean.SidebarItem<?>) variable;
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
    if (mData != null) tvIndex.setText(mData.getIndex());
  }
}
