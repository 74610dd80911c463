// Data binding implementation of layout item_single_purchase.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class ItemSinglePurchaseBindingImpl extends ItemSinglePurchaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_titleInfo, 2);
    sViewsWithIds.put(R.id.tv_price, 3);
  }
  private android.widget.TextView tvTitle;
  private android.widget.TextView tvTitleInfo;
  private android.widget.TextView tvPrice;
  private boolean mDirty;
  @Nullable
  private com.melbeno.idphoto.bean.SinglePurchaseInfo mData;

  public ItemSinglePurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemSinglePurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    tvTitle = (android.widget.TextView) bindings[1];
    tvTitleInfo = (android.widget.TextView) bindings[2];
    tvPrice = (android.widget.TextView) bindings[3];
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
    // BRV hands each cell its package as "data" (BRV.modelId).
    if (com.ralsato.common_base.BR.data != variableId) return false;
    mData = (com.melbeno.idphoto.bean.SinglePurchaseInfo) variable;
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
    tvTitle.setText(mData.getTitle());
    tvTitleInfo.setText(mData.getTitleInfo());
    tvPrice.setText("¥" + mData.getPrice());
  }
}
