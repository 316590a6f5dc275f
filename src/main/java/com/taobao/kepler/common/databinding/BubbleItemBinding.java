/*
 * Binds the bubble_item layout: a FrameLayout root holding a plain View in the backgroud field and
 * a TextView in name. inflate inflates detached, adds the root to the parent when asked, then
 * calls bind. bind looks up backgroud before name and throws, naming the first one missing.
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

public final class BubbleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as View, so the lookup needs no cast and accepts any view type under that id.
   */
  @NonNull
  public final View backgroud;

  @NonNull
  public final TextView name;

  public BubbleItemBinding(@NonNull FrameLayout rootView, @NonNull View backgroud,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.backgroud = backgroud;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.bubble_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ViewIds.backgroud;
      View backgroud = ViewBindings.findChildViewById(rootView, id);
      if (backgroud == null) {
        break missingId;
      }

      id = ViewIds.name;
      // This line is reached only after backgroud was found, so a failure here always reports the
      // name id.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise a ClassCastException is thrown.
      return new BubbleItemBinding((FrameLayout) rootView, backgroud, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
