// Data binding class of layout fragment_new_id_photo_setting (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewIdPhotoSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flBannerSetting;

  @NonNull
  public final android.widget.FrameLayout flBannerSetting2;

  @NonNull
  public final android.widget.FrameLayout flBannerSetting3;

  @NonNull
  public final android.widget.ImageView ivIdPhotoBack;

  @NonNull
  public final android.widget.RelativeLayout rlIdPhotoAboutUs;

  @NonNull
  public final android.widget.RelativeLayout rlIdPhotoContactUs;

  @NonNull
  public final android.widget.RelativeLayout rlIdPhotoPrivacy;

  @NonNull
  public final android.widget.RelativeLayout rlIdPhotoPurchaseAgreement;

  @NonNull
  public final android.widget.RelativeLayout rlIdPhotoUserAgreement;

  protected FragmentNewIdPhotoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flBannerSetting, android.widget.FrameLayout flBannerSetting2, android.widget.FrameLayout flBannerSetting3, android.widget.ImageView ivIdPhotoBack, android.widget.RelativeLayout rlIdPhotoAboutUs, android.widget.RelativeLayout rlIdPhotoContactUs, android.widget.RelativeLayout rlIdPhotoPrivacy, android.widget.RelativeLayout rlIdPhotoPurchaseAgreement, android.widget.RelativeLayout rlIdPhotoUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBannerSetting = flBannerSetting;
    this.flBannerSetting2 = flBannerSetting2;
    this.flBannerSetting3 = flBannerSetting3;
    this.ivIdPhotoBack = ivIdPhotoBack;
    this.rlIdPhotoAboutUs = rlIdPhotoAboutUs;
    this.rlIdPhotoContactUs = rlIdPhotoContactUs;
    this.rlIdPhotoPrivacy = rlIdPhotoPrivacy;
    this.rlIdPhotoPurchaseAgreement = rlIdPhotoPurchaseAgreement;
    this.rlIdPhotoUserAgreement = rlIdPhotoUserAgreement;
  }

  @NonNull
  public static FragmentNewIdPhotoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNewIdPhotoSettingBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_new_id_photo_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewIdPhotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNewIdPhotoSettingBinding bind(@NonNull View view) {
    return (FragmentNewIdPhotoSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_new_id_photo_setting);
  }
}
