/*
 * Binds the breadcrumbs layout: a FrameLayout root and the RadioButton named bread_crumb_name
 * inside it. Both inflate overloads inflate without attaching, add the root to the parent only on
 * request, then call bind. bind throws if the button is absent.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class BreadcrumbsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadioButton breadCrumbName;

  public BreadcrumbsBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton breadCrumbName) {
    this.rootView = rootView;
    this.breadCrumbName = breadCrumbName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreadcrumbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreadcrumbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(LayoutIds.breadcrumbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreadcrumbsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ViewIds.bread_crumb_name;
      // The search covers the descendants of rootView, not the root itself; null means the id is
      // not present below it.
      RadioButton breadCrumbName = ViewBindings.findChildViewById(rootView, id);
      if (breadCrumbName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new BreadcrumbsBinding((FrameLayout) rootView, breadCrumbName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
