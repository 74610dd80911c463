// View binding class of layout item_dialog_percentage (written like the generated ones).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melbeno.idphoto.R;

public final class ItemDialogPercentageBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final com.melbeno.idphoto.widget.CircularLoadView loadBtn;

  @NonNull
  public final android.widget.TextView tvPercentage;

  private ItemDialogPercentageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnCancel, @NonNull com.melbeno.idphoto.widget.CircularLoadView loadBtn, @NonNull android.widget.TextView tvPercentage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.loadBtn = loadBtn;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogPercentageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogPercentageBinding bind(@NonNull View rootView) {
    android.widget.Button btnCancel = rootView.findViewById(R.id.btn_cancel);
    if (btnCancel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_cancel));
    }
    com.melbeno.idphoto.widget.CircularLoadView loadBtn = rootView.findViewById(R.id.load_btn);
    if (loadBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.load_btn));
    }
    android.widget.TextView tvPercentage = rootView.findViewById(R.id.tv_percentage);
    if (tvPercentage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_percentage));
    }
    return new ItemDialogPercentageBinding((android.widget.LinearLayout) rootView, btnCancel, loadBtn, tvPercentage);
  }
}
