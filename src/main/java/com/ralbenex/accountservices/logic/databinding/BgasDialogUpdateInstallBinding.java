// Data binding class of layout bgas_dialog_update_install (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasDialogUpdateInstallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bgasTvCancel;

  @NonNull
  public final android.widget.TextView bgasTvConfirm;

  protected BgasDialogUpdateInstallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bgasTvCancel, android.widget.TextView bgasTvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasTvCancel = bgasTvCancel;
    this.bgasTvConfirm = bgasTvConfirm;
  }

  @NonNull
  public static BgasDialogUpdateInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasDialogUpdateInstallBinding>inflateInternal(inflater, com.ralbenex.accountservices.logic.R.layout.bgas_dialog_update_install, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasDialogUpdateInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasDialogUpdateInstallBinding bind(@NonNull View view) {
    return (BgasDialogUpdateInstallBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.logic.R.layout.bgas_dialog_update_install);
  }
}
