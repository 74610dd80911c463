// Data binding class of layout dialog_save_result (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSaveResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnIdBack;

  @NonNull
  public final android.widget.Button btnIdNext;

  @NonNull
  public final android.widget.TextView tvIdDialogContent;

  protected DialogSaveResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnIdBack, android.widget.Button btnIdNext, android.widget.TextView tvIdDialogContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIdBack = btnIdBack;
    this.btnIdNext = btnIdNext;
    this.tvIdDialogContent = tvIdDialogContent;
  }

  @NonNull
  public static DialogSaveResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogSaveResultBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.dialog_save_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSaveResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSaveResultBinding bind(@NonNull View view) {
    return (DialogSaveResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.dialog_save_result);
  }
}
