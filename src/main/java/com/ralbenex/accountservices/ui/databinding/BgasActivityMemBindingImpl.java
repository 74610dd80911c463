// Data binding implementation of layout bgas_activity_mem.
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

public class BgasActivityMemBindingImpl extends BgasActivityMemBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgas_btn_back, 1);
    sViewsWithIds.put(R.id.bgas_tv_desc, 2);
    sViewsWithIds.put(R.id.bgas_rv_product, 3);
    sViewsWithIds.put(R.id.bgas_tv_mem_service_desc, 4);
    sViewsWithIds.put(R.id.bgas_tv_sub_instructions, 5);
    sViewsWithIds.put(R.id.bgas_ll_check_protocol, 6);
    sViewsWithIds.put(R.id.cb_protocol, 7);
    sViewsWithIds.put(R.id.bgas_tv_payment_protocol, 8);
    sViewsWithIds.put(R.id.bgas_tv_restore_mem, 9);
    sViewsWithIds.put(R.id.bgas_btn_pay, 10);
  }

  public BgasActivityMemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private BgasActivityMemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[10]);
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
