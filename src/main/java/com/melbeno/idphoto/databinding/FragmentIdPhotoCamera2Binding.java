// Data binding class of layout fragment_id_photo_camera_2 (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIdPhotoCamera2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnTakePhoto;

  @NonNull
  public final android.view.View cameraMandate;

  @NonNull
  public final android.widget.ImageView ivCameraSwitch;

  @NonNull
  public final com.melbeno.idphoto.widget.camera.PhotoFrameView ivPhotoFrame;

  @NonNull
  public final android.widget.LinearLayout llAlbum;

  @NonNull
  public final android.widget.LinearLayout llSize;

  @NonNull
  public final com.melbeno.idphoto.widget.camera.IDPhotoCameraView mCamera;

  @NonNull
  public final android.widget.RelativeLayout rlBack;

  @NonNull
  public final android.widget.TextView tvTimeTake;

  @NonNull
  public final android.widget.TextView tvToast;

  protected FragmentIdPhotoCamera2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnTakePhoto, android.view.View cameraMandate, android.widget.ImageView ivCameraSwitch, com.melbeno.idphoto.widget.camera.PhotoFrameView ivPhotoFrame, android.widget.LinearLayout llAlbum, android.widget.LinearLayout llSize, com.melbeno.idphoto.widget.camera.IDPhotoCameraView mCamera, android.widget.RelativeLayout rlBack, android.widget.TextView tvTimeTake, android.widget.TextView tvToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTakePhoto = btnTakePhoto;
    this.cameraMandate = cameraMandate;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivPhotoFrame = ivPhotoFrame;
    this.llAlbum = llAlbum;
    this.llSize = llSize;
    this.mCamera = mCamera;
    this.rlBack = rlBack;
    this.tvTimeTake = tvTimeTake;
    this.tvToast = tvToast;
  }

  @NonNull
  public static FragmentIdPhotoCamera2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentIdPhotoCamera2Binding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_id_photo_camera_2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdPhotoCamera2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIdPhotoCamera2Binding bind(@NonNull View view) {
    return (FragmentIdPhotoCamera2Binding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_id_photo_camera_2);
  }
}
