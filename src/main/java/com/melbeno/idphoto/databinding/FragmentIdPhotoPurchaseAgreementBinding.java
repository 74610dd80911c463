// Data binding class of layout fragment_id_photo_purchase_agreement (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentIdPhotoPurchaseAgreementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPurchaseAgreementTitle1;

  @NonNull
  public final com.melbeno.idphoto.databinding.ToolbarLayoutBinding toolbarLayout;

  protected FragmentIdPhotoPurchaseAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPurchaseAgreementTitle1, com.melbeno.idphoto.databinding.ToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPurchaseAgreementTitle1 = tvPurchaseAgreementTitle1;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static FragmentIdPhotoPurchaseAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentIdPhotoPurchaseAgreementBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_id_photo_purchase_agreement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdPhotoPurchaseAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIdPhotoPurchaseAgreementBinding bind(@NonNull View view) {
    return (FragmentIdPhotoPurchaseAgreementBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_id_photo_purchase_agreement);
  }
}
