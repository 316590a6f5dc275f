/*
 * Binds the zz_chart_marker_layout layout: a FrameLayout root with a single required TextView,
 * cell_kpi_marker_val_first. inflate builds the tree and passes its root to bind. bind either
 * returns a holder for that TextView or throws a NullPointerException naming the missing id.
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

public final class ZzChartMarkerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cellKpiMarkerValFirst;

  public ZzChartMarkerLayoutBinding(@NonNull FrameLayout rootView,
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
  public static ZzChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the returned root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZzChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, and addView below does the attaching. attachToParent
    // true with a null parent therefore fails at addView.
    View root = inflater.inflate(LayoutIds.zz_chart_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZzChartMarkerLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // With only one lookup, leaving this block always means cell_kpi_marker_val_first was not
    // found.
    missingId: {
      id = ViewIds.cell_kpi_marker_val_first;
      TextView cellKpiMarkerValFirst = ViewBindings.findChildViewById(rootView, id);
      if (cellKpiMarkerValFirst == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout and throws ClassCastException otherwise.
      return new ZzChartMarkerLayoutBinding((FrameLayout) rootView, cellKpiMarkerValFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
