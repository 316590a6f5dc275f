/*
 * Looks up the batch-delete footer's select-all CheckBox and confirm view inside a source view,
 * stores them on the footer, and clears both fields again on unbind.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzMgrMultipleBizListView$BatchDelFooter_ViewBinding implements Unbinder {
  private ZzMgrMultipleBizListView.BatchDelFooter target;

  @UiThread
  public ZzMgrMultipleBizListView$BatchDelFooter_ViewBinding(
      ZzMgrMultipleBizListView.BatchDelFooter target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id fails here with the quoted field name in the
    // message instead of leaving a null field on the footer.
    target.descAndSelectAll = Utils.findRequiredViewAsType(source, ZzResources.IdResources.desc_and_select_all, "field 'descAndSelectAll'", CheckBox.class);
    target.confirm = Utils.findRequiredView(source, ZzResources.IdResources.confirm, "field 'confirm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMgrMultipleBizListView.BatchDelFooter target = this.target;
    // The first unbind nulls target, so a second unbind throws; callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descAndSelectAll = null;
    target.confirm = null;
  }
}
