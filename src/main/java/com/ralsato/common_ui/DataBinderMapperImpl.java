/*
 * Maps layout resource ids and view tags to this module's binding classes, so a binding object can
 * be built for an inflated view. layoutIds turns a resource id into a local index from 1 to 13.
 * getDataBinder switches on that index, checks that the root view's tag names the same layout, and
 * constructs the matching binding. getLayoutId goes from a tag string back to the resource id, and
 * convertBrIdToString turns a variable id into its name. collectDependencies returns the mappers
 * of two further modules alongside this one.
 */
package com.ralsato.common_ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsato.common_ui.databinding.ActivityCameraBindingImpl;
import com.ralsato.common_ui.databinding.CtlAiCutoutBindingImpl;
import com.ralsato.common_ui.databinding.DialogItemBindingImpl;
import com.ralsato.common_ui.databinding.DialogShareAppBindingImpl;
import com.ralsato.common_ui.databinding.DialogShareOrVipBindingImpl;
import com.ralsato.common_ui.databinding.DialogSuperBindingImpl;
import com.ralsato.common_ui.databinding.IncludeShareUpgradeBindingImpl;
import com.ralsato.common_ui.databinding.ItemSplitTypeBindingImpl;
import com.ralsato.common_ui.databinding.PaletteViewBindingImpl;
import com.ralsato.common_ui.databinding.PhotographHeadViewBindingImpl;
import com.ralsato.common_ui.databinding.PhotographPictureViewBindingImpl;
import com.ralsato.common_ui.databinding.PhotographVideoViewBindingImpl;
import com.ralsato.common_ui.databinding.SaveViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup is keyed on the layout resource id; the values 1 to 13 in layoutIds serve only as
 * switch labels and must match the cases in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(13);

  static {
    // Each layout appears once here; a new layout needs an entry here, a case in getDataBinder and
    // a tag in InnerLayoutIdLookup.
    layoutIds.put(R.layout.activity_camera, 1);
    layoutIds.put(R.layout.ctl_ai_cutout, 2);
    layoutIds.put(R.layout.dialog_item, 3);
    layoutIds.put(R.layout.dialog_share_app, 4);
    layoutIds.put(R.layout.dialog_share_or_vip, 5);
    layoutIds.put(R.layout.dialog_super, 6);
    layoutIds.put(R.layout.include_share_upgrade, 7);
    layoutIds.put(R.layout.item_split_type, 8);
    layoutIds.put(R.layout.palette_view, 9);
    layoutIds.put(R.layout.photograph__picture_view, 10);
    layoutIds.put(R.layout.photograph__video_view, 11);
    layoutIds.put(R.layout.photograph_head_view, 12);
    layoutIds.put(R.layout.save_view, 13);
  }

  /**
   * Each call returns a new list holding the base adapters mapper and the common_utils mapper, so
   * bindings and variable names defined there are reachable too.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralsato.common_utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the name for a variable id in InnerBrLookup; an id with no entry, such as 2 for bean,
   * yields null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int brId) {
    return (String) InnerBrLookup.sKeys.get(brId);
  }

  /**
   * Builds the binding for a single root view: for example, R.layout.dialog_item maps to 3, case 3
   * sees the tag layout/dialog_item_0, and a new DialogItemBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout not in the table, which skips straight to the null
    // return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a missing tag there is an error rather than a
      // null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its own layout; a view tagged for another layout
      // throws IllegalArgumentException instead of being bound with the wrong class.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/ctl_ai_cutout_0".equals(tag)) {
            return new CtlAiCutoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ctl_ai_cutout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_item_0".equals(tag)) {
            return new DialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_share_app_0".equals(tag)) {
            return new DialogShareAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_app is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_share_or_vip_0".equals(tag)) {
            return new DialogShareOrVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_or_vip is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_super_0".equals(tag)) {
            return new DialogSuperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_super is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/include_share_upgrade_0".equals(tag)) {
            return new IncludeShareUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_share_upgrade is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_split_type_0".equals(tag)) {
            return new ItemSplitTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_split_type is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/palette_view_0".equals(tag)) {
            return new PaletteViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for palette_view is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/photograph__picture_view_0".equals(tag)) {
            return new PhotographPictureViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photograph__picture_view is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/photograph__video_view_0".equals(tag)) {
            return new PhotographVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photograph__video_view is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/photograph_head_view_0".equals(tag)) {
            return new PhotographHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photograph_head_view is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/save_view_0".equals(tag)) {
            return new SaveViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for save_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, because every index from 1 to 13 has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Converts a view tag to its layout resource id and returns 0 for a null or unlisted tag; for
   * example, layout/save_view_0 gives R.layout.save_view.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Used for layouts with several root views. Only views[0] is inspected, and the result is null
   * for every layout, listed or not, once the tag check passes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Names for variable ids, held in a nested class so the table is built on the first call to
   * convertBrIdToString; it has entries for four of the ids declared in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(4, "ctl");
      sKeys.put(13, "saveCtl");
    }
  }

  /**
   * Tag-to-resource table for getLayoutId; each key is also the tag accepted by the matching case
   * in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/ctl_ai_cutout_0", R.layout.ctl_ai_cutout);
      sKeys.put("layout/dialog_item_0", R.layout.dialog_item);
      sKeys.put("layout/dialog_share_app_0", R.layout.dialog_share_app);
      sKeys.put("layout/dialog_share_or_vip_0", R.layout.dialog_share_or_vip);
      sKeys.put("layout/dialog_super_0", R.layout.dialog_super);
      sKeys.put("layout/include_share_upgrade_0", R.layout.include_share_upgrade);
      sKeys.put("layout/item_split_type_0", R.layout.item_split_type);
      sKeys.put("layout/palette_view_0", R.layout.palette_view);
      sKeys.put("layout/photograph__picture_view_0", R.layout.photograph__picture_view);
      sKeys.put("layout/photograph__video_view_0", R.layout.photograph__video_view);
      sKeys.put("layout/photograph_head_view_0", R.layout.photograph_head_view);
      sKeys.put("layout/save_view_0", R.layout.save_view);
    }
  }
}
