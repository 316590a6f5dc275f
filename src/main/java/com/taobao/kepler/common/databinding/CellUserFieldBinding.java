/*
 * Binds the cell_user_field layout: a FrameLayout root with a CheckBox, an ImageView drag area, a
 * name TextView and a FrameLayout non-drag area. inflate builds the tree and hands it to bind.
 * bind resolves the four children in order and throws on the first absent one, so a returned
 * binding has no null fields.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

/**
* This is the ViewBinding for {@code cell_user_field.xml}.
*/
public final class CellUserFieldBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView dragArea;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout noDragArea;

  public CellUserFieldBinding(@NonNull FrameLayout rootView, @NonNull CheckBox check,
      @NonNull ImageView dragArea, @NonNull TextView name, @NonNull FrameLayout noDragArea) {
    this.rootView = rootView;
    this.check = check;
    this.dragArea = dragArea;
    this.name = name;
    this.noDragArea = noDragArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_user_field, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserFieldBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    // Each miss breaks out here, skipping the later lookups and the return; the throw below then
    // reports the id set just before the failing lookup.
    missingId: {
      id = ViewIds.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = ViewIds.drag_area;
      ImageView dragArea = ViewBindings.findChildViewById(rootView, id);
      if (dragArea == null) {
        break missingId;
      }

      // If check and drag_area are found but name is missing, id is name at the break, and the
      // message names that resource.
      id = ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.no_drag_area;
      FrameLayout noDragArea = ViewBindings.findChildViewById(rootView, id);
      if (noDragArea == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed; another root class throws
      // ClassCastException here.
      return new CellUserFieldBinding((FrameLayout) rootView, check, dragArea, name, noDragArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
