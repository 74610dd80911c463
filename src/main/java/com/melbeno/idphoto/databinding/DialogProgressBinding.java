// Data binding class of layout dialog_progress (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProgressBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar pbDialogSave;

  @NonNull
  public final android.widget.TextView tvProgressContent;

  protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar pbDialogSave, android.widget.TextView tvProgressContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbDialogSave = pbDialogSave;
    this.tvProgressContent = tvProgressContent;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.dialog_progress, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogProgressBinding bind(@NonNull View view) {
    return (DialogProgressBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.dialog_progress);
  }
}
