/*
 * Binds LayoutIds.page_loading_layout, a LinearLayout root with one TextView located by ID;
 * inflate builds the views and bind looks up that child, throwing a NullPointerException with its
 * resource name when it is absent.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class PageLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView pageLoadingText;

  public PageLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageLoadingText) {
    this.rootView = rootView;
    this.pageLoadingText = pageLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.page_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block still hands the throw the ID that failed, which can
    // only be page_loading_text.
    missingId: {
      id = ViewIds.page_loading_text;
      TextView pageLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadingText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PageLoadingLayoutBinding((LinearLayout) rootView, pageLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
