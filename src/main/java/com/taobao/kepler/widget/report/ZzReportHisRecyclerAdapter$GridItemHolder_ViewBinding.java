/*
 * Wires the two TextViews of a history grid item holder to views in its item layout and clears
 * them again. The constructor looks each view up by id and assigns it into the holder's public
 * fields. unbind nulls them and may run only once per binding.
 */
package com.taobao.kepler.widget.report;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;

public class ZzReportHisRecyclerAdapter$GridItemHolder_ViewBinding implements Unbinder {
  private ZzReportHisRecyclerAdapter.GridItemHolder target;

  @UiThread
  public ZzReportHisRecyclerAdapter$GridItemHolder_ViewBinding(ZzReportHisRecyclerAdapter.GridItemHolder target,
      View source) {
    this.target = target;

    target.formName = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_name, "field 'formName'", TextView.class);
    target.formValue = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_value, "field 'formValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzReportHisRecyclerAdapter.GridItemHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formName = null;
    target.formValue = null;
  }
}
