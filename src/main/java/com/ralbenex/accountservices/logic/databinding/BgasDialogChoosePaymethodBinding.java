// Data binding class of layout bgas_dialog_choose_paymethod (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasDialogChoosePaymethodBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgasDialogClose;

  @NonNull
  public final android.widget.TextView bgasDialogPrice;

  @NonNull
  public final android.widget.LinearLayout bgasLlAli;

  @NonNull
  public final android.widget.RadioButton bgasRbAli;

  @NonNull
  public final android.widget.LinearLayout bgasLlWx;

  @NonNull
  public final android.widget.RadioButton bgasRbWx;

  @NonNull
  public final android.widget.TextView bgasDialogBtnPay;

  protected BgasDialogChoosePaymethodBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasDialogClose, android.widget.TextView bgasDialogPrice, android.widget.LinearLayout bgasLlAli, android.widget.RadioButton bgasRbAli, android.widget.LinearLayout bgasLlWx, android.widget.RadioButton bgasRbWx, android.widget.TextView bgasDialogBtnPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasDialogClose = bgasDialogClose;
    this.bgasDialogPrice = bgasDialogPrice;
    this.bgasLlAli = bgasLlAli;
    this.bgasRbAli = bgasRbAli;
    this.bgasLlWx = bgasLlWx;
    this.bgasRbWx = bgasRbWx;
    this.bgasDialogBtnPay = bgasDialogBtnPay;
  }

  @NonNull
  public static BgasDialogChoosePaymethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasDialogChoosePaymethodBinding>inflateInternal(inflater, com.ralbenex.accountservices.logic.R.layout.bgas_dialog_choose_paymethod, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasDialogChoosePaymethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasDialogChoosePaymethodBinding bind(@NonNull View view) {
    return (BgasDialogChoosePaymethodBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.logic.R.layout.bgas_dialog_choose_paymethod);
  }
}
