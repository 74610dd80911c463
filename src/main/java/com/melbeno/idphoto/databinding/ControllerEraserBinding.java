// Data binding class of layout controller_eraser (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ControllerEraserBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvMove;

  @NonNull
  public final com.ralsato.common_ui.seekbar.IndicatorSeekBar isbSize;

  @NonNull
  public final com.ralsato.common_ui.seekbar.IndicatorSeekBar isbOffset;

  @NonNull
  public final com.ralsato.common_ui.seekbar.IndicatorSeekBar isbSoft;

  @NonNull
  public final com.ralsato.common_ui.seekbar.IndicatorSeekBar isbAlpha;

  @NonNull
  public final com.ralsato.common_ui.selection.SelImageView sivPrevious;

  @NonNull
  public final com.ralsato.common_ui.selection.SelImageView sivNext;

  protected ControllerEraserBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsato.common_ui.selection.SelTextView stvMove, com.ralsato.common_ui.seekbar.IndicatorSeekBar isbSize, com.ralsato.common_ui.seekbar.IndicatorSeekBar isbOffset, com.ralsato.common_ui.seekbar.IndicatorSeekBar isbSoft, com.ralsato.common_ui.seekbar.IndicatorSeekBar isbAlpha, com.ralsato.common_ui.selection.SelImageView sivPrevious, com.ralsato.common_ui.selection.SelImageView sivNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvMove = stvMove;
    this.isbSize = isbSize;
    this.isbOffset = isbOffset;
    this.isbSoft = isbSoft;
    this.isbAlpha = isbAlpha;
    this.sivPrevious = sivPrevious;
    this.sivNext = sivNext;
  }

  @NonNull
  public static ControllerEraserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ControllerEraserBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.controller_eraser, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControllerEraserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerEraserBinding bind(@NonNull View view) {
    return (ControllerEraserBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.controller_eraser);
  }
}
