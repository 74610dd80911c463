/*
 * Binds item_media_file to typed fields under a ConstraintLayout root: a MaterialCardView, an
 * ImageView, a RoundView and two Guideline views. inflate creates the tree, bind resolves each id
 * in a fixed order, and the constructor runs only once all five are found. A missing view ends the
 * lookups early and throws with that view's resource name.
 */
package com.ralsato.common_utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.common_utils.R;
import com.ralsato.common_utils.album2.RoundView;
import com.google.android.material.card.MaterialCardView;

public final class ItemMediaFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Guidelines are looked up like any other child, so a layout without this id fails bind just as
   * a missing visible view would.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView ivMediaFile;

  /**
   * findChildViewById returns whatever type the assignment in bind asks for, so select_view must
   * actually be a RoundView in the layout.
   */
  @NonNull
  public final RoundView selectView;

  @NonNull
  public final Guideline verticalGuideline;

  private ItemMediaFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull Guideline horizontalGuideline,
      @NonNull ImageView ivMediaFile, @NonNull RoundView selectView,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.horizontalGuideline = horizontalGuideline;
    this.ivMediaFile = ivMediaFile;
    this.selectView = selectView;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this method decides about attaching, and it does so only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.item_media_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaFileBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookup order is card_view, horizontal_guideline, iv_media_file, select_view,
    // vertical_guideline. If only vertical_guideline is absent, four lookups succeed, the fifth
    // breaks out, and the error names vertical_guideline.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.iv_media_file;
      ImageView ivMediaFile = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaFile == null) {
        break missingId;
      }

      id = R.id.select_view;
      RoundView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // All five views are known to be non-null here; the root still has to be a ConstraintLayout
      // for the cast to succeed.
      return new ItemMediaFileBinding((ConstraintLayout) rootView, cardView, horizontalGuideline,
          ivMediaFile, selectView, verticalGuideline);
    }
    // The numeric id is turned back into its resource name so the exception message shows which
    // layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
