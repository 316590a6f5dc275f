/*
 * Looks up the six views shared by every weekly-report ad-group row and stores them on the target;
 * unbind nulls them and drops the target. Subclass bindings call this constructor first and this
 * unbind last.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class WeekReportAdgAnalysisBaseWrapper_ViewBinding implements Unbinder {
  private WeekReportAdgAnalysisBaseWrapper target;

  @UiThread
  public WeekReportAdgAnalysisBaseWrapper_ViewBinding(WeekReportAdgAnalysisBaseWrapper target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing, and the AsType lookups also check the view class,
    // so every subclass layout must contain all six views.
    target.pic = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'pic'", ImageView.class);
    target.statusIcon = Utils.findRequiredView(source, R.id.status_icon, "field 'statusIcon'");
    target.adgName = Utils.findRequiredViewAsType(source, R.id.adg_name, "field 'adgName'", TextView.class);
    target.campaignName = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'campaignName'", TextView.class);
    target.defaultPrice = Utils.findRequiredViewAsType(source, R.id.default_price, "field 'defaultPrice'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'divider'");
  }

  @CallSuper
  @Override
  public void unbind() {
    WeekReportAdgAnalysisBaseWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.statusIcon = null;
    target.adgName = null;
    target.campaignName = null;
    target.defaultPrice = null;
    target.divider = null;
  }
}
