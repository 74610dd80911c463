// Data binding class of layout dialog_custom_size (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCustomSizeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView aftDpi;

  @NonNull
  public final android.widget.TextView aftMm;

  @NonNull
  public final android.widget.TextView aftPx;

  @NonNull
  public final android.widget.EditText edDpi;

  @NonNull
  public final android.widget.EditText edHeight;

  @NonNull
  public final android.widget.EditText edWidth;

  @NonNull
  public final com.skydoves.powerspinner.PowerSpinnerView planetsSpinner;

  @NonNull
  public final android.widget.TextView unitH;

  @NonNull
  public final android.widget.TextView unitW;

  @Bindable
  protected com.melbeno.idphoto.dialog.CustomSizeDialog mDialog;

  protected DialogCustomSizeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView aftDpi, android.widget.TextView aftMm, android.widget.TextView aftPx, android.widget.EditText edDpi, android.widget.EditText edHeight, android.widget.EditText edWidth, com.skydoves.powerspinner.PowerSpinnerView planetsSpinner, android.widget.TextView unitH, android.widget.TextView unitW) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aftDpi = aftDpi;
    this.aftMm = aftMm;
    this.aftPx = aftPx;
    this.edDpi = edDpi;
    this.edHeight = edHeight;
    this.edWidth = edWidth;
    this.planetsSpinner = planetsSpinner;
    this.unitH = unitH;
    this.unitW = unitW;
  }

  public abstract void setDialog(@Nullable com.melbeno.idphoto.dialog.CustomSizeDialog dialog);

  @Nullable
  public com.melbeno.idphoto.dialog.CustomSizeDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogCustomSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCustomSizeBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.dialog_custom_size, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCustomSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCustomSizeBinding bind(@NonNull View view) {
    return (DialogCustomSizeBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.dialog_custom_size);
  }
}
