/*
 * Sets ZzAdgroupListCell.campName to the camp_name child of the source view and nulls it again on
 * unbind. The binding keeps a reference to the cell until it is unbound.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzAdgroupListCell_ViewBinding implements Unbinder {
  private ZzAdgroupListCell target;

  @UiThread
  public ZzAdgroupListCell_ViewBinding(ZzAdgroupListCell target, View source) {
    this.target = target;

    // Construction throws if camp_name is missing or is not a TextView.
    target.campName = Utils.findRequiredViewAsType(source, ZzResources.IdResources.camp_name, "field 'campName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzAdgroupListCell target = this.target;
    // Guards against clearing twice: after the first unbind, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.campName = null;
  }
}
