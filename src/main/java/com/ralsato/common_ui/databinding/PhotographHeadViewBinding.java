package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;

/**
 * Binding for photograph_head_view: the camera's top bar with back, lens switch and flash.
 */
public abstract class PhotographHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final ImageView switchLens;

  public PhotographHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, ImageView flash, ImageView switchLens) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.flash = flash;
    this.switchLens = switchLens;
  }

  @NonNull
  public static PhotographHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotographHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotographHeadViewBinding>inflateInternal(inflater, R.layout.photograph_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static PhotographHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotographHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotographHeadViewBinding>inflateInternal(inflater, R.layout.photograph_head_view, null, false, component);
  }

  public static PhotographHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotographHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotographHeadViewBinding)bind(component, view, R.layout.photograph_head_view);
  }
}
