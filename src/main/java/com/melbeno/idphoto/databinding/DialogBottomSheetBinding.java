// Data binding class of layout dialog_bottom_sheet (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dialogTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dialogBtnListView;

  @NonNull
  public final android.widget.TextView dialogCancel;

  protected DialogBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dialogTitle, androidx.recyclerview.widget.RecyclerView dialogBtnListView, android.widget.TextView dialogCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTitle = dialogTitle;
    this.dialogBtnListView = dialogBtnListView;
    this.dialogCancel = dialogCancel;
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogBottomSheetBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.dialog_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBottomSheetBinding bind(@NonNull View view) {
    return (DialogBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.dialog_bottom_sheet);
  }
}
