// Data binding class of layout bgas_fragment_frist_password_login (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasFragmentFristPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText bgasEtPhone;

  @NonNull
  public final android.widget.EditText bgasEtPassword;

  @NonNull
  public final android.widget.TextView bgasTvForgetPd;

  @NonNull
  public final android.widget.TextView bgasTvLogin;

  @NonNull
  public final android.widget.TextView bgasTvLoginVerificationCode;

  @Nullable
  protected com.ralbenex.accountservices.ui.bean.AccountInputBean mAccount;

  protected BgasFragmentFristPasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText bgasEtPhone, android.widget.EditText bgasEtPassword, android.widget.TextView bgasTvForgetPd, android.widget.TextView bgasTvLogin, android.widget.TextView bgasTvLoginVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasEtPhone = bgasEtPhone;
    this.bgasEtPassword = bgasEtPassword;
    this.bgasTvForgetPd = bgasTvForgetPd;
    this.bgasTvLogin = bgasTvLogin;
    this.bgasTvLoginVerificationCode = bgasTvLoginVerificationCode;
  }

  public abstract void setAccount(@Nullable com.ralbenex.accountservices.ui.bean.AccountInputBean account);

  @Nullable
  public com.ralbenex.accountservices.ui.bean.AccountInputBean getAccount() {
    return mAccount;
  }

  @NonNull
  public static BgasFragmentFristPasswordLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasFragmentFristPasswordLoginBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_frist_password_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasFragmentFristPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasFragmentFristPasswordLoginBinding bind(@NonNull View view) {
    return (BgasFragmentFristPasswordLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_frist_password_login);
  }
}
