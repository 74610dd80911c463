// Data binding class of layout bgas_activity_use_rcenter (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BgasActivityUseRcenterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgasIvSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bgasClLogin;

  @NonNull
  public final android.view.View bgasVUserBg;

  @NonNull
  public final android.widget.TextView bgasTvUserName;

  @NonNull
  public final android.widget.TextView bgasTvUserTip;

  @NonNull
  public final android.widget.TextView bgasTvUserMemLevel;

  @NonNull
  public final android.widget.TextView bgasTvMemTip;

  @NonNull
  public final android.widget.TextView bgasBtnOpenMem;

  protected BgasActivityUseRcenterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasIvSetting, androidx.constraintlayout.widget.ConstraintLayout bgasClLogin, android.view.View bgasVUserBg, android.widget.TextView bgasTvUserName, android.widget.TextView bgasTvUserTip, android.widget.TextView bgasTvUserMemLevel, android.widget.TextView bgasTvMemTip, android.widget.TextView bgasBtnOpenMem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasIvSetting = bgasIvSetting;
    this.bgasClLogin = bgasClLogin;
    this.bgasVUserBg = bgasVUserBg;
    this.bgasTvUserName = bgasTvUserName;
    this.bgasTvUserTip = bgasTvUserTip;
    this.bgasTvUserMemLevel = bgasTvUserMemLevel;
    this.bgasTvMemTip = bgasTvMemTip;
    this.bgasBtnOpenMem = bgasBtnOpenMem;
  }

  @NonNull
  public static BgasActivityUseRcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasActivityUseRcenterBinding>inflateInternal(inflater, com.ralbenex.accountservices.ui.R.layout.bgas_activity_use_rcenter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasActivityUseRcenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BgasActivityUseRcenterBinding bind(@NonNull View view) {
    return (BgasActivityUseRcenterBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.ui.R.layout.bgas_activity_use_rcenter);
  }
}
