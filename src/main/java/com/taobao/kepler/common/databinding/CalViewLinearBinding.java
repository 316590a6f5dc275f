/*
 * Binds the cal_view_linear layout, whose LinearLayout root has no bound children; bind only
 * checks for null and casts, and both inflate overloads route through it.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;

/**
* This is the ViewBinding for {@code cal_view_linear.xml}.
*/
public final class CalViewLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CalViewLinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalViewLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalViewLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cal_view_linear, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalViewLinearBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, because casting null
    // succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a LinearLayout.
    return new CalViewLinearBinding((LinearLayout) rootView);
  }
}
