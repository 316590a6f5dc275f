/*
 * Binds the cal_view_item layout: a LinearLayout root holding one required TextView. The inflate
 * overloads build the view tree and hand it to bind. bind looks the child up by id and fails fast
 * if it is absent, so a returned binding always carries non-null references.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

/**
* This is the ViewBinding for {@code cal_view_item.xml}.
*/
public final class CalViewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView calItemDate;

  public CalViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView calItemDate) {
    this.rootView = rootView;
    this.calItemDate = calItemDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so parent only supplies layout params and
    // attachment happens through addView below.
    View root = inflater.inflate(LayoutIds.cal_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalViewItemBinding bind(@NonNull View rootView) {
    TextView calItemDate = ViewBindings.findChildViewById(rootView, ViewIds.cal_item_date);
    if (calItemDate == null) {
      // A missing child aborts binding, and the message carries the resource name of the absent
      // id.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.cal_item_date)));
    }
    return new CalViewItemBinding((LinearLayout) rootView, calItemDate);
  }
}
