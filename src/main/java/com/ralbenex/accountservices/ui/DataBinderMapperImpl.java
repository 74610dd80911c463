// Data binding mapper of com.ralbenex.accountservices.ui: its layouts and their binding classes.
package com.ralbenex.accountservices.ui;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    layoutIds.put(R.layout.bgas_activity_login, 1);
    layoutIds.put(R.layout.bgas_activity_mem, 2);
    layoutIds.put(R.layout.bgas_activity_setting, 3);
    layoutIds.put(R.layout.bgas_activity_uninstall_menu, 4);
    layoutIds.put(R.layout.bgas_activity_use_rcenter, 5);
    layoutIds.put(R.layout.bgas_fragment_bind_phone, 6);
    layoutIds.put(R.layout.bgas_fragment_first_forget_pd, 7);
    layoutIds.put(R.layout.bgas_fragment_first_login, 8);
    layoutIds.put(R.layout.bgas_fragment_frist_password_login, 9);
    layoutIds.put(R.layout.bgas_fragment_frist_verification, 10);
    layoutIds.put(R.layout.bgas_fragment_update_phone, 11);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int brId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1:
          if ("layout/bgas_activity_login_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_activity_login is invalid. Received: " + tag);
        case 2:
          if ("layout/bgas_activity_mem_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasActivityMemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_activity_mem is invalid. Received: " + tag);
        case 3:
          if ("layout/bgas_activity_setting_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_activity_setting is invalid. Received: " + tag);
        case 4:
          if ("layout/bgas_activity_uninstall_menu_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasActivityUninstallMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_activity_uninstall_menu is invalid. Received: " + tag);
        case 5:
          if ("layout/bgas_activity_use_rcenter_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasActivityUseRcenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_activity_use_rcenter is invalid. Received: " + tag);
        case 6:
          if ("layout/bgas_fragment_bind_phone_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_bind_phone is invalid. Received: " + tag);
        case 7:
          if ("layout/bgas_fragment_first_forget_pd_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentFirstForgetPdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_first_forget_pd is invalid. Received: " + tag);
        case 8:
          if ("layout/bgas_fragment_first_login_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentFirstLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_first_login is invalid. Received: " + tag);
        case 9:
          if ("layout/bgas_fragment_frist_password_login_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentFristPasswordLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_frist_password_login is invalid. Received: " + tag);
        case 10:
          if ("layout/bgas_fragment_frist_verification_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentFristVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_frist_verification is invalid. Received: " + tag);
        case 11:
          if ("layout/bgas_fragment_update_phone_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentUpdatePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_update_phone is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags read "layout/<name>_0": the layout of that name, when it is one of this module's.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    try {
      int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return layoutIds.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }
}
