// Data binding class of layout bgas_activity_uninstall_menu (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasActivityUninstallMenuBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgasIvClose;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout bgasSclDiscountCount;

  @NonNull
  public final android.widget.TextView bgasDiscountPoint;

  @NonNull
  public final android.widget.TextView bgasTvContent2;

  @NonNull
  public final android.widget.TextView bgasTvCountdownHour;

  @NonNull
  public final android.widget.TextView bgasTvCountdownMinutes;

  @NonNull
  public final android.widget.TextView bgasTvCountdownSeconds;

  @NonNull
  public final android.widget.TextView bgasProductSubject;

  @NonNull
  public final android.widget.TextView bgasProductTitle;

  @NonNull
  public final android.widget.TextView bgasProductSubtitle;

  @NonNull
  public final android.widget.TextView bgasTvDesc;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bgasRvProduct;

  @NonNull
  public final android.widget.TextView bgasTvMemServiceDesc;

  @NonNull
  public final android.widget.TextView bgasTvSubInstructions;

  @NonNull
  public final android.widget.LinearLayout bgasLlCheckProtocol;

  @NonNull
  public final android.widget.CheckBox cbProtocol;

  @NonNull
  public final android.widget.TextView bgasTvPaymentProtocol;

  @NonNull
  public final android.widget.TextView bgasTvRestoreMem;

  @NonNull
  public final com.google.android.material.button.MaterialButton bgasBtnPay;

  protected BgasActivityUninstallMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasIvClose, com.facebook.shimmer.ShimmerFrameLayout bgasSclDiscountCount, android.widget.TextView bgasDiscountPoint, android.widget.TextView bgasTvContent2, android.widget.TextView bgasTvCountdownHour, android.widget.TextView bgasTvCountdownMinutes, android.widget.TextView bgasTvCountdownSeconds, android.widget.TextView bgasProductSubject, android.widget.TextView bgasProductTitle, android.widget.TextView bgasProductSubtitle, android.widget.TextView bgasTvDesc, androidx.recyclerview.widget.RecyclerView bgasRvProduct, android.widget.TextView bgasTvMemServiceDesc, android.widget.TextView bgasTvSubInstructions, android.widget.LinearLayout bgasLlCheckProtocol, android.widget.CheckBox cbProtocol, android.widget.TextView bgasTvPaymentProtocol, android.widget.TextView bgasTvRestoreMem, com.google.android.material.button.MaterialButton bgasBtnPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasIvClose = bgasIvClose;
    this.bgasSclDiscountCount = bgasSclDiscountCount;
    this.bgasDiscountPoint = bgasDiscountPoint;
    this.bgasTvContent2 = bgasTvContent2;
    this.bgasTvCountdownHour = bgasTvCountdownHour;
    this.bgasTvCountdownMinutes = bgasTvCountdownMinutes;
    this.bgasTvCountdownSeconds = bgasTvCountdownSeconds;
    this.bgasProductSubject = bgasProductSubject;
    this.bgasProductTitle = bgasProductTitle;
    this.bgasProductSubtitle = bgasProductSubtitle;
    this.bgasTvDesc = bgasTvDesc;
    this.bgasRvProduct = bgasRvProduct;
    this.bgasTvMemServiceDesc = bgasTvMemServiceDesc;
    this.bgasTvSubInstructions = bgasTvSubInstructions;
    this.bgasLlCheckProtocol = bgasLlCheckProtocol;
    this.cbProtocol = cbProtocol;
    this.bgasTvPaymentProtocol = bgasTvPaymentProtocol;
    this.bgasTvRestoreMem = bgasTvRestoreMem;
    this.bgasBtnPay = bgasBtnPay;
  }

  @NonNull
  public static BgasActivityUninstallMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasActivityUninstallMenuBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_activity_uninstall_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasActivityUninstallMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasActivityUninstallMenuBinding bind(@NonNull View view) {
    return (BgasActivityUninstallMenuBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_activity_uninstall_menu);
  }
}
