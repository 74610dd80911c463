// Data binding class of layout fragment_id_photo_contact_us (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIdPhotoContactUsBinding extends ViewDataBinding {
  @NonNull
  public final com.melbeno.idphoto.databinding.ToolbarLayoutBinding toolbarLayout;

  protected FragmentIdPhotoContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.melbeno.idphoto.databinding.ToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static FragmentIdPhotoContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentIdPhotoContactUsBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_id_photo_contact_us, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdPhotoContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIdPhotoContactUsBinding bind(@NonNull View view) {
    return (FragmentIdPhotoContactUsBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_id_photo_contact_us);
  }
}
