// Data binding implementation of layout bgas_dialog_choose_paymethod.
package com.ralbenex.accountservices.logic.databinding;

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
import com.ralbenex.accountservices.logic.R;

public class BgasDialogChoosePaymethodBindingImpl extends BgasDialogChoosePaymethodBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgas_dialog_close, 1);
    sViewsWithIds.put(R.id.bgas_dialog_price, 2);
    sViewsWithIds.put(R.id.bgas_ll_ali, 3);
    sViewsWithIds.put(R.id.bgas_rb_ali, 4);
    sViewsWithIds.put(R.id.bgas_ll_wx, 5);
    sViewsWithIds.put(R.id.bgas_rb_wx, 6);
    sViewsWithIds.put(R.id.bgas_dialog_btn_pay, 7);
  }

  public BgasDialogChoosePaymethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private BgasDialogChoosePaymethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.TextView) bindings[7]);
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
