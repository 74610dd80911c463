// Data binding class of layout activity_single_purchase (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySinglePurchaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView1;

  @NonNull
  public final android.widget.TextView textView2;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSinglePurchase;

  @NonNull
  public final android.widget.TextView subscribeNow;

  @NonNull
  public final android.widget.ImageView ivBack;

  protected ActivitySinglePurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView1, android.widget.TextView textView2, androidx.recyclerview.widget.RecyclerView rvSinglePurchase, android.widget.TextView subscribeNow, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.rvSinglePurchase = rvSinglePurchase;
    this.subscribeNow = subscribeNow;
    this.ivBack = ivBack;
  }

  @NonNull
  public static ActivitySinglePurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySinglePurchaseBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.activity_single_purchase, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySinglePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySinglePurchaseBinding bind(@NonNull View view) {
    return (ActivitySinglePurchaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.activity_single_purchase);
  }
}
