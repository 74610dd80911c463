// Data binding class of layout item_clothing (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemClothingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivVip;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.ImageView itemImg;

  protected ItemClothingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivVip, android.widget.ProgressBar progressBar, android.widget.ImageView itemImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVip = ivVip;
    this.progressBar = progressBar;
    this.itemImg = itemImg;
  }

  @NonNull
  public static ItemClothingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemClothingBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.item_clothing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClothingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemClothingBinding bind(@NonNull View view) {
    return (ItemClothingBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.item_clothing);
  }
}
