// Data binding class of layout bgas_sub_agreement_webload_layout (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasSubAgreementWebloadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ibLeft;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.webkit.WebView webMain;

  protected BgasSubAgreementWebloadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ibLeft, android.widget.TextView tvTitle, android.webkit.WebView webMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibLeft = ibLeft;
    this.tvTitle = tvTitle;
    this.webMain = webMain;
  }

  @NonNull
  public static BgasSubAgreementWebloadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasSubAgreementWebloadLayoutBinding>inflateInternal(inflater, com.ralbenex.accountservices.logic.R.layout.bgas_sub_agreement_webload_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasSubAgreementWebloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasSubAgreementWebloadLayoutBinding bind(@NonNull View view) {
    return (BgasSubAgreementWebloadLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.logic.R.layout.bgas_sub_agreement_webload_layout);
  }
}
