/*
 * Connects RptViewWrapper's five view fields to views in an inflated layout and later releases
 * them. The constructor looks up each id under source and assigns the view to the target, throwing
 * if a view is missing or, for the typed lookups, of the wrong class. unbind clears those fields
 * and the stored target, so it can run only once.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KpiLayout;
import com.taobao.kepler.ui.view.ReboundIndicator;

public class RptViewWrapper_ViewBinding<T extends com.taobao.kepler.ui.ViewWrapper.RptViewWrapper> implements Unbinder {
  protected T target;

  @UiThread
  public RptViewWrapper_ViewBinding(T target, View source) {
    this.target = target;

      target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", LinearLayout.class);
      target.timeFilter = Utils.findRequiredViewAsType(source, R.id.mgr_rpt_time_selector, "field 'timeFilter'", TabLayout.class);
      target.kpiLayout = Utils.findRequiredViewAsType(source, R.id.cell_rpt_view_vp, "field 'kpiLayout'", KpiLayout.class);
      target.indi = Utils.findRequiredViewAsType(source, R.id.cell_rpt_view_indi, "field 'indi'", ReboundIndicator.class);
      // legend uses the untyped lookup, so any View with that id is accepted.
      target.legend = Utils.findRequiredView(source, R.id.mgr_rpt_time_legend, "field 'legend'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check makes any repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentRoot = null;
    target.timeFilter = null;
    target.kpiLayout = null;
    target.indi = null;
    target.legend = null;

    this.target = null;
  }
}
