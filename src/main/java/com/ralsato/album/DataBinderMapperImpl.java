package com.ralsato.album;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsato.album.databinding.ActivityAlbumBindingImpl;
import com.ralsato.album.databinding.ActivityNewMaterialBindingImpl;
import com.ralsato.album.databinding.FragmentAlbumBindingImpl;
import com.ralsato.album.databinding.FragmentColorBindingImpl;
import com.ralsato.album.databinding.ItemAlbumFolderBindingImpl;
import com.ralsato.album.databinding.ItemAlbumImgBindingImpl;
import com.ralsato.album.databinding.ItemCameraBindingImpl;
import com.ralsato.album.databinding.ItemImageListBindingImpl;
import com.ralsato.album.databinding.LayoutImageListItemHeadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The album module's mapper: finds the binding of each of its data binding layouts by the root
 * view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a case number from 1 to 9; 0 (absent) means "not a layout of this
   * module".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    layoutIds.put(R.layout.activity_album, 1);
    layoutIds.put(R.layout.activity_new_material, 2);
    layoutIds.put(R.layout.fragment_album, 3);
    layoutIds.put(R.layout.fragment_color, 4);
    layoutIds.put(R.layout.item_album_folder, 5);
    layoutIds.put(R.layout.item_album_img, 6);
    layoutIds.put(R.layout.item_camera, 7);
    layoutIds.put(R.layout.item_image_list, 8);
    layoutIds.put(R.layout.layout_image_list_item_head, 9);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralsato.common_ui.DataBinderMapperImpl());
    result.add(new com.ralsato.common_utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int brId) {
    return (String) InnerBrLookup.sKeys.get(brId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_album_0".equals(tag)) {
            return new ActivityAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_new_material_0".equals(tag)) {
            return new ActivityNewMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_material is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_color_0".equals(tag)) {
            return new FragmentColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_album_folder_0".equals(tag)) {
            return new ItemAlbumFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_folder is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_album_img_0".equals(tag)) {
            return new ItemAlbumImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_img is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_camera_0".equals(tag)) {
            return new ItemCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_camera is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_image_list_0".equals(tag)) {
            return new ItemImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_list is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/layout_image_list_item_head_0".equals(tag)) {
            return new LayoutImageListItemHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_list_item_head is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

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

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(2, "bean");
      sKeys.put(3, "controller");
      sKeys.put(4, "ctl");
      sKeys.put(5, "data");
      sKeys.put(6, "dialog");
      sKeys.put(7, "folder");
      sKeys.put(8, "fragment");
      sKeys.put(9, "idType");
      sKeys.put(10, "image");
      sKeys.put(11, "imageBean");
      sKeys.put(12, "registerMode");
      sKeys.put(13, "saveCtl");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_new_material_0", R.layout.activity_new_material);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_color_0", R.layout.fragment_color);
      sKeys.put("layout/item_album_folder_0", R.layout.item_album_folder);
      sKeys.put("layout/item_album_img_0", R.layout.item_album_img);
      sKeys.put("layout/item_camera_0", R.layout.item_camera);
      sKeys.put("layout/item_image_list_0", R.layout.item_image_list);
      sKeys.put("layout/layout_image_list_item_head_0", R.layout.layout_image_list_item_head);
    }
  }
}
