// Data binding implementation of layout activity_china_vip.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class ActivityChinaVipBindingImpl extends ActivityChinaVipBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bt_pay, 1);
    sViewsWithIds.put(R.id.check_box, 2);
    sViewsWithIds.put(R.id.iv_return, 3);
    sViewsWithIds.put(R.id.linear_sub, 4);
    sViewsWithIds.put(R.id.rv_main, 5);
    sViewsWithIds.put(R.id.text_subscribe, 6);
    sViewsWithIds.put(R.id.tv_1, 7);
    sViewsWithIds.put(R.id.tv_4, 8);
    sViewsWithIds.put(R.id.tv_mem_service_desc, 9);
    sViewsWithIds.put(R.id.image_view_3, 10);
    sViewsWithIds.put(R.id.tv_2, 11);
    sViewsWithIds.put(R.id.tv_3, 12);
  }

  public ActivityChinaVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private ActivityChinaVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.CheckBox) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]);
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
