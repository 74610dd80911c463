// Data binding class of layout bgas_update_dialog (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasUpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgasIvLogo;

  @NonNull
  public final android.widget.TextView bgasTvAppContent;

  @NonNull
  public final android.widget.TextView bgasTvProgressTitle;

  @NonNull
  public final android.widget.ProgressBar bgasLpiProgress;

  @NonNull
  public final android.widget.TextView bgasTvProgress;

  @NonNull
  public final android.widget.TextView bgasTvUpdateNow;

  @NonNull
  public final android.widget.TextView bgasTvNotUpdate;

  protected BgasUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasIvLogo, android.widget.TextView bgasTvAppContent, android.widget.TextView bgasTvProgressTitle, android.widget.ProgressBar bgasLpiProgress, android.widget.TextView bgasTvProgress, android.widget.TextView bgasTvUpdateNow, android.widget.TextView bgasTvNotUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasIvLogo = bgasIvLogo;
    this.bgasTvAppContent = bgasTvAppContent;
    this.bgasTvProgressTitle = bgasTvProgressTitle;
    this.bgasLpiProgress = bgasLpiProgress;
    this.bgasTvProgress = bgasTvProgress;
    this.bgasTvUpdateNow = bgasTvUpdateNow;
    this.bgasTvNotUpdate = bgasTvNotUpdate;
  }

  @NonNull
  public static BgasUpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasUpdateDialogBinding>inflateInternal(inflater, com.ralbenex.accountservices.logic.R.layout.bgas_update_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasUpdateDialogBinding bind(@NonNull View view) {
    return (BgasUpdateDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.logic.R.layout.bgas_update_dialog);
  }
}
