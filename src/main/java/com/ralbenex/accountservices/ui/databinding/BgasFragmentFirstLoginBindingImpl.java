// Data binding implementation of layout bgas_fragment_first_login.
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

public class BgasFragmentFirstLoginBindingImpl extends BgasFragmentFirstLoginBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgas_iv_off, 1);
    sViewsWithIds.put(R.id.bgas_fl_container, 2);
    sViewsWithIds.put(R.id.bgas_tv_agreement, 3);
    sViewsWithIds.put(R.id.bgas_ll_other, 4);
    sViewsWithIds.put(R.id.bgas_tv_other_title, 5);
    sViewsWithIds.put(R.id.bgas_tv_other_login, 6);
    sViewsWithIds.put(R.id.bgas_list_view, 7);
  }

  public BgasFragmentFirstLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private BgasFragmentFirstLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (com.ralbenex.accountservices.logic.view.AgreementView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]);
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
