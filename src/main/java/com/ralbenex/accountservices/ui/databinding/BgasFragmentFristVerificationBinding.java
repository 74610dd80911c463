// Data binding class of layout bgas_fragment_frist_verification (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasFragmentFristVerificationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText bgasEtPhone;

  @NonNull
  public final android.widget.EditText bgasEtCode;

  @NonNull
  public final android.widget.TextView bgasTvGetCode;

  @NonNull
  public final android.widget.TextView bgasTvGetCodeRegister;

  @NonNull
  public final android.widget.EditText bgasEtPassword;

  @NonNull
  public final android.widget.TextView bgasBtnLogin;

  @NonNull
  public final android.widget.TextView bgasBtnRegister;

  @NonNull
  public final android.widget.TextView bgasTvLoginMode;

  @NonNull
  public final android.widget.TextView bgasTvLoginPassword;

  @NonNull
  public final android.widget.TextView bgasTvRegister;

  @Nullable
  protected com.ralbenex.accountservices.ui.bean.AccountInputBean mAccount;

  @Nullable
  protected androidx.databinding.ObservableBoolean mRegisterMode;

  protected BgasFragmentFristVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText bgasEtPhone, android.widget.EditText bgasEtCode, android.widget.TextView bgasTvGetCode, android.widget.TextView bgasTvGetCodeRegister, android.widget.EditText bgasEtPassword, android.widget.TextView bgasBtnLogin, android.widget.TextView bgasBtnRegister, android.widget.TextView bgasTvLoginMode, android.widget.TextView bgasTvLoginPassword, android.widget.TextView bgasTvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasEtPhone = bgasEtPhone;
    this.bgasEtCode = bgasEtCode;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasTvGetCodeRegister = bgasTvGetCodeRegister;
    this.bgasEtPassword = bgasEtPassword;
    this.bgasBtnLogin = bgasBtnLogin;
    this.bgasBtnRegister = bgasBtnRegister;
    this.bgasTvLoginMode = bgasTvLoginMode;
    this.bgasTvLoginPassword = bgasTvLoginPassword;
    this.bgasTvRegister = bgasTvRegister;
  }

  public abstract void setAccount(@Nullable com.ralbenex.accountservices.ui.bean.AccountInputBean account);

  @Nullable
  public com.ralbenex.accountservices.ui.bean.AccountInputBean getAccount() {
    return mAccount;
  }

  public abstract void setRegisterMode(@Nullable androidx.databinding.ObservableBoolean registerMode);

  @Nullable
  public androidx.databinding.ObservableBoolean getRegisterMode() {
    return mRegisterMode;
  }

  @NonNull
  public static BgasFragmentFristVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasFragmentFristVerificationBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_frist_verification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasFragmentFristVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasFragmentFristVerificationBinding bind(@NonNull View view) {
    return (BgasFragmentFristVerificationBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_frist_verification);
  }
}
