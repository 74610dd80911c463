// Data binding implementation of layout bgas_activity_uninstall_menu.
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

public class BgasActivityUninstallMenuBindingImpl extends BgasActivityUninstallMenuBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgas_iv_close, 1);
    sViewsWithIds.put(R.id.bgas_scl_discount_count, 2);
    sViewsWithIds.put(R.id.bgas_discount_point, 3);
    sViewsWithIds.put(R.id.bgas_tv_content_2, 4);
    sViewsWithIds.put(R.id.bgas_tv_countdown_hour, 5);
    sViewsWithIds.put(R.id.bgas_tv_countdown_minutes, 6);
    sViewsWithIds.put(R.id.bgas_tv_countdown_seconds, 7);
    sViewsWithIds.put(R.id.bgas_product_subject, 8);
    sViewsWithIds.put(R.id.bgas_product_title, 9);
    sViewsWithIds.put(R.id.bgas_product_subtitle, 10);
    sViewsWithIds.put(R.id.bgas_tv_desc, 11);
    sViewsWithIds.put(R.id.bgas_rv_product, 12);
    sViewsWithIds.put(R.id.bgas_tv_mem_service_desc, 13);
    sViewsWithIds.put(R.id.bgas_tv_sub_instructions, 14);
    sViewsWithIds.put(R.id.bgas_ll_check_protocol, 15);
    sViewsWithIds.put(R.id.cb_protocol, 16);
    sViewsWithIds.put(R.id.bgas_tv_payment_protocol, 17);
    sViewsWithIds.put(R.id.bgas_tv_restore_mem, 18);
    sViewsWithIds.put(R.id.bgas_btn_pay, 19);
  }

  public BgasActivityUninstallMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private BgasActivityUninstallMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.CheckBox) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (com.google.android.material.button.MaterialButton) bindings[19]);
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
