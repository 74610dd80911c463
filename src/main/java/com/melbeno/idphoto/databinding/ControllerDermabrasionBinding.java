// Data binding class of layout controller_dermabrasion (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ControllerDermabrasionBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsato.common_ui.seekbar.IndicatorSeekBar isbBrightness;

  @NonNull
  public final com.ralsato.common_ui.seekbar.IndicatorSeekBar isbDermabrasion;

  @Bindable
  protected com.melbeno.idphoto.controller.beauty.IDPhotoDermabrasionController mController;

  protected ControllerDermabrasionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsato.common_ui.seekbar.IndicatorSeekBar isbBrightness, com.ralsato.common_ui.seekbar.IndicatorSeekBar isbDermabrasion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isbBrightness = isbBrightness;
    this.isbDermabrasion = isbDermabrasion;
  }

  public abstract void setController(@Nullable com.melbeno.idphoto.controller.beauty.IDPhotoDermabrasionController controller);

  @Nullable
  public com.melbeno.idphoto.controller.beauty.IDPhotoDermabrasionController getController() {
    return mController;
  }

  @NonNull
  public static ControllerDermabrasionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ControllerDermabrasionBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.controller_dermabrasion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControllerDermabrasionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerDermabrasionBinding bind(@NonNull View view) {
    return (ControllerDermabrasionBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.controller_dermabrasion);
  }
}
