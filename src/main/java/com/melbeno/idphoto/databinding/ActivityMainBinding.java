// Data binding class of layout activity_main (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAgreePrivacyPolicy;

  @NonNull
  public final android.widget.Button btnAgreePrivacyPolicyDeny;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clWrapper;

  @NonNull
  public final android.widget.FrameLayout contents;

  @NonNull
  public final android.widget.TextView tvPrivacyPolicyContent;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnAgreePrivacyPolicy, android.widget.Button btnAgreePrivacyPolicyDeny, androidx.constraintlayout.widget.ConstraintLayout clWrapper, android.widget.FrameLayout contents, android.widget.TextView tvPrivacyPolicyContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgreePrivacyPolicy = btnAgreePrivacyPolicy;
    this.btnAgreePrivacyPolicyDeny = btnAgreePrivacyPolicyDeny;
    this.clWrapper = clWrapper;
    this.contents = contents;
    this.tvPrivacyPolicyContent = tvPrivacyPolicyContent;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.activity_main);
  }
}
