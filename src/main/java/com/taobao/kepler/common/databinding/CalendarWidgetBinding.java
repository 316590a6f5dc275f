/*
 * Binds the calendar_widget layout: a LinearLayout root with two required TextViews, calConfirm
 * and calDateSelect. inflate creates the tree and passes it to bind, which looks each child up in
 * a fixed order inside a labeled block. Any miss breaks out to a single throw, so a returned
 * binding always holds both views.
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
* This is the ViewBinding for {@code calendar_widget.xml}.
*/
public final class CalendarWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView calConfirm;

  @NonNull
  public final TextView calDateSelect;

  public CalendarWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView calConfirm,
      @NonNull TextView calDateSelect) {
    this.rootView = rootView;
    this.calConfirm = calConfirm;
    this.calDateSelect = calDateSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.calendar_widget, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    // Leaving this block early skips the return, so reaching the code after it always means a
    // lookup failed.
    missingId: {
      id = ViewIds.cal_confirm;
      TextView calConfirm = ViewBindings.findChildViewById(rootView, id);
      if (calConfirm == null) {
        break missingId;
      }

      // Order matters for the message: if both views are missing, it names cal_confirm, because
      // that lookup runs first.
      id = ViewIds.cal_date_select;
      TextView calDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (calDateSelect == null) {
        break missingId;
      }

      return new CalendarWidgetBinding((LinearLayout) rootView, calConfirm, calDateSelect);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
