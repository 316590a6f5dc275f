/*
 * Binds a banner made of an IndicatorView and a LoopViewPager whose views go straight into a
 * caller's container, so that container serves as the root. inflate adds the layout's contents to
 * parent and then binds against parent itself. bind looks up indicator and then viewpager, and
 * throws naming the first one that is missing.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.ui.view.IndicatorView;
import com.taobao.kepler.ui.view.LoopViewPager;

public final class UikBannerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final LoopViewPager viewpager;

  public UikBannerBinding(@NonNull View rootView, @NonNull IndicatorView indicator,
      @NonNull LoopViewPager viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is always added to it and it becomes the binding's
    // root. This check gives a clear failure instead of a later NullPointerException inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to it, so this
    // overload offers no attachToParent choice.
    inflater.inflate(LayoutIds.uik_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static UikBannerBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = ViewIds.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.viewpager;
      LoopViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new UikBannerBinding(rootView, indicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
