/*
 * Base binding for the include_share_upgrade layout: it exposes the upgrade button and holds a
 * SaveViewController variable, and its static factories inflate the layout or attach to an
 * inflated one. The subclass supplies setCtl, which decides how the controller reaches the button,
 * while getCtl only reads the stored value.
 */
package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.save.SaveViewController;

public abstract class IncludeShareUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpgrade;

  /**
   * Written only through the subclass's setCtl; null means no controller is bound.
   */
  public SaveViewController mCtl;

  /**
   * Stores the button handed in by the subclass; the local field count goes to ViewDataBinding
   * unchanged.
   */
  public IncludeShareUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgrade = btnUpgrade;
  }

  public abstract void setCtl(@Nullable SaveViewController ctl);

  @Nullable
  public SaveViewController getCtl() {
    return mCtl;
  }

  /**
   * Uses DataBindingUtil's default component; a non-null root with attachToRoot false only
   * supplies layout parameters.
   */
  @NonNull
  public static IncludeShareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeShareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeShareUpgradeBinding>inflateInternal(inflater, R.layout.include_share_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeShareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeShareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view.
    return ViewDataBinding.<IncludeShareUpgradeBinding>inflateInternal(inflater, R.layout.include_share_upgrade, null, false, component);
  }

  public static IncludeShareUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeShareUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from include_share_upgrade.
    return (IncludeShareUpgradeBinding)bind(component, view, R.layout.include_share_upgrade);
  }
}
