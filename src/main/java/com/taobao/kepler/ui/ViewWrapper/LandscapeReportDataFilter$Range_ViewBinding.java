/*
 * Binds a Range holder to its views: the date-span TextView and the grid of range buttons, both
 * found by id in the given view, with each lookup throwing if its view is absent or of the wrong
 * type. unbind nulls both fields and then the target, so a second unbind throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LandscapeReportDataFilter$Range_ViewBinding<T extends LandscapeReportDataFilter.Range> implements Unbinder {
  protected T target;

  @UiThread
  public LandscapeReportDataFilter$Range_ViewBinding(T target, View source) {
    this.target = target;

    // Range shares the button_container id with PeriodConvert, so each holder must be bound
    // against its own inflated simple_filter_layout.
    target.dateRangeTv = Utils.findRequiredViewAsType(source, R.id.date_range, "field 'dateRangeTv'", TextView.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateRangeTv = null;
    target.buttonContainer = null;

    this.target = null;
  }
}
