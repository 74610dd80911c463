/*
 * Binds the item_sticker_loading layout, a ConstraintLayout root with a TextView and a
 * SpinKitView, and exposes them as final fields. Inflating goes through bind. bind resolves both
 * children by id and fails fast with the missing id's name when one is absent.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralsato.album.R;

public final class ItemStickerLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView loadTag;

  @NonNull
  public final SpinKitView spinKit;

  private ItemStickerLoadingBinding(@NonNull ConstraintLayout root, @NonNull TextView loadTag,
      @NonNull SpinKitView spinKit) {
    this.root = root;
    this.loadTag = loadTag;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemStickerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind sees the layout root itself rather than
    // the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_sticker_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order load_tag, then spin_kit. When a lookup fails, id keeps that
    // lookup's value, so the exception after the block reports the first view that is missing.
    missingId: {
      id = R.id.load_tag;
      TextView loadTag = ViewBindings.findChildViewById(rootView, id);
      if (loadTag == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws before any binding is
      // returned.
      return new ItemStickerLoadingBinding((ConstraintLayout) rootView, loadTag, spinKit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
