/*
 * Binds the home_chart_marker_layout layout, a FrameLayout root with one TextView,
 * cell_kpi_marker_val_first. inflate builds the tree and passes it to bind. bind finds that text
 * view and wraps it with the root, or throws naming the missing id.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class HomeChartMarkerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cellKpiMarkerValFirst;

  public HomeChartMarkerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cellKpiMarkerValFirst) {
    this.rootView = rootView;
    this.cellKpiMarkerValFirst = cellKpiMarkerValFirst;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root is neither attached nor given
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root rather than the parent.
    // The later addView does the attaching, which keeps bind working on the right view.
    View root = inflater.inflate(LayoutIds.home_chart_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChartMarkerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cell_kpi_marker_val_first;
      TextView cellKpiMarkerValFirst = ViewBindings.findChildViewById(rootView, id);
      if (cellKpiMarkerValFirst == null) {
        break missingId;
      }

      // ClassCastException here if the root view is not a FrameLayout.
      return new HomeChartMarkerLayoutBinding((FrameLayout) rootView, cellKpiMarkerValFirst);
    }
    // id is cell_kpi_marker_val_first, the only required child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
