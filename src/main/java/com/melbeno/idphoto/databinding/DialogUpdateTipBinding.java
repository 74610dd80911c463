// Data binding class of layout dialog_update_tip (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUpdateTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.view.View dividingLineVertical;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutConstraint;

  protected DialogUpdateTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView message, android.widget.TextView confirm, android.widget.TextView cancel, android.view.View dividingLineVertical, androidx.constraintlayout.widget.ConstraintLayout layoutConstraint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.confirm = confirm;
    this.cancel = cancel;
    this.dividingLineVertical = dividingLineVertical;
    this.layoutConstraint = layoutConstraint;
  }

  @NonNull
  public static DialogUpdateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogUpdateTipBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.dialog_update_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUpdateTipBinding bind(@NonNull View view) {
    return (DialogUpdateTipBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.dialog_update_tip);
  }
}
