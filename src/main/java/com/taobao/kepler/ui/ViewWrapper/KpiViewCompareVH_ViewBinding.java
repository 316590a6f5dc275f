/*
 * Fills the view holder's bound fields from its item view and clears them again on unbind. The
 * constructor looks up each field by id, and the typed lookups also check the view's class. unbind
 * nulls those fields and the stored holder.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KpiLinearLayout;

public class KpiViewCompareVH_ViewBinding implements Unbinder {
  private KpiViewCompareVH target;

  @UiThread
  public KpiViewCompareVH_ViewBinding(KpiViewCompareVH target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.cell_home_kpi_view_bg, "field 'bg'", KpiLinearLayout.class);
    target.val = Utils.findRequiredViewAsType(source, R.id.cell_home_kpi_view_val, "field 'val'", TextView.class);
    target.activeLine = Utils.findRequiredView(source, R.id.active_line, "field 'activeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KpiViewCompareVH target = this.target;
    // The holder reference is cleared on the first call, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.val = null;
    target.activeLine = null;
  }
}
