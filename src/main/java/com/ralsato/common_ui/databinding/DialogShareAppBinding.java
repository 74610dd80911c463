/*
 * Exposes typed references to nine views of the dialog_share_app layout, with static factories to
 * inflate that layout or wrap a view already built from it. The views are: a back ImageView, the
 * root LinearLayout, two LinearLayout groups and five CustomTextView share entries. Five of the
 * nine, shareWx, sharePyq, shareQq, shareQqzone and shareFacebook, are entries whose owning group
 * is fixed by the layout file, not by this class. Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_share_app, and every bind path ends in
 * ViewDataBinding.bind with that id. The subclass supplies every view once, through the
 * constructor.
 */
package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.CustomTextView;
import com.ralsato.common_ui.R;

public abstract class DialogShareAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout chinaShareLayout;

  @NonNull
  public final LinearLayout googleShareLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomTextView shareFacebook;

  @NonNull
  public final CustomTextView sharePyq;

  @NonNull
  public final CustomTextView shareQq;

  @NonNull
  public final CustomTextView shareQqzone;

  @NonNull
  public final CustomTextView shareWx;

  /**
   * Parameters follow alphabetical field order, not layout order. The subclass must pass its slots
   * in exactly this sequence.
   */
  public DialogShareAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout chinaShareLayout, LinearLayout googleShareLayout,
      LinearLayout rootLayout, CustomTextView shareFacebook, CustomTextView sharePyq,
      CustomTextView shareQq, CustomTextView shareQqzone, CustomTextView shareWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.chinaShareLayout = chinaShareLayout;
    this.googleShareLayout = googleShareLayout;
    this.rootLayout = rootLayout;
    this.shareFacebook = shareFacebook;
    this.sharePyq = sharePyq;
    this.shareQq = shareQq;
    this.shareQqzone = shareQqzone;
    this.shareWx = shareWx;
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogShareAppBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy, so the nine fields point at views the caller already holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<DialogShareAppBinding>inflateInternal(inflater, R.layout.dialog_share_app, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params are not applied and nothing is attached.
    return ViewDataBinding.<DialogShareAppBinding>inflateInternal(inflater, R.layout.dialog_share_app, null, false, component);
  }

  @Deprecated
  public static DialogShareAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogShareAppBinding)bind(component, view, R.layout.dialog_share_app);
  }
}
