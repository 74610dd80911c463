// Data binding class of layout fragment_id_photo_user_agreement (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIdPhotoUserAgreementBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView wvAgreement;

  @NonNull
  public final com.melbeno.idphoto.databinding.ToolbarLayoutBinding toolbarLayout;

  protected FragmentIdPhotoUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView wvAgreement, com.melbeno.idphoto.databinding.ToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvAgreement = wvAgreement;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static FragmentIdPhotoUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentIdPhotoUserAgreementBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_id_photo_user_agreement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdPhotoUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIdPhotoUserAgreementBinding bind(@NonNull View view) {
    return (FragmentIdPhotoUserAgreementBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_id_photo_user_agreement);
  }
}
