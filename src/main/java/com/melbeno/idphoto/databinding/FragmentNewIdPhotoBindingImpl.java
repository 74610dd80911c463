// Data binding implementation of layout fragment_new_id_photo.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class FragmentNewIdPhotoBindingImpl extends FragmentNewIdPhotoBinding {
  private static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"layout_controller_bottom"}, new int[] {11}, new int[] {R.layout.layout_controller_bottom});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_id_top, 1);
    sViewsWithIds.put(R.id.fl_ad_container, 2);
    sViewsWithIds.put(R.id.id_photo_view, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.rl_id_center, 5);
    sViewsWithIds.put(R.id.rv_controller, 6);
    sViewsWithIds.put(R.id.siv_reset, 7);
    sViewsWithIds.put(R.id.tv_save, 8);
    sViewsWithIds.put(R.id.siv_undo, 9);
    sViewsWithIds.put(R.id.siv_redo, 10);
  }

  public FragmentNewIdPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentNewIdPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.melbeno.idphoto.widget.AdWrapperLayout) bindings[2]
        , (com.melbeno.idphoto.widget.idphoto.IDPhotoView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.ralsato.common_ui.selection.SelImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.ralsato.common_ui.selection.SelImageView) bindings[9]
        , (com.ralsato.common_ui.selection.SelImageView) bindings[10]
        , (com.melbeno.idphoto.databinding.LayoutControllerBottomBinding) bindings[11]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    executeBindingsOn(bottomControllerLayout);
  }
}
