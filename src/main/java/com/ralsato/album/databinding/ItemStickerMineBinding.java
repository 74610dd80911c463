/*
 * Binds the item_sticker_mine layout, whose ConstraintLayout root has a single required ImageView
 * child, iv_mine_empty. The inflate overloads inflate unattached, optionally add the root to the
 * parent, and pass the root to bind, which performs the one lookup.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.album.R;

public final class ItemStickerMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivMineEmpty;

  private ItemStickerMineBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivMineEmpty) {
    this.root = root;
    this.ivMineEmpty = ivMineEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemStickerMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching happens afterwards, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sticker_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerMineBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, breaking out of this block always leaves id as iv_mine_empty, and that
    // id is the one named in the exception.
    missingId: {
      id = R.id.iv_mine_empty;
      ImageView ivMineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMineEmpty == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the root of the inflated layout to be of that type.
      return new ItemStickerMineBinding((ConstraintLayout) rootView, ivMineEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
