// Data binding class of layout fragment_mine_page (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMinePageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flBannerPage;

  @NonNull
  public final android.widget.FrameLayout flBannerPage2;

  @NonNull
  public final android.widget.FrameLayout flInteractionPage;

  @NonNull
  public final android.widget.ImageView ivCode;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.LinearLayout llToLogin;

  @NonNull
  public final android.widget.LinearLayout llToLoginGoogle;

  @NonNull
  public final android.view.View llvip;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMine;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvName2;

  @NonNull
  public final android.widget.TextView tvNameDetai2;

  @NonNull
  public final android.widget.TextView tvNameDetail;

  @NonNull
  public final android.widget.TextView tvOpen;

  @NonNull
  public final android.widget.TextView tvVipDetail;

  @NonNull
  public final android.widget.TextView tvVipName;

  protected FragmentMinePageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flBannerPage, android.widget.FrameLayout flBannerPage2, android.widget.FrameLayout flInteractionPage, android.widget.ImageView ivCode, android.widget.ImageView ivHead, android.widget.LinearLayout llToLogin, android.widget.LinearLayout llToLoginGoogle, android.view.View llvip, androidx.recyclerview.widget.RecyclerView rvMine, android.widget.TextView tvName, android.widget.TextView tvName2, android.widget.TextView tvNameDetai2, android.widget.TextView tvNameDetail, android.widget.TextView tvOpen, android.widget.TextView tvVipDetail, android.widget.TextView tvVipName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBannerPage = flBannerPage;
    this.flBannerPage2 = flBannerPage2;
    this.flInteractionPage = flInteractionPage;
    this.ivCode = ivCode;
    this.ivHead = ivHead;
    this.llToLogin = llToLogin;
    this.llToLoginGoogle = llToLoginGoogle;
    this.llvip = llvip;
    this.rvMine = rvMine;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvNameDetai2 = tvNameDetai2;
    this.tvNameDetail = tvNameDetail;
    this.tvOpen = tvOpen;
    this.tvVipDetail = tvVipDetail;
    this.tvVipName = tvVipName;
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMinePageBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_mine_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMinePageBinding bind(@NonNull View view) {
    return (FragmentMinePageBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_mine_page);
  }
}
