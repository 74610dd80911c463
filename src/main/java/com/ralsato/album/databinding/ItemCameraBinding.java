/*
 * Declares the typed handle for the item_camera layout, holding the camera ImageView, the
 * AutoFitTextView title and the bound DrawableTitleBean. A subclass supplies setBean and the
 * rebinding logic. Each inflate and bind overload without a component delegates to its deprecated
 * twin with DataBindingUtil's default component. Those twins call into ViewDataBinding to inflate
 * or bind R.layout.item_camera.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.album.R;
import com.ralsato.common_ui.autofit.AutoFitTextView;

import album.bean.DrawableTitleBean;

public abstract class ItemCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final AutoFitTextView tvCameraTitle;

  @Bindable
  protected DrawableTitleBean mBean;

  public ItemCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCamera, AutoFitTextView tvCameraTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCamera = ivCamera;
    this.tvCameraTitle = tvCameraTitle;
  }

  public abstract void setBean(@Nullable DrawableTitleBean bean);

  @Nullable
  public DrawableTitleBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must add it somewhere.
    return ViewDataBinding.<ItemCameraBinding>inflateInternal(inflater, R.layout.item_camera, null, false, component);
  }

  @NonNull
  public static ItemCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCameraBinding>inflateInternal(inflater, R.layout.item_camera, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the item_camera layout.
    return (ItemCameraBinding)bind(component, view, R.layout.item_camera);
  }
}
