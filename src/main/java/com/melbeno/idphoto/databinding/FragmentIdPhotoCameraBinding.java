// Data binding class of layout fragment_id_photo_camera (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIdPhotoCameraBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnTakePhoto;

  @NonNull
  public final android.view.View cameraMandate;

  @NonNull
  public final android.widget.ImageView ivCameraSwitch;

  @NonNull
  public final com.melbeno.idphoto.widget.camera.PhotoFrameView ivPhotoFrame;

  @NonNull
  public final com.melbeno.idphoto.widget.camera.IDPhotoCameraView mCamera;

  @NonNull
  public final android.widget.Switch swAuto;

  @NonNull
  public final android.widget.TextView tvTimeTake;

  @NonNull
  public final android.widget.TextView tvToast;

  protected FragmentIdPhotoCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnTakePhoto, android.view.View cameraMandate, android.widget.ImageView ivCameraSwitch, com.melbeno.idphoto.widget.camera.PhotoFrameView ivPhotoFrame, com.melbeno.idphoto.widget.camera.IDPhotoCameraView mCamera, android.widget.Switch swAuto, android.widget.TextView tvTimeTake, android.widget.TextView tvToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTakePhoto = btnTakePhoto;
    this.cameraMandate = cameraMandate;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivPhotoFrame = ivPhotoFrame;
    this.mCamera = mCamera;
    this.swAuto = swAuto;
    this.tvTimeTake = tvTimeTake;
    this.tvToast = tvToast;
  }

  @NonNull
  public static FragmentIdPhotoCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentIdPhotoCameraBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_id_photo_camera, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdPhotoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIdPhotoCameraBinding bind(@NonNull View view) {
    return (FragmentIdPhotoCameraBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_id_photo_camera);
  }
}
