/*
 * Exposes typed references to five views of the dialog_share_or_vip layout, two Buttons and three
 * TextViews, and offers static ways to obtain the binding. Callers either inflate the layout fresh
 * or wrap a view already inflated from it. Each inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_share_or_vip. Each bind path ends in
 * ViewDataBinding.bind with that id. The short overloads fill in DataBindingUtil's default
 * component. A concrete subclass supplies the views through the constructor, and the final fields
 * then never change.
 */
package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;

public abstract class DialogShareOrVipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnVip;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentHighLight;

  /**
   * Parameters follow field order, and the subclass must pass its mapped views in this same order.
   */
  public DialogShareOrVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShare, Button btnVip, TextView title, TextView tvContent,
      TextView tvContentHighLight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.btnVip = btnVip;
    this.title = title;
    this.tvContent = tvContent;
    this.tvContentHighLight = tvContentHighLight;
  }

  @NonNull
  public static DialogShareOrVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both produce the same
    // kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogShareOrVipBinding bind(@NonNull View view) {
    // Wraps an already inflated hierarchy, so the fields refer to views the caller already has
    // instead of new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareOrVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<DialogShareOrVipBinding>inflateInternal(inflater, R.layout.dialog_share_or_vip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareOrVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareOrVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params are not applied and nothing is attached.
    return ViewDataBinding.<DialogShareOrVipBinding>inflateInternal(inflater, R.layout.dialog_share_or_vip, null, false, component);
  }

  @Deprecated
  public static DialogShareOrVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_share_or_vip, since the lookup is keyed
    // by that layout id.
    return (DialogShareOrVipBinding)bind(component, view, R.layout.dialog_share_or_vip);
  }
}
