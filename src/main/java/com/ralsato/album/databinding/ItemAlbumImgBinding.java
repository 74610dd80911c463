/*
 * Gives an album grid cell typed access to the views of R.layout.item_album_img, plus a bindable
 * ImageBean. The cell holds a main image, a select background, a select marker, a VIP badge, and a
 * download icon with a progress bar, positioned against three guidelines. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which hand this layout id to ViewDataBinding. Storing the image is left to a
 * subclass's setImage, which must write mImage for getImage to return it.
 */
package com.ralsato.album.databinding;

import com.ralsato.album.beans.ImageBean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.album.R;
import com.ralsato.album.widget.TransparentImageView;
import com.ralsato.common_ui.autofit.AutoFitTextView;

/**
 * Holds typed references to the views in R.layout.item_album_img and the bound ImageBean.
 */
public abstract class ItemAlbumImgBinding extends ViewDataBinding {
  /**
   * The three Guideline fields are layout anchors only and hold no content to bind.
   */
  @NonNull
  public final Guideline downGuideEnd;

  @NonNull
  public final Guideline downGuideStart;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TransparentImageView ivItemImg;

  /**
   * Declared as an AutoFitTextView, so text calls work on it and image calls do not.
   */
  @NonNull
  public final AutoFitTextView ivMineSelect;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ProgressBar pbDownloadBar;

  /**
   * A plain View, typed as View, so only generic View methods are available on it.
   */
  @NonNull
  public final View vSelectBg;

  @NonNull
  public final Guideline vipGuide;

  /**
   * Null until setImage is called; getImage returns it as stored.
   */
  @Bindable
  protected ImageBean mImage;

  /**
   * The views arrive in field order and are kept for the life of the binding, so a list adapter
   * can reuse them across rows.
   */
  public ItemAlbumImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline downGuideEnd, Guideline downGuideStart, ImageView ivDownload,
      TransparentImageView ivItemImg, AutoFitTextView ivMineSelect, ImageView ivVip,
      ProgressBar pbDownloadBar, View vSelectBg, Guideline vipGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downGuideEnd = downGuideEnd;
    this.downGuideStart = downGuideStart;
    this.ivDownload = ivDownload;
    this.ivItemImg = ivItemImg;
    this.ivMineSelect = ivMineSelect;
    this.ivVip = ivVip;
    this.pbDownloadBar = pbDownloadBar;
    this.vSelectBg = vSelectBg;
    this.vipGuide = vipGuide;
  }

  /**
   * Implementations must store the bean and schedule a rebind, or the cell keeps showing the
   * previous image's state.
   */
  public abstract void setImage(@Nullable ImageBean image);

  @Nullable
  public ImageBean getImage() {
    return mImage;
  }

  @NonNull
  public static ItemAlbumImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumImgBinding>inflateInternal(inflater, R.layout.item_album_img, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAlbumImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumImgBinding>inflateInternal(inflater, R.layout.item_album_img, null, false, component);
  }

  public static ItemAlbumImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_album_img inflation. The cast relies on
    // ViewDataBinding.bind returning the class registered for that layout.
    return (ItemAlbumImgBinding)bind(component, view, R.layout.item_album_img);
  }
}
