/*
 * Base binding for the dialog_super layout. It exposes each view as a final field and holds the
 * controller variable, and its static factories either inflate the layout or attach to a view
 * already inflated from it. The subclass supplies setCtl, which decides how the controller reaches
 * the views; getCtl only reads the stored value. Each factory overload without a component
 * argument passes DataBindingUtil's default component to the overload that takes one.
 */
package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.autofit.AutoFitTextView;
import com.ralsato.common_ui.dialog.base.BaseController;

public abstract class DialogSuperBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout LayoutConstraint;

  @NonNull
  public final View horizontalDividing;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvTextList;

  @NonNull
  public final AutoFitTextView tvBottomPrompt;

  @NonNull
  public final AutoFitTextView tvCancel;

  @NonNull
  public final AutoFitTextView tvConfirm;

  @NonNull
  public final AutoFitTextView tvContent1;

  @NonNull
  public final AutoFitTextView tvContent2;

  @NonNull
  public final AutoFitTextView tvSimple;

  @NonNull
  public final AutoFitTextView tvTitle;

  @NonNull
  public final View verticalDividing;

  /**
   * Written only through the subclass's setCtl; null means no controller is bound.
   */
  public BaseController mCtl;

  /**
   * Only stores what it is handed. The subclass decides which layout view goes into which
   * parameter, and several share the AutoFitTextView type, so arguments swapped between them
   * compile but bind the wrong view. The local field count goes to ViewDataBinding unchanged.
   */
  public DialogSuperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout LayoutConstraint, View horizontalDividing, ImageView ivClose,
      RecyclerView rvTextList, AutoFitTextView tvBottomPrompt, AutoFitTextView tvCancel,
      AutoFitTextView tvConfirm, AutoFitTextView tvContent1, AutoFitTextView tvContent2,
      AutoFitTextView tvSimple, AutoFitTextView tvTitle, View verticalDividing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LayoutConstraint = LayoutConstraint;
    this.horizontalDividing = horizontalDividing;
    this.ivClose = ivClose;
    this.rvTextList = rvTextList;
    this.tvBottomPrompt = tvBottomPrompt;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvSimple = tvSimple;
    this.tvTitle = tvTitle;
    this.verticalDividing = verticalDividing;
  }

  /**
   * The implementation must store the controller in mCtl and schedule a rebind so the views pick
   * it up.
   */
  public abstract void setCtl(@Nullable BaseController ctl);

  @Nullable
  public BaseController getCtl() {
    return mCtl;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters to the inflated view,
   * as usual for LayoutInflater.
   */
  @NonNull
  public static DialogSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, so R.layout.dialog_super is the one layout this binding type is
    // built for.
    return ViewDataBinding.<DialogSuperBinding>inflateInternal(inflater, R.layout.dialog_super, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSuperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view with no layout parameters from a
    // parent.
    return ViewDataBinding.<DialogSuperBinding>inflateInternal(inflater, R.layout.dialog_super, null, false, component);
  }

  public static DialogSuperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSuperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_super; bind looks up or creates the
    // binding for that view and layout.
    return (DialogSuperBinding)bind(component, view, R.layout.dialog_super);
  }
}
