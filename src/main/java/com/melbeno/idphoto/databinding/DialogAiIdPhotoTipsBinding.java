// View binding class of layout dialog_ai_id_photo_tips (written like the generated ones).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melbeno.idphoto.R;

public final class DialogAiIdPhotoTipsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivTip1;

  @NonNull
  public final android.widget.ImageView ivTip2;

  @NonNull
  public final android.widget.TextView tvOnlyFemale;

  @NonNull
  public final android.widget.TextView tvStart;

  private DialogAiIdPhotoTipsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.ImageView ivTip1, @NonNull android.widget.ImageView ivTip2, @NonNull android.widget.TextView tvOnlyFemale, @NonNull android.widget.TextView tvStart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTip1 = ivTip1;
    this.ivTip2 = ivTip2;
    this.tvOnlyFemale = tvOnlyFemale;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiIdPhotoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiIdPhotoTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_id_photo_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiIdPhotoTipsBinding bind(@NonNull View rootView) {
    android.widget.ImageView ivClose = rootView.findViewById(R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_close));
    }
    android.widget.ImageView ivTip1 = rootView.findViewById(R.id.iv_tip_1);
    if (ivTip1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_tip_1));
    }
    android.widget.ImageView ivTip2 = rootView.findViewById(R.id.iv_tip_2);
    if (ivTip2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_tip_2));
    }
    android.widget.TextView tvOnlyFemale = rootView.findViewById(R.id.tv_only_female);
    if (tvOnlyFemale == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_only_female));
    }
    android.widget.TextView tvStart = rootView.findViewById(R.id.tv_start);
    if (tvStart == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_start));
    }
    return new DialogAiIdPhotoTipsBinding((android.widget.LinearLayout) rootView, ivClose, ivTip1, ivTip2, tvOnlyFemale, tvStart);
  }
}
