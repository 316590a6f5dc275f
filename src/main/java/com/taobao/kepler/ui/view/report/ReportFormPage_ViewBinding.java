/*
 * Binds the nav bar, back view, tab layout and pager of a ReportFormPage from the source view, and
 * nulls them again on unbind. ButterKnife.bind(this) in ReportFormPage builds this binding with
 * the page as both target and source. A missing id or a wrong view type throws during
 * construction.
 */
package com.taobao.kepler.ui.view.report;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LockableViewPager;

public class ReportFormPage_ViewBinding<T extends ReportFormPage> implements Unbinder {
  protected T target;

  @UiThread
  public ReportFormPage_ViewBinding(T target, View source) {
    this.target = target;

    target.baseNavBar = Utils.findRequiredView(source, R.id.baseNavBar, "field 'baseNavBar'");
    target.actionBack = Utils.findRequiredView(source, R.id.report_back, "field 'actionBack'");
    target.reportTab = Utils.findRequiredViewAsType(source, R.id.report_tab, "field 'reportTab'", TabLayout.class);
    target.reportPageView = Utils.findRequiredViewAsType(source, R.id.report_viewpager, "field 'reportPageView'", LockableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseNavBar = null;
    target.actionBack = null;
    target.reportTab = null;
    target.reportPageView = null;

    this.target = null;
  }
}
