// Data binding class of layout layout_ai_idphoto_sex (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAiIdphotoSexBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bgBox;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMiaoFemaleIdphoto;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clUsFemaleIdphoto;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clUsMaleIdphoto;

  @NonNull
  public final android.widget.FrameLayout flBanner;

  @NonNull
  public final android.widget.FrameLayout flInteraction;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvPurchases;

  @NonNull
  public final android.widget.TextView tvSaveTimes;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected LayoutAiIdphotoSexBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bgBox, androidx.constraintlayout.widget.ConstraintLayout clMiaoFemaleIdphoto, androidx.constraintlayout.widget.ConstraintLayout clUsFemaleIdphoto, androidx.constraintlayout.widget.ConstraintLayout clUsMaleIdphoto, android.widget.FrameLayout flBanner, android.widget.FrameLayout flInteraction, android.widget.ImageView ivClose, android.widget.TextView tvPurchases, android.widget.TextView tvSaveTimes, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBox = bgBox;
    this.clMiaoFemaleIdphoto = clMiaoFemaleIdphoto;
    this.clUsFemaleIdphoto = clUsFemaleIdphoto;
    this.clUsMaleIdphoto = clUsMaleIdphoto;
    this.flBanner = flBanner;
    this.flInteraction = flInteraction;
    this.ivClose = ivClose;
    this.tvPurchases = tvPurchases;
    this.tvSaveTimes = tvSaveTimes;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutAiIdphotoSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutAiIdphotoSexBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.layout_ai_idphoto_sex, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAiIdphotoSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAiIdphotoSexBinding bind(@NonNull View view) {
    return (LayoutAiIdphotoSexBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.layout_ai_idphoto_sex);
  }
}
