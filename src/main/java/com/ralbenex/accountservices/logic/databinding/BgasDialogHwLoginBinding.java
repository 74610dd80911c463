// Data binding class of layout bgas_dialog_hw_login (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasDialogHwLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnGoLogin;

  @NonNull
  public final android.widget.TextView btnNotNeed;

  protected BgasDialogHwLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnGoLogin, android.widget.TextView btnNotNeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoLogin = btnGoLogin;
    this.btnNotNeed = btnNotNeed;
  }

  @NonNull
  public static BgasDialogHwLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasDialogHwLoginBinding>inflateInternal(inflater, com.ralbenex.accountservices.logic.R.layout.bgas_dialog_hw_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasDialogHwLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasDialogHwLoginBinding bind(@NonNull View view) {
    return (BgasDialogHwLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.logic.R.layout.bgas_dialog_hw_login);
  }
}
