// Data binding class of layout activity_id_photo_main (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIdPhotoMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bottomIdPhotoType;

  @NonNull
  public final android.widget.FrameLayout contents;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView topIdPhotoType;

  protected ActivityIdPhotoMainBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView bottomIdPhotoType, android.widget.FrameLayout contents, androidx.recyclerview.widget.RecyclerView topIdPhotoType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomIdPhotoType = bottomIdPhotoType;
    this.contents = contents;
    this.topIdPhotoType = topIdPhotoType;
  }

  @NonNull
  public static ActivityIdPhotoMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityIdPhotoMainBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.activity_id_photo_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIdPhotoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIdPhotoMainBinding bind(@NonNull View view) {
    return (ActivityIdPhotoMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.activity_id_photo_main);
  }
}
