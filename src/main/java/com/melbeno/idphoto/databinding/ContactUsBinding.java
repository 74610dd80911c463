// Data binding class of layout contact_us (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ContactUsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.FrameLayout flAdBannerContact;

  @NonNull
  public final android.widget.FrameLayout flAdBannerContact2;

  @NonNull
  public final android.widget.FrameLayout flAdBannerContact3;

  protected ContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView back, android.widget.FrameLayout flAdBannerContact, android.widget.FrameLayout flAdBannerContact2, android.widget.FrameLayout flAdBannerContact3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.flAdBannerContact = flAdBannerContact;
    this.flAdBannerContact2 = flAdBannerContact2;
    this.flAdBannerContact3 = flAdBannerContact3;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ContactUsBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.contact_us, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactUsBinding bind(@NonNull View view) {
    return (ContactUsBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.contact_us);
  }
}
