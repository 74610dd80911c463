// Data binding class of layout item_alert_sheet (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAlertSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemTitle;

  protected ItemAlertSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static ItemAlertSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemAlertSheetBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.item_alert_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlertSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAlertSheetBinding bind(@NonNull View view) {
    return (ItemAlertSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.item_alert_sheet);
  }
}
