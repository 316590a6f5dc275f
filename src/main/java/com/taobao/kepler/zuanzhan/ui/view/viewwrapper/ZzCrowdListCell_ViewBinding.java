/*
 * Fills the four view fields of a ZzCrowdListCell from the source view and clears them on unbind.
 * Each lookup requires the id to be present with the field's type and throws otherwise, naming the
 * field in its description. The binder keeps the cell until unbind, which may run only once.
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

public class ZzCrowdListCell_ViewBinding implements Unbinder {
  private ZzCrowdListCell target;

  @UiThread
  public ZzCrowdListCell_ViewBinding(ZzCrowdListCell target, View source) {
    this.target = target;

    target.campName = Utils.findRequiredViewAsType(source, ZzResources.IdResources.camp_name, "field 'campName'", TextView.class);
    target.adgName = Utils.findRequiredViewAsType(source, ZzResources.IdResources.adg_name, "field 'adgName'", TextView.class);
    target.topPrice = Utils.findRequiredViewAsType(source, ZzResources.IdResources.detail_top_price, "field 'topPrice'", TextView.class);
    // edit_btn is bound as a LinearLayout, so setEditEnable acts on that container's alpha and
    // clickability.
    target.editBtn = Utils.findRequiredViewAsType(source, ZzResources.IdResources.edit_btn, "field 'editBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzCrowdListCell target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.campName = null;
    target.adgName = null;
    target.topPrice = null;
    target.editBtn = null;
  }
}
