// View binding class of layout update_dialog_layout_oss (written like the generated ones).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melbeno.idphoto.R;

public final class UpdateDialogLayoutOssBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvAppName;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvDetail;

  @NonNull
  public final android.widget.TextView tvSize;

  @NonNull
  public final android.widget.TextView tvVersion;

  private UpdateDialogLayoutOssBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvAppName, @NonNull android.widget.TextView tvCancel, @NonNull android.widget.TextView tvConfirm, @NonNull android.widget.TextView tvDetail, @NonNull android.widget.TextView tvSize, @NonNull android.widget.TextView tvVersion) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDetail = tvDetail;
    this.tvSize = tvSize;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogLayoutOssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogLayoutOssBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_dialog_layout_oss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogLayoutOssBinding bind(@NonNull View rootView) {
    android.widget.TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
    if (tvAppName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_app_name));
    }
    android.widget.TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
    if (tvCancel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_cancel));
    }
    android.widget.TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
    if (tvConfirm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_confirm));
    }
    android.widget.TextView tvDetail = rootView.findViewById(R.id.tv_detail);
    if (tvDetail == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_detail));
    }
    android.widget.TextView tvSize = rootView.findViewById(R.id.tv_size);
    if (tvSize == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_size));
    }
    android.widget.TextView tvVersion = rootView.findViewById(R.id.tv_version);
    if (tvVersion == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_version));
    }
    return new UpdateDialogLayoutOssBinding((android.widget.LinearLayout) rootView, tvAppName, tvCancel, tvConfirm, tvDetail, tvSize, tvVersion);
  }
}
