// Data binding class of layout bgas_fragment_first_forget_pd (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasFragmentFirstForgetPdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bgasClStep1;

  @NonNull
  public final android.widget.EditText bgasEtPhone;

  @NonNull
  public final android.widget.EditText bgasEtCode;

  @NonNull
  public final android.widget.TextView bgasTvGetCode;

  @NonNull
  public final android.widget.TextView bgasTvPdNext;

  @NonNull
  public final android.widget.LinearLayout bgasClStep2;

  @NonNull
  public final android.widget.EditText bgasEtPassword;

  @NonNull
  public final android.widget.TextView bgasTvPdConfirm;

  @Nullable
  protected com.ralbenex.accountservices.ui.bean.AccountInputBean mAccount;

  protected BgasFragmentFirstForgetPdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout bgasClStep1, android.widget.EditText bgasEtPhone, android.widget.EditText bgasEtCode, android.widget.TextView bgasTvGetCode, android.widget.TextView bgasTvPdNext, android.widget.LinearLayout bgasClStep2, android.widget.EditText bgasEtPassword, android.widget.TextView bgasTvPdConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasClStep1 = bgasClStep1;
    this.bgasEtPhone = bgasEtPhone;
    this.bgasEtCode = bgasEtCode;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasTvPdNext = bgasTvPdNext;
    this.bgasClStep2 = bgasClStep2;
    this.bgasEtPassword = bgasEtPassword;
    this.bgasTvPdConfirm = bgasTvPdConfirm;
  }

  public abstract void setAccount(@Nullable com.ralbenex.accountservices.ui.bean.AccountInputBean account);

  @Nullable
  public com.ralbenex.accountservices.ui.bean.AccountInputBean getAccount() {
    return mAccount;
  }

  @NonNull
  public static BgasFragmentFirstForgetPdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasFragmentFirstForgetPdBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_first_forget_pd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasFragmentFirstForgetPdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasFragmentFirstForgetPdBinding bind(@NonNull View view) {
    return (BgasFragmentFirstForgetPdBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_first_forget_pd);
  }
}
