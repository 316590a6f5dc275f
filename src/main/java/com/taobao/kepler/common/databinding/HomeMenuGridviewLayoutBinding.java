/*
 * Binds the home_menu_gridview_layout layout, a RelativeLayout root with a
 * GridViewWithHeaderAndFooter under the gridView id. inflate builds the tree and passes it to
 * bind. bind finds the grid and returns it with the root, or throws a NullPointerException naming
 * the id if it is absent.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public final class HomeMenuGridviewLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the library's grid class, so a view of another type under gridView makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final GridViewWithHeaderAndFooter gridView;

  public HomeMenuGridviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull GridViewWithHeaderAndFooter gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuGridviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView below when asked.
    View root = inflater.inflate(LayoutIds.home_menu_gridview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuGridviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.gridView;
      GridViewWithHeaderAndFooter gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // ClassCastException if the root is not a RelativeLayout.
      return new HomeMenuGridviewLayoutBinding((RelativeLayout) rootView, gridView);
    }
    // Only the gridView lookup can break out, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
