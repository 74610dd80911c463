// Data binding implementation of layout bgas_fragment_frist_verification.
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

public class BgasFragmentFristVerificationBindingImpl extends BgasFragmentFristVerificationBinding {
  public static final SparseIntArray sViewsWithIds;
  private final java.util.List<Runnable> mUnbinders = new java.util.ArrayList<>();
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgas_et_phone, 1);
    sViewsWithIds.put(R.id.bgas_et_code, 2);
    sViewsWithIds.put(R.id.bgas_tv_get_code, 3);
    sViewsWithIds.put(R.id.bgas_tv_get_code_register, 4);
    sViewsWithIds.put(R.id.bgas_et_password, 5);
    sViewsWithIds.put(R.id.bgas_btn_login, 6);
    sViewsWithIds.put(R.id.bgas_btn_register, 7);
    sViewsWithIds.put(R.id.bgas_tv_login_mode, 8);
    sViewsWithIds.put(R.id.bgas_tv_login_password, 9);
    sViewsWithIds.put(R.id.bgas_tv_register, 10);
  }

  public BgasFragmentFristVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private BgasFragmentFristVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
    root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override public void onViewAttachedToWindow(View v) {
        if (mUnbinders.isEmpty() && mAccount != null) setAccount(mAccount);
      }
      @Override public void onViewDetachedFromWindow(View v) {
        clearBindings();
      }
    });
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

  @Override
  public void setAccount(@Nullable com.ralbenex.accountservices.ui.bean.AccountInputBean account) {
    mAccount = account;
    clearBindings();
    if (account == null) return;
    twoWay(bgasEtPhone, account.getPhoneNumber());
    twoWay(bgasEtCode, account.getVerificationInput());
    twoWay(bgasEtPassword, account.getPasswordInput());
    oneWay(bgasTvGetCode, account.getVerificationMessage());
  }

  private void clearBindings() {
    for (Runnable unbinder : mUnbinders) unbinder.run();
    mUnbinders.clear();
  }

  @Override
  public void setRegisterMode(@Nullable androidx.databinding.ObservableBoolean registerMode) {
    mRegisterMode = registerMode;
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

  /** @{field}: the field's text in the view, kept up to date. */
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
    mUnbinders.add(() -> field.removeOnPropertyChangedCallback(callback));
  }

}
