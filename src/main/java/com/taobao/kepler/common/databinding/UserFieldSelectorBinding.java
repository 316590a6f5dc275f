/*
 * Wraps the user_field_selector layout: a LinearLayout root holding a DragSortListView and a
 * loading TextView, both required. inflate creates the view tree and hands its root to bind. bind
 * finds field_list and then loading, and throws a NullPointerException naming the first id that is
 * absent. No state is kept beyond the three final view references.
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

import com.mobeta.android.dslv.DragSortListView;

public final class UserFieldSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DragSortListView fieldList;

  @NonNull
  public final TextView loading;

  public UserFieldSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull DragSortListView fieldList, @NonNull TextView loading) {
    this.rootView = rootView;
    this.fieldList = fieldList;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFieldSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFieldSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; parent only supplies layout params. Attaching,
    // if asked for, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.user_field_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFieldSelectorBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // field_list is checked first, so if both views are missing the error names field_list.
      id = ViewIds.field_list;
      DragSortListView fieldList = ViewBindings.findChildViewById(rootView, id);
      if (fieldList == null) {
        break missingId;
      }

      id = ViewIds.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a LinearLayout.
      return new UserFieldSelectorBinding((LinearLayout) rootView, fieldList, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
