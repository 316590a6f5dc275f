/*
 * Wraps the root view of the breadcrumbs_arrow layout, which has no bound children, behind the
 * ViewBinding interface; every inflation passes through bind.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;

public final class BreadcrumbsArrowBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public BreadcrumbsArrowBinding(@NonNull View rootView) {
    // The root is kept as a plain View, so bind needs no cast and accepts any view type.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BreadcrumbsArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreadcrumbsArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. The addView below attaches it only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(LayoutIds.breadcrumbs_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreadcrumbsArrowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BreadcrumbsArrowBinding(rootView);
  }
}
