// Data binding class of layout bgas_fragment_bind_phone (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasFragmentBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgasIvOff;

  @NonNull
  public final android.widget.EditText bgasEtPhone;

  @NonNull
  public final android.widget.EditText bgasEtCode;

  @NonNull
  public final android.widget.TextView bgasTvGetCode;

  @NonNull
  public final android.widget.TextView bgasTvBind;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @Nullable
  protected com.ralbenex.accountservices.ui.bean.AccountInputBean mAccount;

  protected BgasFragmentBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasIvOff, android.widget.EditText bgasEtPhone, android.widget.EditText bgasEtCode, android.widget.TextView bgasTvGetCode, android.widget.TextView bgasTvBind, androidx.constraintlayout.widget.ConstraintLayout clRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasIvOff = bgasIvOff;
    this.bgasEtPhone = bgasEtPhone;
    this.bgasEtCode = bgasEtCode;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasTvBind = bgasTvBind;
    this.clRoot = clRoot;
  }

  public abstract void setAccount(@Nullable com.ralbenex.accountservices.ui.bean.AccountInputBean account);

  @Nullable
  public com.ralbenex.accountservices.ui.bean.AccountInputBean getAccount() {
    return mAccount;
  }

  @NonNull
  public static BgasFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasFragmentBindPhoneBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_bind_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasFragmentBindPhoneBinding bind(@NonNull View view) {
    return (BgasFragmentBindPhoneBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_bind_phone);
  }
}
