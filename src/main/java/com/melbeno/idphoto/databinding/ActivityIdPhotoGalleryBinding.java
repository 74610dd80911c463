// Data binding class of layout activity_id_photo_gallery (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIdPhotoGalleryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvGallery;

  @NonNull
  public final android.widget.RelativeLayout rlBack;

  @NonNull
  public final android.widget.TextView tvSelect;

  @NonNull
  public final android.widget.TextView tvSelectAll;

  protected ActivityIdPhotoGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rcvGallery, android.widget.RelativeLayout rlBack, android.widget.TextView tvSelect, android.widget.TextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvGallery = rcvGallery;
    this.rlBack = rlBack;
    this.tvSelect = tvSelect;
    this.tvSelectAll = tvSelectAll;
  }

  @NonNull
  public static ActivityIdPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityIdPhotoGalleryBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.activity_id_photo_gallery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIdPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIdPhotoGalleryBinding bind(@NonNull View view) {
    return (ActivityIdPhotoGalleryBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.activity_id_photo_gallery);
  }
}
