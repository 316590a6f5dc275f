/*
 * Wraps a progress layout made of an image view and a text view, and keeps direct references to
 * both so callers need no further lookups. Unlike the other bindings here, inflate adds the
 * layout's children straight into a required parent and then binds against that parent. As a
 * result, rootView is the caller's own container, not a freshly inflated view. bind resolves both
 * children and throws if either is absent.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources2.LayoutIds;

public final class CircularProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView uikCircularProgress;

  @NonNull
  public final TextView uikProgressText;

  public CircularProgressLayoutBinding(@NonNull View rootView,
      @NonNull ImageView uikCircularProgress, @NonNull TextView uikProgressText) {
    this.rootView = rootView;
    this.uikCircularProgress = uikCircularProgress;
    this.uikProgressText = uikProgressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The image is looked up before the text. id is reassigned before each lookup, so on a miss the
   * labelled block is exited and the exception names the view that was not found.
   */
  @NonNull
  public static CircularProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.uik_circularProgress;
      ImageView uikCircularProgress = ViewBindings.findChildViewById(rootView, id);
      if (uikCircularProgress == null) {
        break missingId;
      }

      id = ViewIds.uik_progressText;
      TextView uikProgressText = ViewBindings.findChildViewById(rootView, id);
      if (uikProgressText == null) {
        break missingId;
      }

      return new CircularProgressLayoutBinding((View) rootView, uikCircularProgress,
          uikProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CircularProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout is inflated directly into it
    // and then bound against it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.circular_progress_layout, parent);
    return bind(parent);
  }
}
