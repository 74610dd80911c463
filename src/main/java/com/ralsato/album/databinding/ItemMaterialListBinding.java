/*
 * Wraps the item_material_list layout as a view binding. Its ConstraintLayout root holds the item
 * image, a VIP icon, a download icon and progress bar, and three Guidelines. inflate builds the
 * tree and calls bind, which looks up the seven children by id. bind returns the binding only when
 * all of them exist; otherwise it throws with the resource name of the first id it failed to find.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.album.R;
import com.ralsato.common_ui.selection.SelImageView;

public final class ItemMaterialListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline downGuideEnd;

  @NonNull
  public final Guideline downGuideStart;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final SelImageView ivItemImg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ProgressBar pbDownloadBar;

  @NonNull
  public final Guideline vipGuide;

  private ItemMaterialListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline downGuideEnd, @NonNull Guideline downGuideStart,
      @NonNull ImageView ivDownload, @NonNull SelImageView ivItemImg, @NonNull ImageView ivVip,
      @NonNull ProgressBar pbDownloadBar, @NonNull Guideline vipGuide) {
    this.rootView = rootView;
    this.downGuideEnd = downGuideEnd;
    this.downGuideStart = downGuideStart;
    this.ivDownload = ivDownload;
    this.ivItemImg = ivItemImg;
    this.ivVip = ivVip;
    this.pbDownloadBar = pbDownloadBar;
    this.vipGuide = vipGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break carries the failing id to the throw below.
    // The lookup order fixes which missing view is reported; for example, with both start and end
    // guidelines absent, downGuideEnd is named.
    missingId: {
      id = R.id.downGuideEnd;
      Guideline downGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (downGuideEnd == null) {
        break missingId;
      }

      id = R.id.downGuideStart;
      Guideline downGuideStart = ViewBindings.findChildViewById(rootView, id);
      if (downGuideStart == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_item_img;
      // The found view is assigned to the declared type, so a view of another class under this id
      // fails with a ClassCastException.
      SelImageView ivItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.pb_download_bar;
      ProgressBar pbDownloadBar = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadBar == null) {
        break missingId;
      }

      id = R.id.vipGuide;
      Guideline vipGuide = ViewBindings.findChildViewById(rootView, id);
      if (vipGuide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemMaterialListBinding((ConstraintLayout) rootView, downGuideEnd, downGuideStart,
          ivDownload, ivItemImg, ivVip, pbDownloadBar, vipGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package:type/entry form, so the message ends with a name such as
    // one ending in id/vipGuide.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
