// Data binding class of layout controller_transform (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ControllerTransformBinding extends ViewDataBinding {
  @NonNull
  public final com.melbeno.idphoto.widget.ProgressWheelView pwvShrink;

  @NonNull
  public final com.melbeno.idphoto.widget.ProgressWheelView pwvSlope;

  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvTransformClothing;

  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvTransformPortrait;

  protected ControllerTransformBinding(Object _bindingComponent, View _root, int _localFieldCount, com.melbeno.idphoto.widget.ProgressWheelView pwvShrink, com.melbeno.idphoto.widget.ProgressWheelView pwvSlope, com.ralsato.common_ui.selection.SelTextView stvTransformClothing, com.ralsato.common_ui.selection.SelTextView stvTransformPortrait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pwvShrink = pwvShrink;
    this.pwvSlope = pwvSlope;
    this.stvTransformClothing = stvTransformClothing;
    this.stvTransformPortrait = stvTransformPortrait;
  }

  @NonNull
  public static ControllerTransformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ControllerTransformBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.controller_transform, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControllerTransformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerTransformBinding bind(@NonNull View view) {
    return (ControllerTransformBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.controller_transform);
  }
}
