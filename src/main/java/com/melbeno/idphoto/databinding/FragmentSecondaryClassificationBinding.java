// Data binding class of layout fragment_secondary_classification (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSecondaryClassificationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idPhotoType;

  protected FragmentSecondaryClassificationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView idPhotoType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.idPhotoType = idPhotoType;
  }

  @NonNull
  public static FragmentSecondaryClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSecondaryClassificationBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_secondary_classification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSecondaryClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSecondaryClassificationBinding bind(@NonNull View view) {
    return (FragmentSecondaryClassificationBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_secondary_classification);
  }
}
