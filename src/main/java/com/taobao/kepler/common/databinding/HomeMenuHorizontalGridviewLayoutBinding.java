/*
 * Binds the home_menu_horizontal_gridview_layout layout, a LinearLayout root with a MyRecyclerView
 * under the gridview id. inflate creates the tree and passes it to bind. bind finds that view and
 * returns it with the root, or throws naming the id when it is missing.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.ui.view.MyRecyclerView;

public final class HomeMenuHorizontalGridviewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up through ViewIds.gridview, a different constant from the ViewIds.gridView used for
   * the other grid layout.
   */
  @NonNull
  public final MyRecyclerView gridview;

  public HomeMenuHorizontalGridviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyRecyclerView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuHorizontalGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached, with only its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuHorizontalGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.home_menu_horizontal_gridview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuHorizontalGridviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.gridview;
      MyRecyclerView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new HomeMenuHorizontalGridviewLayoutBinding((LinearLayout) rootView, gridview);
    }
    // id is gridview here, the single required child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
