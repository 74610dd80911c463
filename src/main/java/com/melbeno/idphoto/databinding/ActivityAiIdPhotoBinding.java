// Data binding class of layout activity_ai_id_photo (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAiIdPhotoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvResult;

  @NonNull
  public final android.widget.TextView tvMore;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ActivityAiIdPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.ImageView ivPic, androidx.recyclerview.widget.RecyclerView rvResult, android.widget.TextView tvMore, android.widget.TextView tvSave, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivPic = ivPic;
    this.rvResult = rvResult;
    this.tvMore = tvMore;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAiIdPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAiIdPhotoBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.activity_ai_id_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiIdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAiIdPhotoBinding bind(@NonNull View view) {
    return (ActivityAiIdPhotoBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.activity_ai_id_photo);
  }
}
