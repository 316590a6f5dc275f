/*
 * Binds LayoutIds.mgr_loadmore_footer with the same shape as LoadmoreFooterBinding: a FrameLayout
 * root, two FrameLayouts and a TextView looked up by ID. inflate creates the views and passes the
 * root to bind, which resolves the three IDs in order and throws a NullPointerException naming the
 * first missing one.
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

public final class MgrLoadmoreFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadedMoreFooter;

  @NonNull
  public final FrameLayout loadingMoreFooter;

  @NonNull
  public final TextView loadingMoreTv;

  public MgrLoadmoreFooterBinding(@NonNull FrameLayout rootView,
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
  public static MgrLoadmoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgrLoadmoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root proper layout params; the explicit
    // addView does the attaching and requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.mgr_loadmore_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgrLoadmoreFooterBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and leaves id set to the lookup that
    // failed.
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

      // The root must be a FrameLayout; any other root class throws ClassCastException here.
      return new MgrLoadmoreFooterBinding((FrameLayout) rootView, loadedMoreFooter, loadingMoreFooter,
          loadingMoreTv);
    }
    // If loaded_more_footer is missing, id is still ViewIds.loaded_more_footer, so the message
    // ends in id/loaded_more_footer and the later IDs go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
