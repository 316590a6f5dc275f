/*
 * Binds the cell_mgr_header layout, whose root is a custom MgrHeaderCellView holding an icon-font
 * indicator and a header TextView. inflate builds the tree and hands it to bind. bind resolves
 * both children in order and throws on the first missing one, naming its id.
 */
package com.taobao.kepler.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources.ViewIds;

import com.taobao.kepler.ui.view.KPTIconFontTextView;
import com.taobao.kepler.ui.view.MgrHeaderCellView;

/**
* This is the ViewBinding for {@code cell_mgr_header.xml}.
*/
public final class CellMgrHeaderBinding implements ViewBinding {
  @NonNull
  public final MgrHeaderCellView rootView;

  @NonNull
  public final KPTIconFontTextView headerIndi;

  @NonNull
  public final TextView headerText;

  public CellMgrHeaderBinding(@NonNull MgrHeaderCellView rootView,
      @NonNull KPTIconFontTextView headerIndi, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerIndi = headerIndi;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public MgrHeaderCellView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMgrHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMgrHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cell_mgr_header, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMgrHeaderBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    missingId: {
      id = ViewIds.header_indi;
      // A view under header_indi that is not a KPTIconFontTextView makes this assignment throw
      // ClassCastException instead of returning null.
      KPTIconFontTextView headerIndi = ViewBindings.findChildViewById(rootView, id);
      if (headerIndi == null) {
        break missingId;
      }

      id = ViewIds.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MgrHeaderCellView; any other root class throws
      // ClassCastException here, after both lookups succeed.
      return new CellMgrHeaderBinding((MgrHeaderCellView) rootView, headerIndi, headerText);
    }
    // Reached only by a break, with id holding header_indi or header_text, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
