/*
 * Gives a folder list row typed access to the five views of R.layout.item_album_folder, plus a
 * bindable MediaFolder the row displays. The inflate and bind overloads without a component use
 * DataBindingUtil's default component and hand this layout id to ViewDataBinding. Storing the
 * folder is left to a subclass's setFolder, which must write mFolder for getFolder to return it.
 * Callers reusing a row set a new folder on the same binding instead of inflating again.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.album.R;
import com.ralsato.common_utils.album.entity.MediaFolder;

public abstract class ItemAlbumFolderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFolder;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderSize;

  /**
   * Null until setFolder is called. getFolder returns it as stored, with no copy.
   */
  @Bindable
  protected MediaFolder mFolder;

  /**
   * The views arrive in the order frame, image, select mark, name text, size text, and each is
   * kept for the life of the binding.
   */
  public ItemAlbumFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFolder, ImageView ivImage, ImageView ivSelect, TextView tvFolderName,
      TextView tvFolderSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFolder = flFolder;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.tvFolderName = tvFolderName;
    this.tvFolderSize = tvFolderSize;
  }

  /**
   * Implementations must store the folder and schedule a rebind, or the row keeps showing the
   * previous folder.
   */
  public abstract void setFolder(@Nullable MediaFolder folder);

  @Nullable
  public MediaFolder getFolder() {
    return mFolder;
  }

  @NonNull
  public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumFolderBinding>inflateInternal(inflater, R.layout.item_album_folder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumFolderBinding>inflateInternal(inflater, R.layout.item_album_folder, null, false, component);
  }

  public static ItemAlbumFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_album_folder inflation.
    return (ItemAlbumFolderBinding)bind(component, view, R.layout.item_album_folder);
  }
}
