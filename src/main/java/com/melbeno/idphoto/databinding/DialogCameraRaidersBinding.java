// Data binding class of layout dialog_camera_raiders (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCameraRaidersBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOk;

  protected DialogCameraRaidersBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
  }

  @NonNull
  public static DialogCameraRaidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCameraRaidersBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.dialog_camera_raiders, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCameraRaidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCameraRaidersBinding bind(@NonNull View view) {
    return (DialogCameraRaidersBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.dialog_camera_raiders);
  }
}
