// Data binding implementation of layout bgas_activity_use_rcenter.
package com.ralbenex.accountservices.ui.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import com.ralbenex.accountservices.ui.R;

public class BgasActivityUseRcenterBindingImpl extends BgasActivityUseRcenterBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgas_iv_setting, 1);
    sViewsWithIds.put(R.id.bgas_cl_login, 2);
    sViewsWithIds.put(R.id.bgas_v_user_bg, 3);
    sViewsWithIds.put(R.id.bgas_tv_user_name, 4);
    sViewsWithIds.put(R.id.bgas_tv_user_tip, 5);
    sViewsWithIds.put(R.id.bgas_tv_user_mem_level, 6);
    sViewsWithIds.put(R.id.bgas_tv_mem_tip, 7);
    sViewsWithIds.put(R.id.bgas_btn_open_mem, 8);
  }

  public BgasActivityUseRcenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private BgasActivityUseRcenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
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
