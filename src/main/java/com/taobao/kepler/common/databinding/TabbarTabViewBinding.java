package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for one tab. rootView is the parent passed to inflate, not a view created from
 * tabbar_tab_view, and image, text and tip must all be present.
 */
public final class TabbarTabViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView tabbarTabImg;

  @NonNull
  public final TextView tabbarTabText;

  @NonNull
  public final ImageView tabbarTabTip;

  public TabbarTabViewBinding(@NonNull View rootView, @NonNull ImageView tabbarTabImg,
      @NonNull TextView tabbarTabText, @NonNull ImageView tabbarTabTip) {
    this.rootView = rootView;
    this.tabbarTabImg = tabbarTabImg;
    this.tabbarTabText = tabbarTabText;
    this.tabbarTabTip = tabbarTabTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbarTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the inflated views are attached to it and it is then
    // bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.tabbar_tab_view, parent);
    // Binding the parent means each tab view needs its own parent. Otherwise lookups by id could
    // match views added earlier.
    return bind(parent);
  }

  @NonNull
  public static TabbarTabViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Checked in the order image, text, tip. The first absent one is the id named in the
      // exception.
      id = ViewIds.tabbar_tab_img;
      ImageView tabbarTabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabbarTabImg == null) {
        break missingId;
      }

      id = ViewIds.tabbar_tab_text;
      TextView tabbarTabText = ViewBindings.findChildViewById(rootView, id);
      if (tabbarTabText == null) {
        break missingId;
      }

      id = ViewIds.tabbar_tab_tip;
      ImageView tabbarTabTip = ViewBindings.findChildViewById(rootView, id);
      if (tabbarTabTip == null) {
        break missingId;
      }

      return new TabbarTabViewBinding(rootView, tabbarTabImg, tabbarTabText, tabbarTabTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
