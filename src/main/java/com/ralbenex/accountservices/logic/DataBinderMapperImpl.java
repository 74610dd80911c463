// Data binding mapper of com.ralbenex.accountservices.logic: its layouts and their binding classes.
package com.ralbenex.accountservices.logic;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.bgas_dialog_choose_paymethod, 1);
    layoutIds.put(R.layout.bgas_dialog_hw_login, 2);
    layoutIds.put(R.layout.bgas_dialog_mem_protocol, 3);
    layoutIds.put(R.layout.bgas_dialog_privacy, 4);
    layoutIds.put(R.layout.bgas_dialog_update_install, 5);
    layoutIds.put(R.layout.bgas_sub_agreement_webload_layout, 6);
    layoutIds.put(R.layout.bgas_sub_description_google, 7);
    layoutIds.put(R.layout.bgas_update_dialog, 8);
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
          if ("layout/bgas_dialog_choose_paymethod_0".equals(tag)) {
            return new com.ralbenex.accountservices.logic.databinding.BgasDialogChoosePaymethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_dialog_choose_paymethod is invalid. Received: " + tag);
        case 2:
          if ("layout/bgas_dialog_hw_login_0".equals(tag)) {
            return new com.ralbenex.accountservices.logic.databinding.BgasDialogHwLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_dialog_hw_login is invalid. Received: " + tag);
        case 3:
          if ("layout/bgas_dialog_mem_protocol_0".equals(tag)) {
            return new com.ralbenex.accountservices.logic.databinding.BgasDialogMemProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_dialog_mem_protocol is invalid. Received: " + tag);
        case 4:
          if ("layout/bgas_dialog_privacy_0".equals(tag)) {
            return new com.ralbenex.accountservices.logic.databinding.BgasDialogPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_dialog_privacy is invalid. Received: " + tag);
        case 5:
          if ("layout/bgas_dialog_update_install_0".equals(tag)) {
            return new com.ralbenex.accountservices.logic.databinding.BgasDialogUpdateInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_dialog_update_install is invalid. Received: " + tag);
        case 6:
          if ("layout/bgas_sub_agreement_webload_layout_0".equals(tag)) {
            return new com.ralbenex.accountservices.logic.databinding.BgasSubAgreementWebloadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_sub_agreement_webload_layout is invalid. Received: " + tag);
        case 7:
          if ("layout/bgas_sub_description_google_0".equals(tag)) {
            return new com.ralbenex.accountservices.logic.databinding.BgasSubDescriptionGoogleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_sub_description_google is invalid. Received: " + tag);
        case 8:
          if ("layout/bgas_update_dialog_0".equals(tag)) {
            return new com.ralbenex.accountservices.logic.databinding.BgasUpdateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_update_dialog is invalid. Received: " + tag);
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
