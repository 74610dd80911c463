// Data binding class of layout bgas_activity_login (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout bgasFlTopPartContainer;

  @NonNull
  public final android.widget.FrameLayout bgasFlContainer;

  protected BgasActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout bgasFlTopPartContainer, android.widget.FrameLayout bgasFlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasFlTopPartContainer = bgasFlTopPartContainer;
    this.bgasFlContainer = bgasFlContainer;
  }

  @NonNull
  public static BgasActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasActivityLoginBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasActivityLoginBinding bind(@NonNull View view) {
    return (BgasActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_activity_login);
  }
}
