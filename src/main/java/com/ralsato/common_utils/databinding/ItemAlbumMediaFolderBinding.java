/*
 * Gives typed access to the card, image and two text views of the item_album_media_folder layout,
 * whose root is a ConstraintLayout. inflate builds the tree and hands it to bind. bind finds the
 * four views in order and creates the object only when all of them exist; otherwise it throws,
 * naming the first missing id.
 */
package com.ralsato.common_utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.common_utils.R;

public final class ItemAlbumMediaFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivMediaFile;

  @NonNull
  public final TextView tvMediaCount;

  @NonNull
  public final TextView tvMediaName;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private ItemAlbumMediaFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivMediaFile, @NonNull TextView tvMediaCount,
      @NonNull TextView tvMediaName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivMediaFile = ivMediaFile;
    this.tvMediaCount = tvMediaCount;
    this.tvMediaName = tvMediaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumMediaFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are dropped, and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumMediaFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root; a non-null parent is needed when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_album_media_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumMediaFolderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The checks run in the order card_view, iv_media_file, tv_media_count, tv_media_name. If the
    // first two exist but tv_media_count does not, id still holds R.id.tv_media_count when the
    // block is left, so that is the name reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_media_file;
      ImageView ivMediaFile = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaFile == null) {
        break missingId;
      }

      id = R.id.tv_media_count;
      TextView tvMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaCount == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      // This cast holds only if the layout's top element is a ConstraintLayout.
      return new ItemAlbumMediaFolderBinding((ConstraintLayout) rootView, cardView, ivMediaFile,
          tvMediaCount, tvMediaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
