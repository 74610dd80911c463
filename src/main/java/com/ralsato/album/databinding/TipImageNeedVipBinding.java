/*
 * Binds the tip_image_need_vip layout, a ConstraintLayout root with one RadiusImageView,
 * iv_tip_needvip, held as a final field. The inflate overloads route through bind, which performs
 * the only lookup and raises a NullPointerException with the resource name if that view is absent.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.album.R;
import com.ralsato.common_ui.RadiusImageView;

public final class TipImageNeedVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadiusImageView ivTipNeedvip;

  private TipImageNeedVipBinding(@NonNull ConstraintLayout root,
      @NonNull RadiusImageView ivTipNeedvip) {
    this.root = root;
    this.ivTipNeedvip = ivTipNeedvip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TipImageNeedVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipImageNeedVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and then added to parent only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.tip_image_need_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipImageNeedVipBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits this block with id pointing at iv_tip_needvip, so the exception below
    // names that view.
    missingId: {
      id = R.id.iv_tip_needvip;
      RadiusImageView ivTipNeedvip = ViewBindings.findChildViewById(rootView, id);
      if (ivTipNeedvip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TipImageNeedVipBinding((ConstraintLayout) rootView, ivTipNeedvip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
