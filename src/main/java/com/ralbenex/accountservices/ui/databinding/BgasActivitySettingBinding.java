// Data binding class of layout bgas_activity_setting (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgasIvOff;

  @NonNull
  public final android.widget.LinearLayout bgasLlBindPhone;

  @NonNull
  public final android.widget.LinearLayout bgasLlUpdatePhone;

  @NonNull
  public final android.widget.LinearLayout bgasLlThirdPart;

  @NonNull
  public final android.widget.LinearLayout bgasLlBindHw;

  @NonNull
  public final android.widget.TextView bgasTvHwBindStatus;

  @NonNull
  public final android.widget.LinearLayout bgasLlBindXm;

  @NonNull
  public final android.widget.TextView bgasTvXmBindStatus;

  @NonNull
  public final android.widget.LinearLayout bgasLlBindQq;

  @NonNull
  public final android.widget.TextView bgasTvQqBindStatus;

  @NonNull
  public final android.widget.LinearLayout bgasLlBindWx;

  @NonNull
  public final android.widget.TextView bgasTvWxBindStatus;

  @NonNull
  public final android.widget.LinearLayout bgasLlRestoreMem;

  @NonNull
  public final android.widget.LinearLayout bgasLlSubscriptionManage;

  @NonNull
  public final android.widget.LinearLayout bgasLlSystemPermission;

  @NonNull
  public final android.widget.LinearLayout bgasLlUserAgreement;

  @NonNull
  public final android.widget.LinearLayout bgasLlPrivacyPolicy;

  @NonNull
  public final android.widget.LinearLayout bgasLlPersonalInfo;

  @NonNull
  public final android.widget.LinearLayout bgasLlUnregister;

  @NonNull
  public final android.widget.TextView bgasTvSignOut;

  @NonNull
  public final android.widget.TextView bgasTvMobile;

  @NonNull
  public final android.widget.ProgressBar bgasPbPhoneBindStatus;

  @NonNull
  public final android.widget.ProgressBar bgasPbHwBindStatus;

  @NonNull
  public final android.widget.ProgressBar bgasPbXmBindStatus;

  @NonNull
  public final android.widget.ProgressBar bgasPbQqBindStatus;

  @NonNull
  public final android.widget.ProgressBar bgasPbWxBindStatus;

  protected BgasActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasIvOff, android.widget.LinearLayout bgasLlBindPhone, android.widget.LinearLayout bgasLlUpdatePhone, android.widget.LinearLayout bgasLlThirdPart, android.widget.LinearLayout bgasLlBindHw, android.widget.TextView bgasTvHwBindStatus, android.widget.LinearLayout bgasLlBindXm, android.widget.TextView bgasTvXmBindStatus, android.widget.LinearLayout bgasLlBindQq, android.widget.TextView bgasTvQqBindStatus, android.widget.LinearLayout bgasLlBindWx, android.widget.TextView bgasTvWxBindStatus, android.widget.LinearLayout bgasLlRestoreMem, android.widget.LinearLayout bgasLlSubscriptionManage, android.widget.LinearLayout bgasLlSystemPermission, android.widget.LinearLayout bgasLlUserAgreement, android.widget.LinearLayout bgasLlPrivacyPolicy, android.widget.LinearLayout bgasLlPersonalInfo, android.widget.LinearLayout bgasLlUnregister, android.widget.TextView bgasTvSignOut, android.widget.TextView bgasTvMobile, android.widget.ProgressBar bgasPbPhoneBindStatus, android.widget.ProgressBar bgasPbHwBindStatus, android.widget.ProgressBar bgasPbXmBindStatus, android.widget.ProgressBar bgasPbQqBindStatus, android.widget.ProgressBar bgasPbWxBindStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasIvOff = bgasIvOff;
    this.bgasLlBindPhone = bgasLlBindPhone;
    this.bgasLlUpdatePhone = bgasLlUpdatePhone;
    this.bgasLlThirdPart = bgasLlThirdPart;
    this.bgasLlBindHw = bgasLlBindHw;
    this.bgasTvHwBindStatus = bgasTvHwBindStatus;
    this.bgasLlBindXm = bgasLlBindXm;
    this.bgasTvXmBindStatus = bgasTvXmBindStatus;
    this.bgasLlBindQq = bgasLlBindQq;
    this.bgasTvQqBindStatus = bgasTvQqBindStatus;
    this.bgasLlBindWx = bgasLlBindWx;
    this.bgasTvWxBindStatus = bgasTvWxBindStatus;
    this.bgasLlRestoreMem = bgasLlRestoreMem;
    this.bgasLlSubscriptionManage = bgasLlSubscriptionManage;
    this.bgasLlSystemPermission = bgasLlSystemPermission;
    this.bgasLlUserAgreement = bgasLlUserAgreement;
    this.bgasLlPrivacyPolicy = bgasLlPrivacyPolicy;
    this.bgasLlPersonalInfo = bgasLlPersonalInfo;
    this.bgasLlUnregister = bgasLlUnregister;
    this.bgasTvSignOut = bgasTvSignOut;
    this.bgasTvMobile = bgasTvMobile;
    this.bgasPbPhoneBindStatus = bgasPbPhoneBindStatus;
    this.bgasPbHwBindStatus = bgasPbHwBindStatus;
    this.bgasPbXmBindStatus = bgasPbXmBindStatus;
    this.bgasPbQqBindStatus = bgasPbQqBindStatus;
    this.bgasPbWxBindStatus = bgasPbWxBindStatus;
  }

  @NonNull
  public static BgasActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasActivitySettingBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_activity_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasActivitySettingBinding bind(@NonNull View view) {
    return (BgasActivitySettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_activity_setting);
  }
}
