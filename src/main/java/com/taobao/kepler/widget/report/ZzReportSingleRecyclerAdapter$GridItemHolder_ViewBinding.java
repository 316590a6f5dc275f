/*
 * Binds the four views of a single-report grid item into its holder: the name and value TextViews,
 * the rise label ImageView and the AutoSizeTextView for the compared value. The constructor
 * assigns each by id, and unbind releases them once.
 */
package com.taobao.kepler.widget.report;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.widget.AutoSizeTextView;

public class ZzReportSingleRecyclerAdapter$GridItemHolder_ViewBinding implements Unbinder {
  private ZzReportSingleRecyclerAdapter.GridItemHolder target;

  @UiThread
  public ZzReportSingleRecyclerAdapter$GridItemHolder_ViewBinding(ZzReportSingleRecyclerAdapter.GridItemHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the layout lacks the id or the view has another type, and the quoted
    // field name goes into that error.
    target.formName = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_name, "field 'formName'", TextView.class);
    target.formValue = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_value, "field 'formValue'", TextView.class);
    target.formRiseLable = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_rise_lable, "field 'formRiseLable'", ImageView.class);
    target.formValue2 = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_value2, "field 'formValue2'", AutoSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzReportSingleRecyclerAdapter.GridItemHolder target = this.target;
    // Calling unbind twice throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formName = null;
    target.formValue = null;
    target.formRiseLable = null;
    target.formValue2 = null;
  }
}
