/*
 * Gives typed access to one entry in a share list: a linear root with an image and a name label.
 * inflate creates the layout and attaches it on request before passing it to bind. bind checks the
 * image first and then the label, and throws if either is absent.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

public final class ShareItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView pluginImage;

  @NonNull
  public final TextView pluginName;

  public ShareItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView pluginImage,
      @NonNull TextView pluginName) {
    this.rootView = rootView;
    this.pluginImage = pluginImage;
    this.pluginName = pluginName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here; attaching waits for the flag below and fails on a
    // null parent.
    View root = inflater.inflate(LayoutIds.share_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the name, so an empty root reports plugin_image, because id
    // keeps the first failing lookup's id when the code breaks out.
    missingId: {
      id = ViewIds.plugin_image;
      ImageView pluginImage = ViewBindings.findChildViewById(rootView, id);
      if (pluginImage == null) {
        break missingId;
      }

      id = ViewIds.plugin_name;
      TextView pluginName = ViewBindings.findChildViewById(rootView, id);
      if (pluginName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ShareItemLayoutBinding((LinearLayout) rootView, pluginImage, pluginName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
