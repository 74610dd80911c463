package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.album.R;

/**
 * Holds typed references to the views in R.layout.activity_album that carry an id: the back
 * button, the title, the section list and the container the album fragments go into.
 */
public abstract class ActivityAlbumBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout albumFragmentId;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvImageListView;

  @NonNull
  public final TextView tvTitle;

  public ActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout albumFragmentId, ImageView ivBack, RecyclerView rvImageListView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumFragmentId = albumFragmentId;
    this.ivBack = ivBack;
    this.rvImageListView = rvImageListView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumBinding>inflateInternal(inflater, R.layout.activity_album, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumBinding>inflateInternal(inflater, R.layout.activity_album, null, false, component);
  }

  public static ActivityAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlbumBinding)bind(component, view, R.layout.activity_album);
  }
}
