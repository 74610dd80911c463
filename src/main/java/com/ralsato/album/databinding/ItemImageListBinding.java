/*
 * Declares the typed handle for the item_image_list layout, holding a RecyclerView, the nested
 * binding of an included header layout, and the ImageCateBean that a subclass binds to both.
 * Overloads without a component pass DataBindingUtil's default one to the deprecated overloads.
 * Those overloads inflate or bind R.layout.item_image_list through ViewDataBinding.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.album.R;

import album.bean.ImageCateBean;

public abstract class ItemImageListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutImageListItemHeadBinding itemHead;

  @NonNull
  public final RecyclerView itemImageList;

  @Bindable
  protected ImageCateBean mImageBean;

  public ItemImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutImageListItemHeadBinding itemHead, RecyclerView itemImageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHead = itemHead;
    this.itemImageList = itemImageList;
  }

  public abstract void setImageBean(@Nullable ImageCateBean imageBean);

  @Nullable
  public ImageCateBean getImageBean() {
    return mImageBean;
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return ViewDataBinding.<ItemImageListBinding>inflateInternal(inflater, R.layout.item_image_list, null, false, component);
  }

  @NonNull
  public static ItemImageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemImageListBinding>inflateInternal(inflater, R.layout.item_image_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemImageListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImageListBinding)bind(component, view, R.layout.item_image_list);
  }
}
