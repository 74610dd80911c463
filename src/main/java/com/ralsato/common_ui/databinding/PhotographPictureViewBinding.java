package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;

/**
 * Binding for photograph__picture_view: the photo camera with its preview, shutter and retake / confirm group.
 */
public abstract class PhotographPictureViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView determine;

  @NonNull
  public final Group groupComplete;

  @NonNull
  public final PhotographHeadViewBinding head;

  @NonNull
  public final ImageView photoPreview;

  @NonNull
  public final ImageView photograph;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView remake;

  public PhotographPictureViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView determine, Group groupComplete, PhotographHeadViewBinding head, ImageView photoPreview, ImageView photograph, PreviewView previewView, TextView remake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.determine = determine;
    this.groupComplete = groupComplete;
    this.head = head;
    this.photoPreview = photoPreview;
    this.photograph = photograph;
    this.previewView = previewView;
    this.remake = remake;
  }

  @NonNull
  public static PhotographPictureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotographPictureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotographPictureViewBinding>inflateInternal(inflater, R.layout.photograph__picture_view, root, attachToRoot, component);
  }

  @NonNull
  public static PhotographPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotographPictureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotographPictureViewBinding>inflateInternal(inflater, R.layout.photograph__picture_view, null, false, component);
  }

  public static PhotographPictureViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotographPictureViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotographPictureViewBinding)bind(component, view, R.layout.photograph__picture_view);
  }
}
