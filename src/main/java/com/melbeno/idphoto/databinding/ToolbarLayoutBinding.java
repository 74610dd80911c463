// Data binding class of layout toolbar_layout (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIdSettingBack;

  @NonNull
  public final android.widget.TextView tvIdSettingTitle;

  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIdSettingBack, android.widget.TextView tvIdSettingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIdSettingBack = ivIdSettingBack;
    this.tvIdSettingTitle = tvIdSettingTitle;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.toolbar_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarLayoutBinding bind(@NonNull View view) {
    return (ToolbarLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.toolbar_layout);
  }
}
