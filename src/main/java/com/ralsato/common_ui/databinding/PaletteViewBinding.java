/*
 * Base binding for the palette_view layout. It holds final references to the layout's widgets: row
 * containers with their text inputs, two vertical seek bars, the two color views, the title and
 * two image views. Its static factories inflate the layout or attach to an already inflated one.
 * There are no variables or setters, so the code that holds the binding reads and writes every
 * value through these fields itself. Overloads without a component argument pass DataBindingUtil's
 * default component to the one that takes it.
 */
package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.autofit.AutoFitTextView;
import com.ralsato.common_ui.palette.ColorView;
import com.ralsato.common_ui.palette.RoundColorSelectView;
import com.ralsato.common_ui.palette.verticalseekbar.VerticalSeekBar;

public abstract class PaletteViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alpha;

  @NonNull
  public final EditText alphaInput;

  @NonNull
  public final VerticalSeekBar alphaSelect;

  @NonNull
  public final LinearLayout blur;

  @NonNull
  public final EditText blurInput;

  @NonNull
  public final ColorView colorSelect;

  @NonNull
  public final LinearLayout green;

  @NonNull
  public final EditText greenInput;

  @NonNull
  public final ImageView paletteCross;

  @NonNull
  public final ImageView paletteHook;

  @NonNull
  public final LinearLayout red;

  @NonNull
  public final EditText redInput;

  @NonNull
  public final RoundColorSelectView roundColorSelectView;

  @NonNull
  public final VerticalSeekBar saturationSelect;

  @NonNull
  public final AutoFitTextView title;

  /**
   * Parameters follow the field names in alphabetical order and several share a type, such as the
   * four EditText inputs and the four LinearLayout rows. Arguments swapped between same-typed
   * parameters therefore compile, but the wrong widget is bound. The local field count goes to
   * ViewDataBinding unchanged.
   */
  public PaletteViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alpha, EditText alphaInput, VerticalSeekBar alphaSelect, LinearLayout blur,
      EditText blurInput, ColorView colorSelect, LinearLayout green, EditText greenInput,
      ImageView paletteCross, ImageView paletteHook, LinearLayout red, EditText redInput,
      RoundColorSelectView roundColorSelectView, VerticalSeekBar saturationSelect,
      AutoFitTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alpha = alpha;
    this.alphaInput = alphaInput;
    this.alphaSelect = alphaSelect;
    this.blur = blur;
    this.blurInput = blurInput;
    this.colorSelect = colorSelect;
    this.green = green;
    this.greenInput = greenInput;
    this.paletteCross = paletteCross;
    this.paletteHook = paletteHook;
    this.red = red;
    this.redInput = redInput;
    this.roundColorSelectView = roundColorSelectView;
    this.saturationSelect = saturationSelect;
    this.title = title;
  }

  /**
   * A non-null root with attachToRoot false only supplies layout parameters; passing true adds the
   * palette to root.
   */
  @NonNull
  public static PaletteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaletteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with R.layout.palette_view, the one layout this binding type is
    // built for.
    return ViewDataBinding.<PaletteViewBinding>inflateInternal(inflater, R.layout.palette_view, root, attachToRoot, component);
  }

  @NonNull
  public static PaletteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaletteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached palette view with no layout
    // parameters from a parent.
    return ViewDataBinding.<PaletteViewBinding>inflateInternal(inflater, R.layout.palette_view, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from palette_view, using the default component.
   */
  public static PaletteViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaletteViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout is palette_view; bind looks up or creates the
    // binding for that view.
    return (PaletteViewBinding)bind(component, view, R.layout.palette_view);
  }
}
