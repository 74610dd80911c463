// Data binding class of layout dialog_custom (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCustomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etDpi;

  @NonNull
  public final android.widget.EditText etHeight;

  @NonNull
  public final android.widget.EditText etWidth;

  @NonNull
  public final android.view.View negative;

  @NonNull
  public final android.view.View positive;

  @NonNull
  public final android.widget.RadioButton rbUnitMm;

  @NonNull
  public final android.widget.TextView tvFormatType;

  protected DialogCustomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etDpi, android.widget.EditText etHeight, android.widget.EditText etWidth, android.view.View negative, android.view.View positive, android.widget.RadioButton rbUnitMm, android.widget.TextView tvFormatType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDpi = etDpi;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.negative = negative;
    this.positive = positive;
    this.rbUnitMm = rbUnitMm;
    this.tvFormatType = tvFormatType;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCustomBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.dialog_custom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCustomBinding bind(@NonNull View view) {
    return (DialogCustomBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.dialog_custom);
  }
}
