// Data binding class of layout controller_beauty (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ControllerBeautyBinding extends ViewDataBinding {
  @Bindable
  protected com.melbeno.idphoto.controller.beauty.IDPhotoBeautyController mController;

  protected ControllerBeautyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setController(@Nullable com.melbeno.idphoto.controller.beauty.IDPhotoBeautyController controller);

  @Nullable
  public com.melbeno.idphoto.controller.beauty.IDPhotoBeautyController getController() {
    return mController;
  }

  @NonNull
  public static ControllerBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ControllerBeautyBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.controller_beauty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControllerBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerBeautyBinding bind(@NonNull View view) {
    return (ControllerBeautyBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.controller_beauty);
  }
}
