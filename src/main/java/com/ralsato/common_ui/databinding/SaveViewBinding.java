/*
 * Abstract binding for the save_view layout: it holds a final reference to each named view of the
 * screen plus the SaveViewController variable, and offers static factories that either inflate the
 * layout or attach to a view already inflated. Every factory ends in the library's inflateInternal
 * or bind with R.layout.save_view and returns the result as this type. Callers then hand a
 * controller to setSaveCtl, and the subclass wires its click listeners from it.
 */
package com.ralsato.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.autofit.AutoFitTextView;
import com.ralsato.common_ui.save.SaveImageView;
import com.ralsato.common_ui.save.SaveViewController;

public abstract class SaveViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbClipping;

  @NonNull
  public final CheckBox cbHighDefinition;

  @NonNull
  public final CheckBox cbJpg;

  @NonNull
  public final CheckBox cbNo;

  @NonNull
  public final CheckBox cbOrdinary;

  @NonNull
  public final CheckBox cbPng;

  @NonNull
  public final CheckBox cbYes;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText edFileName;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCommunity;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final View mask;

  @NonNull
  public final SaveImageView saveImg;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final AutoFitTextView tvClarity;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final AutoFitTextView tvCustomColor;

  @NonNull
  public final AutoFitTextView tvDraftBox;

  @NonNull
  public final TextView tvDraftBoxPrompt;

  @NonNull
  public final AutoFitTextView tvFormat;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final AutoFitTextView tvSaveName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSticker;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AutoFitTextView tvTransparentBackground;

  /**
   * Controller last passed to setSaveCtl; the subclass reads it during each binding pass and
   * getSaveCtl returns it, so it stays null until a controller is set.
   */
  public SaveViewController mSaveCtl;

  /**
   * Stores each view that the subclass resolves from the inflated root. The parameter order must
   * match the order the subclass passes, because many parameters share a type and a swap would
   * still compile but point a field at the wrong view.
   */
  public SaveViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbClipping, CheckBox cbHighDefinition, CheckBox cbJpg, CheckBox cbNo,
      CheckBox cbOrdinary, CheckBox cbPng, CheckBox cbYes, ConstraintLayout constraintLayout,
      EditText edFileName, Guideline guideline, ImageView ivAlbum, ImageView ivBack,
      ImageView ivCommunity, ImageView ivShare, ImageView ivSticker, View mask,
      SaveImageView saveImg, TextView tvAlbum, AutoFitTextView tvClarity, TextView tvCommunity,
      AutoFitTextView tvCustomColor, AutoFitTextView tvDraftBox, TextView tvDraftBoxPrompt,
      AutoFitTextView tvFormat, TextView tvNext, AutoFitTextView tvSaveName, TextView tvShare,
      TextView tvSticker, TextView tvTitle, AutoFitTextView tvTransparentBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbClipping = cbClipping;
    this.cbHighDefinition = cbHighDefinition;
    this.cbJpg = cbJpg;
    this.cbNo = cbNo;
    this.cbOrdinary = cbOrdinary;
    this.cbPng = cbPng;
    this.cbYes = cbYes;
    this.constraintLayout = constraintLayout;
    this.edFileName = edFileName;
    this.guideline = guideline;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCommunity = ivCommunity;
    this.ivShare = ivShare;
    this.ivSticker = ivSticker;
    this.mask = mask;
    this.saveImg = saveImg;
    this.tvAlbum = tvAlbum;
    this.tvClarity = tvClarity;
    this.tvCommunity = tvCommunity;
    this.tvCustomColor = tvCustomColor;
    this.tvDraftBox = tvDraftBox;
    this.tvDraftBoxPrompt = tvDraftBoxPrompt;
    this.tvFormat = tvFormat;
    this.tvNext = tvNext;
    this.tvSaveName = tvSaveName;
    this.tvShare = tvShare;
    this.tvSticker = tvSticker;
    this.tvTitle = tvTitle;
    this.tvTransparentBackground = tvTransparentBackground;
  }

  /**
   * The subclass implements this to store the controller and schedule a rebind; null is accepted
   * and leaves the clickable views without listeners.
   */
  public abstract void setSaveCtl(@Nullable SaveViewController saveCtl);

  @Nullable
  public SaveViewController getSaveCtl() {
    return mSaveCtl;
  }

  /**
   * Inflates save_view with the default binding component; with attachToRoot false, root only
   * supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static SaveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component; it hands the save_view layout id to inflateInternal, which
   * inflates the layout and returns the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static SaveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SaveViewBinding>inflateInternal(inflater, R.layout.save_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the default component.
   */
  @NonNull
  public static SaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent-less variant with an explicit component; because root is null, no parent layout
   * parameters are applied to the inflated view.
   */
  @Deprecated
  @NonNull
  public static SaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SaveViewBinding>inflateInternal(inflater, R.layout.save_view, null, false, component);
  }

  /**
   * Builds a binding over a view already inflated from save_view, using the default component.
   */
  public static SaveViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the library bind with the save_view layout id and casts the result, so the view
   * is expected to come from that layout.
   */
  @Deprecated
  public static SaveViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SaveViewBinding)bind(component, view, R.layout.save_view);
  }
}
