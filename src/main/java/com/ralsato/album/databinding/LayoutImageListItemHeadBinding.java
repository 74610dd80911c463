/*
 * Declares the data-binding type for layout_image_list_item_head. It holds six view fields plus
 * one bindable ImageCateBean variable. The static inflate and bind overloads supply
 * DataBindingUtil's default binding component when none is given, and delegate to
 * ViewDataBinding's inflateInternal or bind for this layout id, casting the result to this type.
 * setImageBean is abstract, so a subclass decides how a new bean is stored and when the views are
 * refreshed.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsato.album.R;
import com.ralsato.common_ui.autofit.AutoFitTextView;

import album.bean.ImageCateBean;

public abstract class LayoutImageListItemHeadBinding extends ViewDataBinding {
  @NonNull
  public final AutoFitTextView albumItemAllPhoto;

  @NonNull
  public final TextView albumItemBubble;

  @NonNull
  public final AutoFitTextView albumItemHeadTitle;

  @NonNull
  public final AutoFitTextView albumItemMore;

  @NonNull
  public final AutoFitTextView albumItemMultipleChoice;

  @NonNull
  public final Guideline guideLineCenter;

  /**
   * This is the bindable variable that getImageBean returns. Among the shown code, only the
   * subclass's setImageBean writes it.
   */
  @Bindable
  protected ImageCateBean mImageBean;

  /**
   * Passes the binding component, root view and count of observed local fields to ViewDataBinding,
   * then stores the given views unchanged in the final fields.
   */
  public LayoutImageListItemHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoFitTextView albumItemAllPhoto, TextView albumItemBubble, AutoFitTextView albumItemHeadTitle,
      AutoFitTextView albumItemMore, AutoFitTextView albumItemMultipleChoice,
      Guideline guideLineCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumItemAllPhoto = albumItemAllPhoto;
    this.albumItemBubble = albumItemBubble;
    this.albumItemHeadTitle = albumItemHeadTitle;
    this.albumItemMore = albumItemMore;
    this.albumItemMultipleChoice = albumItemMultipleChoice;
    this.guideLineCenter = guideLineCenter;
  }

  /**
   * setVariable routes the imageBean variable id here. Implementations are expected to store the
   * bean and schedule a rebind of the head views.
   */
  public abstract void setImageBean(@Nullable ImageCateBean imageBean);

  @Nullable
  public ImageCateBean getImageBean() {
    return mImageBean;
  }

  @NonNull
  public static LayoutImageListItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the no-parent overload that takes a component, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutImageListItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageListItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through data binding, and the explicit type argument
    // gives the return value its type.
    return ViewDataBinding.<LayoutImageListItemHeadBinding>inflateInternal(inflater, R.layout.layout_image_list_item_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutImageListItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutImageListItemHeadBinding>inflateInternal(inflater, R.layout.layout_image_list_item_head, null, false, component);
  }

  public static LayoutImageListItemHeadBinding bind(@NonNull View view) {
    // Delegates with the default component, so callers that never set one get the app-wide
    // default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImageListItemHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind is given the layout id so it can produce the binding for that
    // layout. The result is cast because the method returns the general binding type.
    return (LayoutImageListItemHeadBinding)bind(component, view, R.layout.layout_image_list_item_head);
  }
}
