// Data binding class of layout bgas_fragment_first_login (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasFragmentFirstLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgasIvOff;

  @NonNull
  public final android.widget.FrameLayout bgasFlContainer;

  @NonNull
  public final com.ralbenex.accountservices.logic.view.AgreementView bgasTvAgreement;

  @NonNull
  public final android.widget.LinearLayout bgasLlOther;

  @NonNull
  public final android.widget.TextView bgasTvOtherTitle;

  @NonNull
  public final android.widget.TextView bgasTvOtherLogin;

  @NonNull
  public final android.widget.LinearLayout bgasListView;

  protected BgasFragmentFirstLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasIvOff, android.widget.FrameLayout bgasFlContainer, com.ralbenex.accountservices.logic.view.AgreementView bgasTvAgreement, android.widget.LinearLayout bgasLlOther, android.widget.TextView bgasTvOtherTitle, android.widget.TextView bgasTvOtherLogin, android.widget.LinearLayout bgasListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasIvOff = bgasIvOff;
    this.bgasFlContainer = bgasFlContainer;
    this.bgasTvAgreement = bgasTvAgreement;
    this.bgasLlOther = bgasLlOther;
    this.bgasTvOtherTitle = bgasTvOtherTitle;
    this.bgasTvOtherLogin = bgasTvOtherLogin;
    this.bgasListView = bgasListView;
  }

  @NonNull
  public static BgasFragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasFragmentFirstLoginBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_first_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasFragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasFragmentFirstLoginBinding bind(@NonNull View view) {
    return (BgasFragmentFirstLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_first_login);
  }
}
