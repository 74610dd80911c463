// Data binding implementation of layout bgas_activity_setting.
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

public class BgasActivitySettingBindingImpl extends BgasActivitySettingBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgas_iv_off, 1);
    sViewsWithIds.put(R.id.bgas_ll_bind_phone, 2);
    sViewsWithIds.put(R.id.bgas_ll_update_phone, 3);
    sViewsWithIds.put(R.id.bgas_ll_third_part, 4);
    sViewsWithIds.put(R.id.bgas_ll_bind_hw, 5);
    sViewsWithIds.put(R.id.bgas_tv_hw_bind_status, 6);
    sViewsWithIds.put(R.id.bgas_ll_bind_xm, 7);
    sViewsWithIds.put(R.id.bgas_tv_xm_bind_status, 8);
    sViewsWithIds.put(R.id.bgas_ll_bind_qq, 9);
    sViewsWithIds.put(R.id.bgas_tv_qq_bind_status, 10);
    sViewsWithIds.put(R.id.bgas_ll_bind_wx, 11);
    sViewsWithIds.put(R.id.bgas_tv_wx_bind_status, 12);
    sViewsWithIds.put(R.id.bgas_ll_restore_mem, 13);
    sViewsWithIds.put(R.id.bgas_ll_subscription_manage, 14);
    sViewsWithIds.put(R.id.bgas_ll_system_permission, 15);
    sViewsWithIds.put(R.id.bgas_ll_user_agreement, 16);
    sViewsWithIds.put(R.id.bgas_ll_privacy_policy, 17);
    sViewsWithIds.put(R.id.bgas_ll_personal_info, 18);
    sViewsWithIds.put(R.id.bgas_ll_unregister, 19);
    sViewsWithIds.put(R.id.bgas_tv_sign_out, 20);
    sViewsWithIds.put(R.id.bgas_tv_mobile, 21);
    sViewsWithIds.put(R.id.bgas_pb_phone_bind_status, 22);
    sViewsWithIds.put(R.id.bgas_pb_hw_bind_status, 23);
    sViewsWithIds.put(R.id.bgas_pb_xm_bind_status, 24);
    sViewsWithIds.put(R.id.bgas_pb_qq_bind_status, 25);
    sViewsWithIds.put(R.id.bgas_pb_wx_bind_status, 26);
  }

  public BgasActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
  }

  private BgasActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.ProgressBar) bindings[22]
        , (android.widget.ProgressBar) bindings[23]
        , (android.widget.ProgressBar) bindings[24]
        , (android.widget.ProgressBar) bindings[25]
        , (android.widget.ProgressBar) bindings[26]);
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
