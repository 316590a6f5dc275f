/*
 * Wraps a layout whose only bound view is its frame root. inflate creates the tree and attaches it
 * if asked, and bind wraps the root without looking up any children.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;

public final class ReportFormAddBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ReportFormAddBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFormAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFormAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only provides layout params; a null parent with
    // attachToParent set fails at addView.
    View root = inflater.inflate(LayoutIds.report_form_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFormAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new ReportFormAddBinding((FrameLayout) rootView);
  }
}
