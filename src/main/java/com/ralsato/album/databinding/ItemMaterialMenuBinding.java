/*
 * Wraps the inflated item_material_menu layout, whose root is a LinearLayout holding a
 * RadiusImageView and a SelTextView, so callers reach those children through final fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each child by id
 * and builds the instance through the private constructor. bind can also be called directly on a
 * view already inflated from this layout.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.album.R;
import com.ralsato.common_ui.RadiusImageView;
import com.ralsato.common_ui.selection.SelTextView;

public final class ItemMaterialMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RadiusImageView rivStickImage;

  @NonNull
  public final SelTextView stvStickMine;

  private ItemMaterialMenuBinding(@NonNull LinearLayout root,
      @NonNull RadiusImageView rivStickImage, @NonNull SelTextView stvStickMine) {
    this.root = root;
    this.rivStickImage = rivStickImage;
    this.stvStickMine = stvStickMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMaterialMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only for layout params, and is
    // attached afterwards if requested. With attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_material_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so the exception names that view. Lookups run in order, so if both views are
    // missing the message names riv_stick_image.
    missingId: {
      id = R.id.riv_stick_image;
      RadiusImageView rivStickImage = ViewBindings.findChildViewById(rootView, id);
      if (rivStickImage == null) {
        break missingId;
      }

      id = R.id.stv_stick_mine;
      SelTextView stvStickMine = ViewBindings.findChildViewById(rootView, id);
      if (stvStickMine == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root view throws
      // ClassCastException here.
      return new ItemMaterialMenuBinding((LinearLayout) rootView, rivStickImage, stvStickMine);
    }
    // getResourceName turns the numeric id back into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
