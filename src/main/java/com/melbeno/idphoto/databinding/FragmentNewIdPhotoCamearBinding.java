// Data binding class of layout fragment_new_id_photo_camear (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewIdPhotoCamearBinding extends ViewDataBinding {
  protected FragmentNewIdPhotoCamearBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNewIdPhotoCamearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNewIdPhotoCamearBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_new_id_photo_camear, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewIdPhotoCamearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNewIdPhotoCamearBinding bind(@NonNull View view) {
    return (FragmentNewIdPhotoCamearBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_new_id_photo_camear);
  }
}
