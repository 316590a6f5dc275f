/*
 * Binds the two views of ZzMainTabMgrActivity.BatchDelFooter from its inflated footer layout: the
 * select-all checkbox and the confirm view. Both are required, so a layout without either id fails
 * at binding time. unbind() nulls both fields.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzMainTabMgrActivity$BatchDelFooter_ViewBinding implements Unbinder {
  private ZzMainTabMgrActivity.BatchDelFooter footer;

  @UiThread
  public ZzMainTabMgrActivity$BatchDelFooter_ViewBinding(ZzMainTabMgrActivity.BatchDelFooter target,
      View source) {
    this.footer = target;

    target.descAndSelectAll = Utils.findRequiredViewAsType(source, ZzResources.IdResources.desc_and_select_all, "field 'descAndSelectAll'", CheckBox.class);
    target.confirm = Utils.findRequiredView(source, ZzResources.IdResources.confirm, "field 'confirm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMainTabMgrActivity.BatchDelFooter target = footer;
    // A second unbind finds footer already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    footer = null;

    target.descAndSelectAll = null;
    target.confirm = null;
  }
}
