// View binding class of layout dialog_passport (written like the generated ones).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melbeno.idphoto.R;

public final class DialogPassportBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.RelativeLayout rlDown;

  @NonNull
  public final com.melbeno.idphoto.widget.sidebar.SidebarViewGroup svgCountry;

  private DialogPassportBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText etSearch, @NonNull android.widget.RelativeLayout rlDown, @NonNull com.melbeno.idphoto.widget.sidebar.SidebarViewGroup svgCountry) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rlDown = rlDown;
    this.svgCountry = svgCountry;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_passport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassportBinding bind(@NonNull View rootView) {
    android.widget.EditText etSearch = rootView.findViewById(R.id.et_search);
    if (etSearch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_search));
    }
    android.widget.RelativeLayout rlDown = rootView.findViewById(R.id.rl_down);
    if (rlDown == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rl_down));
    }
    com.melbeno.idphoto.widget.sidebar.SidebarViewGroup svgCountry = rootView.findViewById(R.id.svg_country);
    if (svgCountry == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.svg_country));
    }
    return new DialogPassportBinding((android.widget.LinearLayout) rootView, etSearch, rlDown, svgCountry);
  }
}
