/*
 * One binder is created per KpiViewVH with a Finder and a source. It sets the three cell views on
 * the holder by required, typed lookups, and unbind nulls them before it clears target.
 */
package com.taobao.kepler.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.HomeKpiLayout;

/**
 * Binds a KPI cell's background, name and value views to its KpiViewVH; unbind clears them once.
 */
public class KpiViewHolderBinding<T extends KpiDetailActivity.KpiViewVH> implements Unbinder {
  protected T target;

  public KpiViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // bg is typed as HomeKpiLayout, so the view at cell_home_kpi_view_bg must be that class or a
    // subclass, or construction throws.
    target.bg = finder.findRequiredViewAsType(source, R.id.cell_home_kpi_view_bg, "field 'bg'", HomeKpiLayout.class);
    target.name = finder.findRequiredViewAsType(source, R.id.cell_home_kpi_view_name, "field 'name'", TextView.class);
    target.val = finder.findRequiredViewAsType(source, R.id.cell_home_kpi_view_val, "field 'val'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared last, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg = null;
    target.name = null;
    target.val = null;

    this.target = null;
  }
}
