// Data binding implementation of layout fragment_new_id_photo_setting.
package com.melbeno.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melbeno.idphoto.R;

public class FragmentNewIdPhotoSettingBindingImpl extends FragmentNewIdPhotoSettingBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_banner_setting, 1);
    sViewsWithIds.put(R.id.fl_banner_setting_2, 2);
    sViewsWithIds.put(R.id.fl_banner_setting_3, 3);
    sViewsWithIds.put(R.id.iv_id_photo_back, 4);
    sViewsWithIds.put(R.id.rl_id_photo_about_us, 5);
    sViewsWithIds.put(R.id.rl_id_photo_contact_us, 6);
    sViewsWithIds.put(R.id.rl_id_photo_privacy, 7);
    sViewsWithIds.put(R.id.rl_id_photo_purchase_agreement, 8);
    sViewsWithIds.put(R.id.rl_id_photo_user_agreement, 9);
  }

  public FragmentNewIdPhotoSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FragmentNewIdPhotoSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[9]);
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
  }
}
