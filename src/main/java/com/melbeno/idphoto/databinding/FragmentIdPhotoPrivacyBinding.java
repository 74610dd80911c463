// Data binding class of layout fragment_id_photo_privacy (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIdPhotoPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webView;

  @NonNull
  public final com.melbeno.idphoto.databinding.ToolbarLayoutBinding toolbarLayout;

  protected FragmentIdPhotoPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webView, com.melbeno.idphoto.databinding.ToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static FragmentIdPhotoPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentIdPhotoPrivacyBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_id_photo_privacy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdPhotoPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIdPhotoPrivacyBinding bind(@NonNull View view) {
    return (FragmentIdPhotoPrivacyBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_id_photo_privacy);
  }
}
