// View binding class of layout activity_triple_screen (written like the generated ones).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melbeno.idphoto.R;

public final class ActivityTripleScreenBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final androidx.viewpager.widget.ViewPager introductoryViewPager;

  @NonNull
  public final android.widget.ImageView ivReturn;

  @NonNull
  public final android.widget.LinearLayout linearSub;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMain;

  @NonNull
  public final android.widget.TextView textSubscribe;

  @NonNull
  public final android.widget.TextView tvMemServiceDesc;

  private ActivityTripleScreenBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.CheckBox checkBox, @NonNull androidx.viewpager.widget.ViewPager introductoryViewPager, @NonNull android.widget.ImageView ivReturn, @NonNull android.widget.LinearLayout linearSub, @NonNull androidx.recyclerview.widget.RecyclerView rvMain, @NonNull android.widget.TextView textSubscribe, @NonNull android.widget.TextView tvMemServiceDesc) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.introductoryViewPager = introductoryViewPager;
    this.ivReturn = ivReturn;
    this.linearSub = linearSub;
    this.rvMain = rvMain;
    this.textSubscribe = textSubscribe;
    this.tvMemServiceDesc = tvMemServiceDesc;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripleScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripleScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_triple_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripleScreenBinding bind(@NonNull View rootView) {
    android.widget.CheckBox checkBox = rootView.findViewById(R.id.check_box);
    if (checkBox == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_box));
    }
    androidx.viewpager.widget.ViewPager introductoryViewPager = rootView.findViewById(R.id.introductory_view_pager);
    if (introductoryViewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.introductory_view_pager));
    }
    android.widget.ImageView ivReturn = rootView.findViewById(R.id.iv_return);
    if (ivReturn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_return));
    }
    android.widget.LinearLayout linearSub = rootView.findViewById(R.id.linear_sub);
    if (linearSub == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linear_sub));
    }
    androidx.recyclerview.widget.RecyclerView rvMain = rootView.findViewById(R.id.rv_main);
    if (rvMain == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_main));
    }
    android.widget.TextView textSubscribe = rootView.findViewById(R.id.text_subscribe);
    if (textSubscribe == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_subscribe));
    }
    android.widget.TextView tvMemServiceDesc = rootView.findViewById(R.id.tv_mem_service_desc);
    if (tvMemServiceDesc == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_mem_service_desc));
    }
    return new ActivityTripleScreenBinding((android.widget.LinearLayout) rootView, checkBox, introductoryViewPager, ivReturn, linearSub, rvMain, textSubscribe, tvMemServiceDesc);
  }
}
