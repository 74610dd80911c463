/*
 * Binds the item_sticker_mine_empty layout, a ConstraintLayout root with one ImageView. It reuses
 * the id iv_mine_empty, but looks it up under its own layout's root. The inflate overloads feed
 * the inflated root into bind, and bind either returns the wrapper or throws naming the missing
 * id.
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

public final class ItemStickerMineEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivMineEmpty;

  private ItemStickerMineEmptyBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivMineEmpty) {
    this.root = root;
    this.ivMineEmpty = ivMineEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemStickerMineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerMineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root itself. When attachToParent is true,
    // parent.addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_sticker_mine_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerMineEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return with id set, and the exception below turns that id
    // into a readable resource name.
    missingId: {
      id = R.id.iv_mine_empty;
      ImageView ivMineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMineEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemStickerMineEmptyBinding((ConstraintLayout) rootView, ivMineEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
