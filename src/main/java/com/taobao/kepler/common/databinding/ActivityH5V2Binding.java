/*
 * Inflates the activity_h5_v2 layout and puts its six named child views into final fields, failing
 * at once if any is absent. The one-argument inflate delegates with no parent. The three-argument
 * inflate inflates detached, adds the root to the parent if asked, and hands it to bind. bind
 * looks up each id under the root in a fixed order and builds the binding only when all six are
 * found.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.ui.view.toolbar.H5Toolbar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The constructor sets each field once from the looked-up views, so the fields stay non-null for
 * the life of the binding.
 */
public final class ActivityH5V2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fullVideo;

  @NonNull
  public final LinearLayout h5ContentRoot;

  @NonNull
  public final ProgressBar h5Progressbar;

  @NonNull
  public final PtrClassicFrameLayout h5PtrFrame;

  @NonNull
  public final H5Toolbar h5Toolbar;

  @NonNull
  public final FrameLayout h5WvContainer;

  public ActivityH5V2Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fullVideo,
      @NonNull LinearLayout h5ContentRoot, @NonNull ProgressBar h5Progressbar,
      @NonNull PtrClassicFrameLayout h5PtrFrame, @NonNull H5Toolbar h5Toolbar,
      @NonNull FrameLayout h5WvContainer) {
    this.rootView = rootView;
    this.fullVideo = fullVideo;
    this.h5ContentRoot = h5ContentRoot;
    this.h5Progressbar = h5Progressbar;
    this.h5PtrFrame = h5PtrFrame;
    this.h5Toolbar = h5Toolbar;
    this.h5WvContainer = h5WvContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5V2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so whoever adds it
    // later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the explicit addView below is the only attachment. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.activity_h5_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5V2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ViewIds.full_video;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // nothing matches. The checks run in this order, so only the first missing id is reported.
      FrameLayout fullVideo = ViewBindings.findChildViewById(rootView, id);
      if (fullVideo == null) {
        break missingId;
      }

      id = ViewIds.h5_content_root;
      LinearLayout h5ContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (h5ContentRoot == null) {
        break missingId;
      }

      id = ViewIds.h5_progressbar;
      ProgressBar h5Progressbar = ViewBindings.findChildViewById(rootView, id);
      if (h5Progressbar == null) {
        break missingId;
      }

      id = ViewIds.h5_ptr_frame;
      PtrClassicFrameLayout h5PtrFrame = ViewBindings.findChildViewById(rootView, id);
      if (h5PtrFrame == null) {
        break missingId;
      }

      id = ViewIds.h5_toolbar;
      H5Toolbar h5Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (h5Toolbar == null) {
        break missingId;
      }

      id = ViewIds.h5_wv_container;
      FrameLayout h5WvContainer = ViewBindings.findChildViewById(rootView, id);
      if (h5WvContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActivityH5V2Binding((RelativeLayout) rootView, fullVideo, h5ContentRoot,
          h5Progressbar, h5PtrFrame, h5Toolbar, h5WvContainer);
    }
    // id still holds the value that failed, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
