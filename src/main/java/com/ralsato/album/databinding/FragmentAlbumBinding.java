/*
 * Gives a fragment typed access to the seven views of R.layout.fragment_album, either by inflating
 * that layout or by attaching to a view tree that has already been inflated. The inflate and bind
 * overloads that take no component pass DataBindingUtil's default component on to the deprecated
 * overloads. Those overloads hand the layout id to ViewDataBinding, which does the inflation or
 * lookup and returns the matching subclass. The view fields are set once in the constructor and
 * never reassigned, so callers can keep them for as long as the binding lives.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.album.R;
import com.ralsato.common_ui.selection.SelTextView;

public abstract class FragmentAlbumBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBannerAlbum;

  @NonNull
  public final FrameLayout flInteraction;

  @NonNull
  public final ImageView ivAlbumBack;

  @NonNull
  public final RelativeLayout rlHeadLayout;

  @NonNull
  public final RecyclerView rvImageListView;

  @NonNull
  public final SelTextView stvAlbumImport;

  @NonNull
  public final SelTextView stvAlbumTitle;

  /**
   * Subclasses pass in views they have already found in the inflated tree. _localFieldCount is the
   * number of observable fields the subclass tracks, and it goes to ViewDataBinding unchanged.
   */
  public FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBannerAlbum, FrameLayout flInteraction, ImageView ivAlbumBack,
      RelativeLayout rlHeadLayout, RecyclerView rvImageListView, SelTextView stvAlbumImport,
      SelTextView stvAlbumTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBannerAlbum = flBannerAlbum;
    this.flInteraction = flInteraction;
    this.ivAlbumBack = ivAlbumBack;
    this.rlHeadLayout = rlHeadLayout;
    this.rvImageListView = rvImageListView;
    this.stvAlbumImport = stvAlbumImport;
    this.stvAlbumTitle = stvAlbumTitle;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, R.layout.fragment_album, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, R.layout.fragment_album, null, false, component);
  }

  public static FragmentAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_album inflation. The cast relies on
    // ViewDataBinding.bind returning the binding class registered for that layout id.
    return (FragmentAlbumBinding)bind(component, view, R.layout.fragment_album);
  }
}
