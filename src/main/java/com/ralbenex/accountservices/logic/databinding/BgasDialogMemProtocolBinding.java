// Data binding class of layout bgas_dialog_mem_protocol (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasDialogMemProtocolBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bgasTvAgreementTipContent;

  @NonNull
  public final android.widget.TextView bgasTvCancel;

  @NonNull
  public final android.widget.TextView bgasTvConfirm;

  protected BgasDialogMemProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bgasTvAgreementTipContent, android.widget.TextView bgasTvCancel, android.widget.TextView bgasTvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasTvAgreementTipContent = bgasTvAgreementTipContent;
    this.bgasTvCancel = bgasTvCancel;
    this.bgasTvConfirm = bgasTvConfirm;
  }

  @NonNull
  public static BgasDialogMemProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasDialogMemProtocolBinding>inflateInternal(inflater, com.ralbenex.accountservices.logic.R.layout.bgas_dialog_mem_protocol, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasDialogMemProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasDialogMemProtocolBinding bind(@NonNull View view) {
    return (BgasDialogMemProtocolBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.logic.R.layout.bgas_dialog_mem_protocol);
  }
}
