/*
 * Data-binding mapper for three layouts. It maps a layout resource id to a small local index,
 * checks the root view's tag against the expected tag and creates the matching binding class.
 * INTERNAL_LAYOUT_ID_LOOKUP serves getDataBinder, InnerLayoutIdLookup maps tags back to layout ids
 * for getLayoutId, and InnerBrLookup maps binding ids to names. collectDependencies chains the
 * base-adapters mapper so its bindings are resolved as well.
 */
package com.taobao.kepler.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.taobao.kepler.common.databinding.ProgressDialogLayoutBindingImpl;
import com.taobao.kepler.common.databinding.ToolbarBreadcrumbsLayoutBindingImpl;
import com.taobao.kepler.common.databinding.ToolbarH5LayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_PROGRESSDIALOGLAYOUT = 1;

  private static final int LAYOUT_TOOLBARBREADCRUMBSLAYOUT = 2;

  private static final int LAYOUT_TOOLBARH5LAYOUT = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.progress_dialog_layout, LAYOUT_PROGRESSDIALOGLAYOUT);

    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.toolbar_breadcrumbs_layout, LAYOUT_TOOLBARBREADCRUMBSLAYOUT);

    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.toolbar_h5_layout, LAYOUT_TOOLBARH5LAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id outside the three gives 0, skips the switch and ends in a null return, leaving
    // the layout to other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A view whose tag does not match the one expected for its layout id is rejected with
      // IllegalArgumentException rather than bound with the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_PROGRESSDIALOGLAYOUT: {
          if ("layout/progress_dialog_layout_0".equals(tag)) {
            return new ProgressDialogLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for progress_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARBREADCRUMBSLAYOUT: {
          if ("layout/toolbar_breadcrumbs_layout_0".equals(tag)) {
            return new ToolbarBreadcrumbsLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_breadcrumbs_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARH5LAYOUT: {
          if ("layout/toolbar_h5_layout_0".equals(tag)) {
            return new ToolbarH5LayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_h5_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // None of the three layouts is handled for multiple root views, so after the tag check this
    // always returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is mapped to the name "_all".
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/progress_dialog_layout_0", LayoutIds.progress_dialog_layout);
      sKeys.put("layout/toolbar_breadcrumbs_layout_0", LayoutIds.toolbar_breadcrumbs_layout);
      sKeys.put("layout/toolbar_h5_layout_0", LayoutIds.toolbar_h5_layout);
    }
  }
}
