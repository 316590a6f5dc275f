/*
 * Binds the cell_switch_account layout: a RelativeLayout root with four required children, namely
 * two ImageViews, a nested RelativeLayout and a title TextView. inflate creates the tree and hands
 * it to bind, which looks each child up in a fixed order inside a labeled block. The first null
 * lookup exits the block, and the method throws with that id's resource name. Each field of a
 * returned binding is therefore non-null.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

/**
* This is the ViewBinding for {@code cell_switch_account.xml}.
*/
public final class CellSwitchAccountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cellSwitchAccountDelete;

  /**
   * A RelativeLayout found by its own id, held apart from rootView.
   */
  @NonNull
  public final RelativeLayout cellSwitchAccountDeleteConfirm;

  @NonNull
  public final ImageView cellSwitchAccountSel;

  @NonNull
  public final TextView cellSwitchAccountTitle;

  public CellSwitchAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cellSwitchAccountDelete,
      @NonNull RelativeLayout cellSwitchAccountDeleteConfirm,
      @NonNull ImageView cellSwitchAccountSel, @NonNull TextView cellSwitchAccountTitle) {
    this.rootView = rootView;
    this.cellSwitchAccountDelete = cellSwitchAccountDelete;
    this.cellSwitchAccountDeleteConfirm = cellSwitchAccountDeleteConfirm;
    this.cellSwitchAccountSel = cellSwitchAccountSel;
    this.cellSwitchAccountTitle = cellSwitchAccountTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_switch_account, parent, false);
    // parent must be non-null when attachToParent is true, as addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSwitchAccountBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    missingId: {
      id = ViewIds.cell_switch_account_delete;
      ImageView cellSwitchAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitchAccountDelete == null) {
        break missingId;
      }

      // Lookups run delete, delete_confirm, sel, then title; if delete_confirm and title are both
      // missing, the message names delete_confirm.
      id = ViewIds.cell_switch_account_delete_confirm;
      // If the view under this id is not a RelativeLayout, the generic assignment throws
      // ClassCastException instead of giving null.
      RelativeLayout cellSwitchAccountDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitchAccountDeleteConfirm == null) {
        break missingId;
      }

      id = ViewIds.cell_switch_account_sel;
      ImageView cellSwitchAccountSel = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitchAccountSel == null) {
        break missingId;
      }

      id = ViewIds.cell_switch_account_title;
      TextView cellSwitchAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitchAccountTitle == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups pass, so a missing child is reported
      // before a wrong root type.
      return new CellSwitchAccountBinding((RelativeLayout) rootView, cellSwitchAccountDelete,
          cellSwitchAccountDeleteConfirm, cellSwitchAccountSel, cellSwitchAccountTitle);
    }
    // Reached only through a break; id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
