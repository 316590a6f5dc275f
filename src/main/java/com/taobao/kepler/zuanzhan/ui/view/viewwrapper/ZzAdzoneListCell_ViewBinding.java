/*
 * Fills the four view fields of a ZzAdzoneListCell from the source view and releases them on
 * unbind. Each field is looked up by id and checked against its expected type. Lookups run in
 * field order, so the first missing id stops construction, and its field description string names
 * the field.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzAdzoneListCell_ViewBinding implements Unbinder {
  private ZzAdzoneListCell target;

  @UiThread
  public ZzAdzoneListCell_ViewBinding(ZzAdzoneListCell target, View source) {
    this.target = target;

    target.campName = Utils.findRequiredViewAsType(source, ZzResources.IdResources.camp_name, "field 'campName'", TextView.class);
    target.adgName = Utils.findRequiredViewAsType(source, ZzResources.IdResources.adg_name, "field 'adgName'", TextView.class);
    target.topPrice = Utils.findRequiredViewAsType(source, ZzResources.IdResources.detail_top_price, "field 'topPrice'", TextView.class);
    // editBtn is typed as LinearLayout, so the layout's edit_btn view must be a LinearLayout or a
    // subclass of it.
    target.editBtn = Utils.findRequiredViewAsType(source, ZzResources.IdResources.edit_btn, "field 'editBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzAdzoneListCell target = this.target;
    // unbind may run only once; a later call throws IllegalStateException because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.campName = null;
    target.adgName = null;
    target.topPrice = null;
    target.editBtn = null;
  }
}
