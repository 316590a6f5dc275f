/*
 * Holds typed references to a refresh header's frame root, its logo image and its text label.
 * inflate builds the view tree from the layout, adds it to a parent when asked, and hands it to
 * bind. bind looks up each child by id and throws at once if one is absent.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class RefreshHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView refreshLogo;

  @NonNull
  public final TextView refreshText;

  public RefreshHeaderLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView refreshLogo,
      @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.refreshLogo = refreshLogo;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params. Attaching
    // happens below under the flag, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.refresh_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out while id still holds the missing view's id, so the exception
    // names it; if only the label is absent, the message ends with the refresh_text resource name.
    missingId: {
      id = ViewIds.refresh_logo;
      ImageView refreshLogo = ViewBindings.findChildViewById(rootView, id);
      if (refreshLogo == null) {
        break missingId;
      }

      id = ViewIds.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new RefreshHeaderLayoutBinding((FrameLayout) rootView, refreshLogo, refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
