// Data binding class of layout fragment_new_id_photo (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewIdPhotoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clIdTop;

  @NonNull
  public final com.melbeno.idphoto.widget.AdWrapperLayout flAdContainer;

  @NonNull
  public final com.melbeno.idphoto.widget.idphoto.IDPhotoView idPhotoView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.RelativeLayout rlIdCenter;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvController;

  @NonNull
  public final com.ralsato.common_ui.selection.SelImageView sivReset;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final com.ralsato.common_ui.selection.SelImageView sivUndo;

  @NonNull
  public final com.ralsato.common_ui.selection.SelImageView sivRedo;

  @NonNull
  public final com.melbeno.idphoto.databinding.LayoutControllerBottomBinding bottomControllerLayout;

  protected FragmentNewIdPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clIdTop, com.melbeno.idphoto.widget.AdWrapperLayout flAdContainer, com.melbeno.idphoto.widget.idphoto.IDPhotoView idPhotoView, android.widget.ImageView ivBack, android.widget.RelativeLayout rlIdCenter, androidx.recyclerview.widget.RecyclerView rvController, com.ralsato.common_ui.selection.SelImageView sivReset, android.widget.TextView tvSave, com.ralsato.common_ui.selection.SelImageView sivUndo, com.ralsato.common_ui.selection.SelImageView sivRedo, com.melbeno.idphoto.databinding.LayoutControllerBottomBinding bottomControllerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clIdTop = clIdTop;
    this.flAdContainer = flAdContainer;
    this.idPhotoView = idPhotoView;
    this.ivBack = ivBack;
    this.rlIdCenter = rlIdCenter;
    this.rvController = rvController;
    this.sivReset = sivReset;
    this.tvSave = tvSave;
    this.sivUndo = sivUndo;
    this.sivRedo = sivRedo;
    this.bottomControllerLayout = bottomControllerLayout;
  }

  @NonNull
  public static FragmentNewIdPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNewIdPhotoBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_new_id_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewIdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNewIdPhotoBinding bind(@NonNull View view) {
    return (FragmentNewIdPhotoBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_new_id_photo);
  }
}
