// Data binding class of layout controller_whitening (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ControllerWhiteningBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsato.common_ui.seekbar.IndicatorSeekBar isbWhitening;

  @NonNull
  public final com.ralsato.common_ui.seekbar.IndicatorSeekBar isbBrightness;

  @Bindable
  protected com.melbeno.idphoto.controller.beauty.IDPhotoWhiteningController mController;

  protected ControllerWhiteningBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsato.common_ui.seekbar.IndicatorSeekBar isbWhitening, com.ralsato.common_ui.seekbar.IndicatorSeekBar isbBrightness) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isbWhitening = isbWhitening;
    this.isbBrightness = isbBrightness;
  }

  public abstract void setController(@Nullable com.melbeno.idphoto.controller.beauty.IDPhotoWhiteningController controller);

  @Nullable
  public com.melbeno.idphoto.controller.beauty.IDPhotoWhiteningController getController() {
    return mController;
  }

  @NonNull
  public static ControllerWhiteningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ControllerWhiteningBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.controller_whitening, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControllerWhiteningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerWhiteningBinding bind(@NonNull View view) {
    return (ControllerWhiteningBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.controller_whitening);
  }
}
