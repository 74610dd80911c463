// Data binding class of layout activity_china_vip (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChinaVipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btPay;

  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.ImageView ivReturn;

  @NonNull
  public final android.widget.LinearLayout linearSub;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMain;

  @NonNull
  public final android.widget.TextView textSubscribe;

  @NonNull
  public final android.widget.TextView tv1;

  @NonNull
  public final android.widget.TextView tv4;

  @NonNull
  public final android.widget.TextView tvMemServiceDesc;

  @NonNull
  public final android.widget.ImageView imageView3;

  @NonNull
  public final android.widget.TextView tv2;

  @NonNull
  public final android.widget.TextView tv3;

  protected ActivityChinaVipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btPay, android.widget.CheckBox checkBox, android.widget.ImageView ivReturn, android.widget.LinearLayout linearSub, androidx.recyclerview.widget.RecyclerView rvMain, android.widget.TextView textSubscribe, android.widget.TextView tv1, android.widget.TextView tv4, android.widget.TextView tvMemServiceDesc, android.widget.ImageView imageView3, android.widget.TextView tv2, android.widget.TextView tv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPay = btPay;
    this.checkBox = checkBox;
    this.ivReturn = ivReturn;
    this.linearSub = linearSub;
    this.rvMain = rvMain;
    this.textSubscribe = textSubscribe;
    this.tv1 = tv1;
    this.tv4 = tv4;
    this.tvMemServiceDesc = tvMemServiceDesc;
    this.imageView3 = imageView3;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @NonNull
  public static ActivityChinaVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityChinaVipBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.activity_china_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChinaVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChinaVipBinding bind(@NonNull View view) {
    return (ActivityChinaVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.activity_china_vip);
  }
}
