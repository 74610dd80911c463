/*
 * Base binding for the item_split_type layout: it exposes the gradient background view and the
 * text view, binds no variables, and its static factories inflate the layout or attach to an
 * already inflated one. Overloads without a component argument pass DataBindingUtil's default
 * component on.
 */
package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.imageSeparation.GradientBackgroundView;

public abstract class ItemSplitTypeBinding extends ViewDataBinding {
  @NonNull
  public final GradientBackgroundView itemBg;

  @NonNull
  public final TextView itemText;

  /**
   * Stores the two views handed in by the subclass; the local field count goes to ViewDataBinding
   * unchanged.
   */
  public ItemSplitTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientBackgroundView itemBg, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBg = itemBg;
    this.itemText = itemText;
  }

  /**
   * A non-null root with attachToRoot false only supplies layout parameters to the inflated item.
   */
  @NonNull
  public static ItemSplitTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSplitTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSplitTypeBinding>inflateInternal(inflater, R.layout.item_split_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSplitTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSplitTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view with no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemSplitTypeBinding>inflateInternal(inflater, R.layout.item_split_type, null, false, component);
  }

  public static ItemSplitTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSplitTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_split_type.
    return (ItemSplitTypeBinding)bind(component, view, R.layout.item_split_type);
  }
}
