/*
 * Binds a header cell holder's name and indicator text views from a cell view, and clears them
 * again on unbind, leaving the holder's fields null until a new binding is made.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class StarHeaderModule$HeaderCellVH_ViewBinding implements Unbinder {
  private StarHeaderModule.HeaderCellVH target;

  @UiThread
  public StarHeaderModule$HeaderCellVH_ViewBinding(StarHeaderModule.HeaderCellVH target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.kpi_header_cell_name, "field 'tvName'", TextView.class);
    target.tvIndi = Utils.findRequiredViewAsType(source, R.id.kpi_header_cell_indi, "field 'tvIndi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarHeaderModule.HeaderCellVH target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIndi = null;
  }
}
