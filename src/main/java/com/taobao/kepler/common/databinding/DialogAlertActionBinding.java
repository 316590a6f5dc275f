/*
 * Binds the alert-action dialog layout, whose root is a LinearLayout holding a single ListView.
 * Both inflate overloads create the layout, optionally attach it to a parent, and hand the root to
 * bind. bind finds the list, or throws a NullPointerException naming the missing id if it is
 * absent.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources2.LayoutIds;

public final class DialogAlertActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView dialogAlertActionList;

  public DialogAlertActionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dialogAlertActionList) {
    this.rootView = rootView;
    this.dialogAlertActionList = dialogAlertActionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout after the list is found, so a root of another type throws
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static DialogAlertActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.dialog_alert_action_list;
      ListView dialogAlertActionList = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertActionList == null) {
        break missingId;
      }

      return new DialogAlertActionBinding((LinearLayout) rootView, dialogAlertActionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAlertActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the parent supply layout params without attaching
   * the view. Attaching is done afterwards by addView, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static DialogAlertActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_alert_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
