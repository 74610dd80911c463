// Data binding class of layout fragment_new_id_photo_search (written like the generated ones; see stubs/androidx/databinding).
package com.melbeno.idphoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewIdPhotoSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etIdphotoSearch;

  @NonNull
  public final android.widget.ImageView ivIdphotoBack;

  @NonNull
  public final android.widget.RelativeLayout linearLayout8;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearchResult;

  @NonNull
  public final android.widget.LinearLayout searchView;

  @NonNull
  public final android.widget.TextView textView4;

  @NonNull
  public final android.widget.TextView tvIdphotoSearchSampleDoctor;

  @NonNull
  public final android.widget.TextView tvIdphotoSearchSampleDrive;

  @NonNull
  public final android.widget.TextView tvIdphotoSearchSampleHealth;

  @NonNull
  public final android.widget.TextView tvIdphotoSearchSampleId;

  @NonNull
  public final android.widget.TextView tvIdphotoSearchSampleMandarin;

  @NonNull
  public final android.widget.TextView tvIdphotoSearchSampleMarriage;

  @NonNull
  public final android.widget.TextView tvIdphotoSearchSampleNcee;

  @NonNull
  public final android.widget.TextView tvIdphotoSearchSampleOne;

  @NonNull
  public final android.widget.TextView tvIdphotoSearchSampleTeacher;

  @NonNull
  public final android.widget.TextView tvIdphotoSearchSampleTwo;

  protected FragmentNewIdPhotoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etIdphotoSearch, android.widget.ImageView ivIdphotoBack, android.widget.RelativeLayout linearLayout8, androidx.recyclerview.widget.RecyclerView rvSearchResult, android.widget.LinearLayout searchView, android.widget.TextView textView4, android.widget.TextView tvIdphotoSearchSampleDoctor, android.widget.TextView tvIdphotoSearchSampleDrive, android.widget.TextView tvIdphotoSearchSampleHealth, android.widget.TextView tvIdphotoSearchSampleId, android.widget.TextView tvIdphotoSearchSampleMandarin, android.widget.TextView tvIdphotoSearchSampleMarriage, android.widget.TextView tvIdphotoSearchSampleNcee, android.widget.TextView tvIdphotoSearchSampleOne, android.widget.TextView tvIdphotoSearchSampleTeacher, android.widget.TextView tvIdphotoSearchSampleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etIdphotoSearch = etIdphotoSearch;
    this.ivIdphotoBack = ivIdphotoBack;
    this.linearLayout8 = linearLayout8;
    this.rvSearchResult = rvSearchResult;
    this.searchView = searchView;
    this.textView4 = textView4;
    this.tvIdphotoSearchSampleDoctor = tvIdphotoSearchSampleDoctor;
    this.tvIdphotoSearchSampleDrive = tvIdphotoSearchSampleDrive;
    this.tvIdphotoSearchSampleHealth = tvIdphotoSearchSampleHealth;
    this.tvIdphotoSearchSampleId = tvIdphotoSearchSampleId;
    this.tvIdphotoSearchSampleMandarin = tvIdphotoSearchSampleMandarin;
    this.tvIdphotoSearchSampleMarriage = tvIdphotoSearchSampleMarriage;
    this.tvIdphotoSearchSampleNcee = tvIdphotoSearchSampleNcee;
    this.tvIdphotoSearchSampleOne = tvIdphotoSearchSampleOne;
    this.tvIdphotoSearchSampleTeacher = tvIdphotoSearchSampleTeacher;
    this.tvIdphotoSearchSampleTwo = tvIdphotoSearchSampleTwo;
  }

  @NonNull
  public static FragmentNewIdPhotoSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNewIdPhotoSearchBinding>inflateInternal(inflater, com.melbeno.idphoto.R.layout.fragment_new_id_photo_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewIdPhotoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNewIdPhotoSearchBinding bind(@NonNull View view) {
    return (FragmentNewIdPhotoSearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.melbeno.idphoto.R.layout.fragment_new_id_photo_search);
  }
}
