/*
 * Binds LayoutIds.loadmore_footer, a FrameLayout root with two FrameLayouts and a TextView found
 * by ID beneath it. inflate creates the views and delegates to bind, which checks the three IDs in
 * order and throws a NullPointerException naming the first absent one.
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

public final class LoadmoreFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadedMoreFooter;

  @NonNull
  public final FrameLayout loadingMoreFooter;

  @NonNull
  public final TextView loadingMoreTv;

  public LoadmoreFooterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadedMoreFooter, @NonNull FrameLayout loadingMoreFooter,
      @NonNull TextView loadingMoreTv) {
    this.rootView = rootView;
    this.loadedMoreFooter = loadedMoreFooter;
    this.loadingMoreFooter = loadingMoreFooter;
    this.loadingMoreTv = loadingMoreTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadmoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadmoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.loadmore_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadmoreFooterBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so breaking out of the block carries the missing
    // view's ID to the throw below.
    int id;
    missingId: {
      id = ViewIds.loaded_more_footer;
      FrameLayout loadedMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadedMoreFooter == null) {
        break missingId;
      }

      id = ViewIds.loading_more_footer;
      FrameLayout loadingMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreFooter == null) {
        break missingId;
      }

      id = ViewIds.loading_more_tv;
      TextView loadingMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout and throws ClassCastException otherwise.
      return new LoadmoreFooterBinding((FrameLayout) rootView, loadedMoreFooter, loadingMoreFooter,
          loadingMoreTv);
    }
    // For example, with both footers present but no loading_more_tv, id holds
    // ViewIds.loading_more_tv and the message ends in id/loading_more_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
