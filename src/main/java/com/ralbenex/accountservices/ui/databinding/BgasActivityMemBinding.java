// Data binding class of layout bgas_activity_mem (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasActivityMemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgasBtnBack;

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

  protected BgasActivityMemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasBtnBack, android.widget.TextView bgasTvDesc, androidx.recyclerview.widget.RecyclerView bgasRvProduct, android.widget.TextView bgasTvMemServiceDesc, android.widget.TextView bgasTvSubInstructions, android.widget.LinearLayout bgasLlCheckProtocol, android.widget.CheckBox cbProtocol, android.widget.TextView bgasTvPaymentProtocol, android.widget.TextView bgasTvRestoreMem, com.google.android.material.button.MaterialButton bgasBtnPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasBtnBack = bgasBtnBack;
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
  public static BgasActivityMemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasActivityMemBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_activity_mem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasActivityMemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasActivityMemBinding bind(@NonNull View view) {
    return (BgasActivityMemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_activity_mem);
  }
}
