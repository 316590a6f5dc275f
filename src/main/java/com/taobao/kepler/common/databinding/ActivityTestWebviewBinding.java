/*
 * Binds the activity_test_webview layout and its WebView child; the RelativeLayout root also fills
 * the activityTestWebview field. inflate inflates detached, adds the root to the parent on request
 * and calls bind.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class ActivityTestWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout activityTestWebview;

  @NonNull
  public final WebView webview;

  public ActivityTestWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityTestWebview, @NonNull WebView webview) {
    this.rootView = rootView;
    this.activityTestWebview = activityTestWebview;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_test_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because findChildViewById skips rootView
      // itself and would not find the root's own id. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout activityTestWebview = (RelativeLayout) rootView;

      id = ViewIds.webview;
      // Only the WebView can be missing, so id is ViewIds.webview whenever the exception below is
      // reached.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityTestWebviewBinding((RelativeLayout) rootView, activityTestWebview, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
