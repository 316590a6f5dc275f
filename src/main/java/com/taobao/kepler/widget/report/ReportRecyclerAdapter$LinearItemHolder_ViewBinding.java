/*
 * Fills LinearItemHolder's six text fields for ButterKnife. The constructor resolves each id
 * inside the row view, and unbind sets all six back to null so the holder drops the views.
 * ButterKnife.bind finds this class from the holder's class name, and the holder catches any
 * lookup exception itself.
 */
package com.taobao.kepler.widget.report;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;

public class ReportRecyclerAdapter$LinearItemHolder_ViewBinding implements Unbinder {
  private ReportRecyclerAdapter.LinearItemHolder target;

  @UiThread
  public ReportRecyclerAdapter$LinearItemHolder_ViewBinding(ReportRecyclerAdapter.LinearItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or is not a TextView, and the
    // fields after it then stay unset.
    target.formName = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_name, "field 'formName'", TextView.class);
    target.formValue = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_value, "field 'formValue'", TextView.class);
    target.formPcIn = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_pc_in, "field 'formPcIn'", TextView.class);
    target.formPcOut = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_pc_out, "field 'formPcOut'", TextView.class);
    target.formMobileIn = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_mobile_in, "field 'formMobileIn'", TextView.class);
    target.formMobileOut = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_mobile_out, "field 'formMobileOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRecyclerAdapter.LinearItemHolder target = this.target;
    // Unbinding twice throws; clearing the target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formName = null;
    target.formValue = null;
    target.formPcIn = null;
    target.formPcOut = null;
    target.formMobileIn = null;
    target.formMobileOut = null;
  }
}
