/*
 * Wraps the root LinearLayout of the activity_debug_layout resource so callers can reach it
 * through the ViewBinding interface. Both inflate overloads end in bind, which only checks for
 * null and casts.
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

public final class ActivityDebugLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityDebugLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params without attaching the view.
    // Attaching happens only in the addView below, and a true flag with a null parent fails there.
    View root = inflater.inflate(LayoutIds.activity_debug_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ActivityDebugLayoutBinding((LinearLayout) rootView);
  }
}
