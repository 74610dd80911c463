/*
 * Gives typed access to the list, back image and title views of R.layout.fragment_color, plus a
 * ColorFragment held as a bindable variable. The inflate and bind overloads route through
 * DataBindingUtil's default component into ViewDataBinding with this layout id. Setting the
 * fragment is left to a subclass, which must store it in mFragment for getFragment to return it.
 */
package com.ralsato.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.album.R;
import com.ralsato.album.ColorFragment;

public abstract class FragmentColorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only through the subclass's setFragment. It is null until a fragment is set, and
   * getFragment returns it unchanged.
   */
  @Bindable
  protected ColorFragment mFragment;

  /**
   * The three views come from the subclass's own lookup, in the order list, back image, title.
   */
  public FragmentColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView colorList, ImageView ivBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorList = colorList;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  public abstract void setFragment(@Nullable ColorFragment fragment);

  @Nullable
  public ColorFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentColorBinding>inflateInternal(inflater, R.layout.fragment_color, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentColorBinding>inflateInternal(inflater, R.layout.fragment_color, null, false, component);
  }

  public static FragmentColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_color inflation, or the returned binding will not
    // match this class.
    return (FragmentColorBinding)bind(component, view, R.layout.fragment_color);
  }
}
