// Data binding class of layout bgas_dialog_privacy (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasDialogPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView btnAgreePrivacyPolicy;

  @NonNull
  public final android.widget.TextView btnDisagreePrivacyPolicy;

  protected BgasDialogPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTip, android.widget.TextView tvContent, android.widget.TextView btnAgreePrivacyPolicy, android.widget.TextView btnDisagreePrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip = tvTip;
    this.tvContent = tvContent;
    this.btnAgreePrivacyPolicy = btnAgreePrivacyPolicy;
    this.btnDisagreePrivacyPolicy = btnDisagreePrivacyPolicy;
  }

  @NonNull
  public static BgasDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasDialogPrivacyBinding>inflateInternal(inflater, com.ralbenex.accountservices.logic.R.layout.bgas_dialog_privacy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasDialogPrivacyBinding bind(@NonNull View view) {
    return (BgasDialogPrivacyBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.logic.R.layout.bgas_dialog_privacy);
  }
}
