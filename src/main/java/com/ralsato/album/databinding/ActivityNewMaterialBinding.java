package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralsato.album.R;
import com.ralsato.common_ui.selection.SelTextView;

/**
 * Holds typed references to the views in R.layout.activity_new_material that carry an id: the tab
 * menu and the sticker pages (group1), and the edit mode's bar and grid of Mine (group2, llEdit).
 */
public abstract class ActivityNewMaterialBinding extends ViewDataBinding {
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final ImageView ivStickerEdit;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RecyclerView rvEditMine;

  @NonNull
  public final RecyclerView rvStickMenu;

  @NonNull
  public final SelTextView stvCancel;

  @NonNull
  public final ViewPager vpSticker;

  public ActivityNewMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group group1, Group group2, ImageView ivStickerEdit, LinearLayout llEdit,
      RecyclerView rvEditMine, RecyclerView rvStickMenu, SelTextView stvCancel,
      ViewPager vpSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group1 = group1;
    this.group2 = group2;
    this.ivStickerEdit = ivStickerEdit;
    this.llEdit = llEdit;
    this.rvEditMine = rvEditMine;
    this.rvStickMenu = rvStickMenu;
    this.stvCancel = stvCancel;
    this.vpSticker = vpSticker;
  }

  @NonNull
  public static ActivityNewMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewMaterialBinding>inflateInternal(inflater, R.layout.activity_new_material, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNewMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewMaterialBinding>inflateInternal(inflater, R.layout.activity_new_material, null, false, component);
  }

  public static ActivityNewMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewMaterialBinding)bind(component, view, R.layout.activity_new_material);
  }
}
