// Data binding class of layout activity_order_home (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOrderHomeBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvOrderAll;

  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvOrderNotPay;

  @NonNull
  public final com.ralsato.common_ui.selection.SelTextView stvOrderPaied;

  protected ActivityOrderHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsato.common_ui.selection.SelTextView stvOrderAll, com.ralsato.common_ui.selection.SelTextView stvOrderNotPay, com.ralsato.common_ui.selection.SelTextView stvOrderPaied) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvOrderAll = stvOrderAll;
    this.stvOrderNotPay = stvOrderNotPay;
    this.stvOrderPaied = stvOrderPaied;
  }

  @NonNull
  public static ActivityOrderHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOrderHomeBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.activity_order_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOrderHomeBinding bind(@NonNull View view) {
    return (ActivityOrderHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.activity_order_home);
  }
}
