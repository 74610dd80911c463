/*
 * Holds typed references to the views of the fragment_new_id_photo_save_new_type layout, plus two
 * bindable variables: an id type and a NewIDPhotoSaveFragment controller. Callers get an instance
 * through the static inflate or bind methods. These pass the layout resource to ViewDataBinding
 * and return the concrete subclass it builds. That subclass's constructor finds each view and
 * feeds it into the protected constructor here, which stores it in a final field. The two
 * variables are written through abstract setters that the subclass implements, and the getters
 * return them unchanged.
 */
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbeno.idphoto.R;
import com.melbeno.idphoto.ui.fragment.NewIDPhotoSaveFragment;
import com.melbeno.idphoto.ui.fragment.SaveIDType;
import com.melbeno.idphoto.widget.AdWrapperLayout;
import com.melbeno.idphoto.widget.CardImageView;
import com.melbeno.idphoto.widget.MeasureCardImageView;

/**
 * Abstract because the variable setters and the rebinding logic live in the subclass; this class
 * only stores views and variables.
 */
public abstract class FragmentNewIdPhotoSaveNewTypeBinding extends ViewDataBinding {
  /**
   * Root container of the layout; the subclass fills it from bindings index 0.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clVipJumper;

  @NonNull
  public final ConstraintLayout cstrTop1;

  @NonNull
  public final ConstraintLayout cstrTop10;

  @NonNull
  public final LinearLayout cstrTop2;

  @NonNull
  public final ConstraintLayout cstrTop3;

  @NonNull
  public final AdWrapperLayout flAdContainer;

  @NonNull
  public final FrameLayout flInteraction;

  @NonNull
  public final LinearLayout glPp;

  @NonNull
  public final ImageView imageView4;

  /**
   * Back button, and the only view the subclass attaches a click listener to; a click calls pop on
   * the controller when one is set.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final CardImageView ivPrintFormat;

  @NonNull
  public final MeasureCardImageView ivSingleFormat;

  @NonNull
  public final LinearLayout llIdSaveBg;

  @NonNull
  public final RelativeLayout llIdSaveCloth;

  @NonNull
  public final RelativeLayout llIdSaveHd;

  @NonNull
  public final LinearLayout llPayTemp;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvClothPrice;

  @NonNull
  public final TextView tvHdPrice;

  @NonNull
  public final TextView tvIdSaveHdPx;

  @NonNull
  public final TextView tvIdSaveHdTitle;

  @NonNull
  public final TextView tvIdSaveOfficialMm;

  @NonNull
  public final TextView tvIdSaveOfficialPx;

  @NonNull
  public final FrameLayout tvIdSavePay;

  @NonNull
  public final TextView tvIdSaveSize;

  @NonNull
  public final TextView tvNoCloth;

  @NonNull
  public final TextView tvNoHd;

  @NonNull
  public final TextView tvPurchases;

  @NonNull
  public final TextView tvSaveTimes;

  @NonNull
  public final TextView tvSaveTotalPrice;

  @NonNull
  public final TextView tvSaveTotalPrice1;

  @NonNull
  public final TextView tvSixPrice;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view2;

  /**
   * Written by setIdType and returned by getIdType; null until a value is set.
   */
  @Bindable
  protected SaveIDType mIdType;

  /**
   * The back-button handler reads this at click time; while it is null, clicks do nothing.
   */
  @Bindable
  protected NewIDPhotoSaveFragment mController;

  /**
   * Receives views the subclass has already located, in a fixed parameter order, and assigns each
   * to the field of the same name. Among the many TextView parameters, a swapped argument still
   * compiles but binds the wrong view, so the caller's order must match this list exactly.
   */
  protected FragmentNewIdPhotoSaveNewTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ConstraintLayout clVipJumper,
      ConstraintLayout cstrTop1, ConstraintLayout cstrTop10, LinearLayout cstrTop2,
      ConstraintLayout cstrTop3, AdWrapperLayout flAdContainer, FrameLayout flInteraction,
      LinearLayout glPp, ImageView imageView4, ImageView ivBack, ImageView ivHome,
      CardImageView ivPrintFormat, MeasureCardImageView ivSingleFormat, LinearLayout llIdSaveBg,
      RelativeLayout llIdSaveCloth, RelativeLayout llIdSaveHd, LinearLayout llPayTemp,
      NestedScrollView nestedScrollView, RelativeLayout relativeLayout2, TextView textView11,
      TextView textView15, TextView textView17, TextView textView2, TextView textView3,
      TextView textView50, TextView tvAlbum, TextView tvClothPrice, TextView tvHdPrice,
      TextView tvIdSaveHdPx, TextView tvIdSaveHdTitle, TextView tvIdSaveOfficialMm,
      TextView tvIdSaveOfficialPx, FrameLayout tvIdSavePay, TextView tvIdSaveSize,
      TextView tvNoCloth, TextView tvNoHd, TextView tvPurchases, TextView tvSaveTimes,
      TextView tvSaveTotalPrice, TextView tvSaveTotalPrice1, TextView tvSixPrice, TextView tvSubs,
      TextView tvTitle, View view2) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.clVipJumper = clVipJumper;
    this.cstrTop1 = cstrTop1;
    this.cstrTop10 = cstrTop10;
    this.cstrTop2 = cstrTop2;
    this.cstrTop3 = cstrTop3;
    this.flAdContainer = flAdContainer;
    this.flInteraction = flInteraction;
    this.glPp = glPp;
    this.imageView4 = imageView4;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivPrintFormat = ivPrintFormat;
    this.ivSingleFormat = ivSingleFormat;
    this.llIdSaveBg = llIdSaveBg;
    this.llIdSaveCloth = llIdSaveCloth;
    this.llIdSaveHd = llIdSaveHd;
    this.llPayTemp = llPayTemp;
    this.nestedScrollView = nestedScrollView;
    this.relativeLayout2 = relativeLayout2;
    this.textView11 = textView11;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView50 = textView50;
    this.tvAlbum = tvAlbum;
    this.tvClothPrice = tvClothPrice;
    this.tvHdPrice = tvHdPrice;
    this.tvIdSaveHdPx = tvIdSaveHdPx;
    this.tvIdSaveHdTitle = tvIdSaveHdTitle;
    this.tvIdSaveOfficialMm = tvIdSaveOfficialMm;
    this.tvIdSaveOfficialPx = tvIdSaveOfficialPx;
    this.tvIdSavePay = tvIdSavePay;
    this.tvIdSaveSize = tvIdSaveSize;
    this.tvNoCloth = tvNoCloth;
    this.tvNoHd = tvNoHd;
    this.tvPurchases = tvPurchases;
    this.tvSaveTimes = tvSaveTimes;
    this.tvSaveTotalPrice = tvSaveTotalPrice;
    this.tvSaveTotalPrice1 = tvSaveTotalPrice1;
    this.tvSixPrice = tvSixPrice;
    this.tvSubs = tvSubs;
    this.tvTitle = tvTitle;
    this.view2 = view2;
  }

  /**
   * Implemented by the subclass, which decides whether setting the value schedules a rebind.
   */
  public abstract void setIdType(@Nullable SaveIDType idType);

  @Nullable
  public SaveIDType getIdType() {
    return mIdType;
  }

  /**
   * Implemented by the subclass, which marks the controller dirty and requests a rebind.
   */
  public abstract void setController(@Nullable NewIDPhotoSaveFragment controller);

  @Nullable
  public NewIDPhotoSaveFragment getController() {
    return mController;
  }

  /**
   * Uses the process-wide default binding component; attachToRoot follows LayoutInflater rules,
   * adding the inflated view to root when true.
   */
  @NonNull
  public static FragmentNewIdPhotoSaveNewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewIdPhotoSaveNewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding matched to it, typed
    // through the generic parameter.
    return ViewDataBinding.<FragmentNewIdPhotoSaveNewTypeBinding>inflateInternal(inflater, R.layout.fragment_new_id_photo_save_new_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params of the root element are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentNewIdPhotoSaveNewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewIdPhotoSaveNewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false leaves the new view detached; the caller must
    // add it to a container.
    return ViewDataBinding.<FragmentNewIdPhotoSaveNewTypeBinding>inflateInternal(inflater, R.layout.fragment_new_id_photo_save_new_type, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static FragmentNewIdPhotoSaveNewTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewIdPhotoSaveNewTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for this layout id; the cast assumes
    // the result is of this type.
    return (FragmentNewIdPhotoSaveNewTypeBinding)bind(component, view, R.layout.fragment_new_id_photo_save_new_type);
  }
}
