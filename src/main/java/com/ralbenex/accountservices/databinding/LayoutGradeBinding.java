// Data binding class of layout layout_grade (written like the generated ones; see stubs/androidx/databinding).
package com.ralbenex.accountservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutGradeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgasIvClose;

  @NonNull
  public final android.widget.TextView bgasTvTitleGrade;

  @NonNull
  public final android.widget.LinearLayout bgasLlStar;

  @NonNull
  public final android.widget.TextView bgasTvLike;

  @NonNull
  public final android.widget.TextView bgasTvNoLike;

  @NonNull
  public final android.widget.TextView bgasTvTalkLater;

  protected LayoutGradeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgasIvClose, android.widget.TextView bgasTvTitleGrade, android.widget.LinearLayout bgasLlStar, android.widget.TextView bgasTvLike, android.widget.TextView bgasTvNoLike, android.widget.TextView bgasTvTalkLater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasIvClose = bgasIvClose;
    this.bgasTvTitleGrade = bgasTvTitleGrade;
    this.bgasLlStar = bgasLlStar;
    this.bgasTvLike = bgasTvLike;
    this.bgasTvNoLike = bgasTvNoLike;
    this.bgasTvTalkLater = bgasTvTalkLater;
  }

  @NonNull
  public static LayoutGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutGradeBinding>inflateInternal(inflater, com.ralbenex.accountservices.R.layout.layout_grade, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutGradeBinding bind(@NonNull View view) {
    return (LayoutGradeBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.ralbenex.accountservices.R.layout.layout_grade);
  }
}
