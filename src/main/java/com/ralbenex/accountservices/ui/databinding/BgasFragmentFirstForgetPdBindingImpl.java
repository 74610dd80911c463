// Data binding implementation of layout bgas_fragment_first_forget_pd.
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

public class BgasFragmentFirstForgetPdBindingImpl extends BgasFragmentFirstForgetPdBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgas_cl_step_1, 1);
    sViewsWithIds.put(R.id.bgas_et_phone, 2);
    sViewsWithIds.put(R.id.bgas_et_code, 3);
    sViewsWithIds.put(R.id.bgas_tv_get_code, 4);
    sViewsWithIds.put(R.id.bgas_tv_pd_next, 5);
    sViewsWithIds.put(R.id.bgas_cl_step_2, 6);
    sViewsWithIds.put(R.id.bgas_et_password, 7);
    sViewsWithIds.put(R.id.bgas_tv_pd_confirm, 8);
  }

  public BgasFragmentFirstForgetPdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private BgasFragmentFirstForgetPdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.EditText) bindings[7]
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

  private final java.util.List<Runnable> mUnbinders = new java.util.ArrayList<>();

  @Override
  public void setAccount(@Nullable com.ralbenex.accountservices.ui.bean.AccountInputBean account) {
    for (Runnable unbinder : mUnbinders) unbinder.run();
    mUnbinders.clear();
    mAccount = account;
    if (account == null) return;
    twoWay(bgasEtPhone, account.getPhoneNumber());
    twoWay(bgasEtCode, account.getVerificationInput());
    twoWay(bgasEtPassword, account.getPasswordInput());
    oneWay(bgasTvGetCode, account.getVerificationMessage());
  }

  /** @={field}: the field's text in the view and each edit back in the field. */
  private void twoWay(EditText view, ObservableField<String> field) {
    oneWay(view, field);
    TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (!text.equals(field.get())) field.set(text);
      }
    };
    view.addTextChangedListener(watcher);
    mUnbinders.add(() -> view.removeTextChangedListener(watcher));
  }

  /** @{field}: the field's text in the view, kept up to date while the view is attached. */
  private void oneWay(android.widget.TextView view, ObservableField<String> field) {
    String now = field.get();
    if (now != null && !now.contentEquals(view.getText())) view.setText(now);
    Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
      @Override public void onPropertyChanged(Observable sender, int propertyId) {
        String value = field.get();
        if (value != null && !value.contentEquals(view.getText())) view.setText(value);
      }
    };
    field.addOnPropertyChangedCallback(callback);
    View.OnAttachStateChangeListener attach = new View.OnAttachStateChangeListener() {
      @Override public void onViewAttachedToWindow(View v) {
        field.addOnPropertyChangedCallback(callback);
        callback.onPropertyChanged(field, 0);
      }
      @Override public void onViewDetachedFromWindow(View v) {
        field.removeOnPropertyChangedCallback(callback);
      }
    };
    view.addOnAttachStateChangeListener(attach);
    mUnbinders.add(() -> {
      view.removeOnAttachStateChangeListener(attach);
      field.removeOnPropertyChangedCallback(callback);
    });
  }

}
