/*
 * Fills GridItemHolder's three view fields for ButterKnife. The constructor looks up each id in
 * the row view and casts it, and unbind clears the fields again. ButterKnife.bind finds this class
 * by the holder's class name, so renaming either one breaks the lookup.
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

public class ReportRecyclerAdapter$GridItemHolder_ViewBinding implements Unbinder {
  private ReportRecyclerAdapter.GridItemHolder target;

  @UiThread
  public ReportRecyclerAdapter$GridItemHolder_ViewBinding(ReportRecyclerAdapter.GridItemHolder target,
      View source) {
    this.target = target;

    // Throws if an id is missing or its view has another type, naming the field in the message.
    target.formName = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_name, "field 'formName'", TextView.class);
    target.formValue = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_value, "field 'formValue'", TextView.class);
    target.riseLabel = Utils.findRequiredViewAsType(source, AppResources.IdRes.form_rise_lable, "field 'riseLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportRecyclerAdapter.GridItemHolder target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formName = null;
    target.formValue = null;
    target.riseLabel = null;
  }
}
