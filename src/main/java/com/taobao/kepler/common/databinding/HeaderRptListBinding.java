/*
 * Binds the header_rpt_list layout, a LinearLayout root holding a fixed area, a "more" image with
 * its frame, a SyncedHorizontalScrollView, a title container and a split view. inflate produces
 * the tree and passes it to bind. bind resolves the six children in a fixed order and stops at the
 * first absent one, throwing with that id's resource name. The returned holder only keeps
 * references to these views.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.ui.view.SyncedHorizontalScrollView;

public final class HeaderRptListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerFixArea;

  @NonNull
  public final ImageView headerMore;

  @NonNull
  public final RelativeLayout headerMoreFrame;

  /**
   * Typed as the app's own scroll view class, so the generic lookup in bind returns that subtype.
   * A view of another type under this id makes the assignment throw ClassCastException.
   */
  @NonNull
  public final SyncedHorizontalScrollView headerScrollView;

  @NonNull
  public final LinearLayout headerTitleContainer;

  /**
   * Kept as a plain View, so any view type under split_view is accepted.
   */
  @NonNull
  public final View splitView;

  public HeaderRptListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headerFixArea,
      @NonNull ImageView headerMore, @NonNull RelativeLayout headerMoreFrame,
      @NonNull SyncedHorizontalScrollView headerScrollView,
      @NonNull LinearLayout headerTitleContainer, @NonNull View splitView) {
    this.rootView = rootView;
    this.headerFixArea = headerFixArea;
    this.headerMore = headerMore;
    this.headerMoreFrame = headerMoreFrame;
    this.headerScrollView = headerScrollView;
    this.headerTitleContainer = headerTitleContainer;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The view is added below only on request.
    View root = inflater.inflate(LayoutIds.header_rpt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRptListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and each sets id first. For example, with both header_more and
      // split_view absent, the exception names header_more.
      id = ViewIds.header_fix_area;
      FrameLayout headerFixArea = ViewBindings.findChildViewById(rootView, id);
      if (headerFixArea == null) {
        break missingId;
      }

      id = ViewIds.header_more;
      ImageView headerMore = ViewBindings.findChildViewById(rootView, id);
      if (headerMore == null) {
        break missingId;
      }

      id = ViewIds.header_more_frame;
      RelativeLayout headerMoreFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerMoreFrame == null) {
        break missingId;
      }

      id = ViewIds.header_scroll_view;
      SyncedHorizontalScrollView headerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerScrollView == null) {
        break missingId;
      }

      id = ViewIds.header_title_container;
      LinearLayout headerTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.split_view;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if it is not a LinearLayout, and only
      // after all six children were found.
      return new HeaderRptListBinding((LinearLayout) rootView, headerFixArea, headerMore,
          headerMoreFrame, headerScrollView, headerTitleContainer, splitView);
    }
    // Only reached through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
