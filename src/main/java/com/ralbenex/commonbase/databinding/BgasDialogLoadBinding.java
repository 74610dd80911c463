package com.ralbenex.commonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralbenex.commonbase.R;

/**
 * Holds the id'd views of R.layout.bgas_dialog_load; the layout binds no variables.
 */
public abstract class BgasDialogLoadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadCancel;

  @NonNull
  public final TextView loadTag;

  @NonNull
  public final SpinKitView spinKit;

  protected BgasDialogLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadCancel, TextView loadTag, SpinKitView spinKit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadCancel = loadCancel;
    this.loadTag = loadTag;
    this.spinKit = spinKit;
  }

  @NonNull
  public static BgasDialogLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasDialogLoadBinding>inflateInternal(inflater, R.layout.bgas_dialog_load, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BgasDialogLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BgasDialogLoadBinding>inflateInternal(inflater, R.layout.bgas_dialog_load, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BgasDialogLoadBinding bind(@NonNull View view) {
    // The view must have been inflated from R.layout.bgas_dialog_load.
    return (BgasDialogLoadBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bgas_dialog_load);
  }
}
