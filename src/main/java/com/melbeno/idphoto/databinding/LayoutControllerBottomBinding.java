// Data binding class of layout layout_controller_bottom (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutControllerBottomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llErase;

  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvEraser;

  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvRecovery;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivConfirm;

  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvChild;

  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvMan;

  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvWoman;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.LinearLayout llClothe;

  protected LayoutControllerBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llErase, com.ralsato.common_ui.selection.SelTextView stvEraser, com.ralsato.common_ui.selection.SelTextView stvRecovery, android.widget.ImageView ivClose, android.widget.ImageView ivConfirm, com.ralsato.common_ui.selection.SelTextView stvChild, com.ralsato.common_ui.selection.SelTextView stvMan, com.ralsato.common_ui.selection.SelTextView stvWoman, android.widget.TextView tvTitle, android.widget.LinearLayout llClothe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llErase = llErase;
    this.stvEraser = stvEraser;
    this.stvRecovery = stvRecovery;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.stvChild = stvChild;
    this.stvMan = stvMan;
    this.stvWoman = stvWoman;
    this.tvTitle = tvTitle;
    this.llClothe = llClothe;
  }

  @NonNull
  public static LayoutControllerBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutControllerBottomBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.layout_controller_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutControllerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutControllerBottomBinding bind(@NonNull View view) {
    return (LayoutControllerBottomBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.layout_controller_bottom);
  }
}
