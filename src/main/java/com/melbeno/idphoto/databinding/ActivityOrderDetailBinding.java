// Data binding class of layout activity_order_detail (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPrintFormat;

  @NonNull
  public final android.widget.ImageView ivSingleFormat;

  @NonNull
  public final android.widget.LinearLayout llColor;

  @NonNull
  public final android.widget.LinearLayout llPay;

  @NonNull
  public final android.widget.RelativeLayout rlBack;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvOrderId;

  @NonNull
  public final android.widget.TextView tvOrderTime;

  @NonNull
  public final android.widget.TextView tvPay;

  @NonNull
  public final android.widget.TextView tvService;

  @NonNull
  public final android.widget.TextView tvSize;

  @NonNull
  public final android.widget.TextView tvTotal;

  @NonNull
  public final android.widget.TextView tvTotalOld;

  @NonNull
  public final android.widget.TextView tvTotalPrice;

  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPrintFormat, android.widget.ImageView ivSingleFormat, android.widget.LinearLayout llColor, android.widget.LinearLayout llPay, android.widget.RelativeLayout rlBack, android.widget.TextView tvDelete, android.widget.TextView tvName, android.widget.TextView tvOrderId, android.widget.TextView tvOrderTime, android.widget.TextView tvPay, android.widget.TextView tvService, android.widget.TextView tvSize, android.widget.TextView tvTotal, android.widget.TextView tvTotalOld, android.widget.TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPrintFormat = ivPrintFormat;
    this.ivSingleFormat = ivSingleFormat;
    this.llColor = llColor;
    this.llPay = llPay;
    this.rlBack = rlBack;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvOrderTime = tvOrderTime;
    this.tvPay = tvPay;
    this.tvService = tvService;
    this.tvSize = tvSize;
    this.tvTotal = tvTotal;
    this.tvTotalOld = tvTotalOld;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.activity_order_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    return (ActivityOrderDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.activity_order_detail);
  }
}
