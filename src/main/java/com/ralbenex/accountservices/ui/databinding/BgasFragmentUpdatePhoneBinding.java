// Data binding class of layout bgas_fragment_update_phone (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasFragmentUpdatePhoneBinding extends ViewDataBinding {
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

  @Nullable
  protected com.ralbenex.accountservices.ui.bean.AccountInputBean mAccount;

  protected BgasFragmentUpdatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasIvOff, android.widget.EditText bgasEtPhone, android.widget.EditText bgasEtCode, android.widget.TextView bgasTvGetCode, android.widget.TextView bgasTvBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasIvOff = bgasIvOff;
    this.bgasEtPhone = bgasEtPhone;
    this.bgasEtCode = bgasEtCode;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasTvBind = bgasTvBind;
  }

  public abstract void setAccount(@Nullable com.ralbenex.accountservices.ui.bean.AccountInputBean account);

  @Nullable
  public com.ralbenex.accountservices.ui.bean.AccountInputBean getAccount() {
    return mAccount;
  }

  @NonNull
  public static BgasFragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasFragmentUpdatePhoneBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_update_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasFragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasFragmentUpdatePhoneBinding bind(@NonNull View view) {
    return (BgasFragmentUpdatePhoneBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_update_phone);
  }
}
