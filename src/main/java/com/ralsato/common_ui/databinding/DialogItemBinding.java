/*
 * Exposes typed references to three views of the dialog_item layout, a plain View named splitLine
 * and two AutoFitTextViews, and offers static factories to get a binding for it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_item, and each bind
 * overload ends in ViewDataBinding.bind with that id. The overloads without a component argument
 * pass DataBindingUtil's default component. The subclass supplies the views once, through the
 * constructor.
 */
package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.autofit.AutoFitTextView;

public abstract class DialogItemBinding extends ViewDataBinding {
  @NonNull
  public final View splitLine;

  @NonNull
  public final AutoFitTextView tvItemText;

  @NonNull
  public final AutoFitTextView tvRight;

  /**
   * Parameters follow field order, and the subclass must pass slots in this order.
   */
  public DialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View splitLine, AutoFitTextView tvItemText, AutoFitTextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splitLine = splitLine;
    this.tvItemText = tvItemText;
    this.tvRight = tvRight;
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogItemBinding bind(@NonNull View view) {
    // Wraps an already inflated hierarchy instead of creating one, so the fields refer to views
    // the caller already has.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<DialogItemBinding>inflateInternal(inflater, R.layout.dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params are not applied and nothing is attached.
    return ViewDataBinding.<DialogItemBinding>inflateInternal(inflater, R.layout.dialog_item, null, false, component);
  }

  @Deprecated
  public static DialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogItemBinding)bind(component, view, R.layout.dialog_item);
  }
}
