// Data binding class of layout bgas_sub_description_google (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasSubDescriptionGoogleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView subInstructionBack;

  @NonNull
  public final android.widget.TextView tv1;

  @NonNull
  public final android.widget.TextView tv5;

  @NonNull
  public final android.widget.TextView tv7;

  protected BgasSubDescriptionGoogleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView subInstructionBack, android.widget.TextView tv1, android.widget.TextView tv5, android.widget.TextView tv7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subInstructionBack = subInstructionBack;
    this.tv1 = tv1;
    this.tv5 = tv5;
    this.tv7 = tv7;
  }

  @NonNull
  public static BgasSubDescriptionGoogleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasSubDescriptionGoogleBinding>inflateInternal(inflater, com.ralbenex.accountservices.logic.R.layout.bgas_sub_description_google, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasSubDescriptionGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasSubDescriptionGoogleBinding bind(@NonNull View view) {
    return (BgasSubDescriptionGoogleBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.logic.R.layout.bgas_sub_description_google);
  }
}
