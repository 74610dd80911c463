/*
 * Exposes the act_album layout as one object holding typed references to eight of its views plus
 * the root. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id in a fixed order and calls the private constructor only after all eight are found,
 * so no public field is null. The first failed lookup stops the search and throws an exception
 * naming that id.
 */
package com.ralsato.common_utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.common_utils.R;

public final class ActAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecyclerFolder;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFolderTip;

  @NonNull
  public final LinearLayout llAlbumSelect;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvFinish;

  /**
   * Private, so bind is the only caller, and it passes only views it has found under the same
   * root.
   */
  private ActAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecyclerFolder, @NonNull RecyclerView albumRecyclerView,
      @NonNull FrameLayout flTop, @NonNull ImageView ivBack, @NonNull ImageView ivFolderTip,
      @NonNull LinearLayout llAlbumSelect, @NonNull TextView tvAlbumName,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.albumRecyclerFolder = albumRecyclerFolder;
    this.albumRecyclerView = albumRecyclerView;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.ivFolderTip = ivFolderTip;
    this.llAlbumSelect = llAlbumSelect;
    this.tvAlbumName = tvAlbumName;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's own layout_ attributes from the XML are not turned into
    // layout params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching happens
    // separately through addView below.
    View root = inflater.inflate(R.layout.act_album, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAlbumBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still set to the view that was not found.
    missingId: {
      id = R.id.album_recycler_folder;
      RecyclerView albumRecyclerFolder = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerFolder == null) {
        break missingId;
      }

      id = R.id.album_recycler_view;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_folder_tip;
      ImageView ivFolderTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderTip == null) {
        break missingId;
      }

      id = R.id.ll_album_select;
      LinearLayout llAlbumSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumSelect == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
      // here, after every lookup has already passed.
      return new ActAlbumBinding((ConstraintLayout) rootView, albumRecyclerFolder,
          albumRecyclerView, flTop, ivBack, ivFolderTip, llAlbumSelect, tvAlbumName, tvFinish);
    }
    // getResourceName turns the numeric id into its resource name. For example, if both recycler
    // views are found but fl_top is not, id holds R.id.fl_top and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
