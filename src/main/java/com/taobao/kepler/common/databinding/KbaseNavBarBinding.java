/*
 * Wraps the kbase_nav_bar layout, whose only bound view is its LinearLayout root. inflate builds
 * it and bind casts it, with no child lookups.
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

public final class KbaseNavBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public KbaseNavBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbaseNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbaseNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.kbase_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbaseNavBarBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail here, and casting null succeeds in Java. Without this
    // check, a null root would produce a binding holding null instead of an exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new KbaseNavBarBinding((LinearLayout) rootView);
  }
}
