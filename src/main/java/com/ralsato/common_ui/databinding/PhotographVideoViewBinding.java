package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import com.ralsato.common_ui.camera.utils.AutoFitTextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;

/**
 * Binding for photograph__video_view: the video camera with its view finder, record button, timer and retake / confirm group.
 */
public abstract class PhotographVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView determine;

  @NonNull
  public final Group groupComplete;

  @NonNull
  public final PhotographHeadViewBinding head;

  @NonNull
  public final ImageView photograph;

  @NonNull
  public final TextView remake;

  @NonNull
  public final TextView time;

  @NonNull
  public final AutoFitTextureView viewFinder;

  public PhotographVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView determine, Group groupComplete, PhotographHeadViewBinding head, ImageView photograph, TextView remake, TextView time, AutoFitTextureView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.determine = determine;
    this.groupComplete = groupComplete;
    this.head = head;
    this.photograph = photograph;
    this.remake = remake;
    this.time = time;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static PhotographVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotographVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotographVideoViewBinding>inflateInternal(inflater, R.layout.photograph__video_view, root, attachToRoot, component);
  }

  @NonNull
  public static PhotographVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotographVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotographVideoViewBinding>inflateInternal(inflater, R.layout.photograph__video_view, null, false, component);
  }

  public static PhotographVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotographVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotographVideoViewBinding)bind(component, view, R.layout.photograph__video_view);
  }
}
