/*
 * Exposes typed references to six views of the ctl_ai_cutout layout: a ConstraintLayout Group, an
 * IndicatorSeekBar with its strength TextView, a RecyclerView and two SelTextViews. It also offers
 * static factories that either inflate that layout or wrap a view already built from it. Each
 * inflate path ends in ViewDataBinding.inflateInternal with R.layout.ctl_ai_cutout, and each bind
 * path ends in ViewDataBinding.bind with the same id. The concrete subclass picks each view out of
 * its mapped slot array and passes it to the constructor.
 */
package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.seekbar.IndicatorSeekBar;
import com.ralsato.common_ui.selection.SelTextView;

public abstract class CtlAiCutoutBinding extends ViewDataBinding {
  @NonNull
  public final Group groupEffect;

  @NonNull
  public final IndicatorSeekBar portraitRsbRefineEdge;

  @NonNull
  public final TextView portraitTvStrength;

  @NonNull
  public final RecyclerView rvSplit;

  @NonNull
  public final SelTextView tvClassificationEffect;

  @NonNull
  public final SelTextView tvGeneralEffect;

  /**
   * Parameters follow the same alphabetical order as the fields, not layout order. The subclass's
   * call must list views in exactly this order, so a new view means changing both together.
   */
  public CtlAiCutoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupEffect, IndicatorSeekBar portraitRsbRefineEdge, TextView portraitTvStrength,
      RecyclerView rvSplit, SelTextView tvClassificationEffect, SelTextView tvGeneralEffect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupEffect = groupEffect;
    this.portraitRsbRefineEdge = portraitRsbRefineEdge;
    this.portraitTvStrength = portraitTvStrength;
    this.rvSplit = rvSplit;
    this.tvClassificationEffect = tvClassificationEffect;
    this.tvGeneralEffect = tvGeneralEffect;
  }

  @NonNull
  public static CtlAiCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing hierarchy instead of inflating a new one, so the fields point into views the
   * caller already holds.
   */
  public static CtlAiCutoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CtlAiCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<CtlAiCutoutBinding>inflateInternal(inflater, R.layout.ctl_ai_cutout, root, attachToRoot, component);
  }

  @NonNull
  public static CtlAiCutoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CtlAiCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not applied and nothing is
    // attached.
    return ViewDataBinding.<CtlAiCutoutBinding>inflateInternal(inflater, R.layout.ctl_ai_cutout, null, false, component);
  }

  @Deprecated
  public static CtlAiCutoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CtlAiCutoutBinding)bind(component, view, R.layout.ctl_ai_cutout);
  }
}
