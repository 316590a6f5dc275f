/*
 * Binds the views of a WeekReportPage to its fields and later clears them. The constructor finds
 * each view by resource id under the source view and stores it in the matching target field;
 * unbind nulls those same fields so the page stops holding the views. Construction must come
 * first, and unbind works only once, because a second call finds no target and throws.
 */
package com.taobao.kepler.ui.view.weekreport;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.widget.FixHeaderScrollLayout;
import com.taobao.kepler.widget.nav.KBaseNavBar;
import com.taobao.kepler.widget.nav.KNavBar;

public class WeekReportPage_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null here as the sign that the bindings are
   * already gone.
   */
  private WeekReportPage target;

  @UiThread
  public WeekReportPage_ViewBinding(WeekReportPage target) {
    // Uses the page itself as the source view, so every id is looked up within the page's own view
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public WeekReportPage_ViewBinding(WeekReportPage target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails here at bind time
    // rather than leaving a null or mistyped field for later code.
    target.knavBar = Utils.findRequiredViewAsType(source, R.id.knavBar, "field 'knavBar'", KNavBar.class);
    target.kpContentContainer = Utils.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContentContainer'", KPContentContainer.class);
    target.weekReportBlock = Utils.findRequiredViewAsType(source, R.id.week_report_block, "field 'weekReportBlock'", LinearLayout.class);
    target.weekExpTrain = Utils.findRequiredViewAsType(source, R.id.week_exp_train, "field 'weekExpTrain'", LinearLayout.class);
    target.weekFixHeader = Utils.findRequiredViewAsType(source, R.id.week_fix_header, "field 'weekFixHeader'", FrameLayout.class);
    target.weekFixheaderLayout = Utils.findRequiredViewAsType(source, R.id.week_fixheader_layout, "field 'weekFixheaderLayout'", FixHeaderScrollLayout.class);
    target.baseNavBar = Utils.findRequiredViewAsType(source, R.id.baseNavBar, "field 'baseNavBar'", KBaseNavBar.class);
    target.weekIndexFilter = Utils.findRequiredViewAsType(source, R.id.week_index_filter, "field 'weekIndexFilter'", TextView.class);
    // Bound as a plain View, so no type check applies to the divider.
    target.weekReportBlockDivider = Utils.findRequiredView(source, R.id.week_report_block_divider, "field 'weekReportBlockDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekReportPage target = this.target;
    // A second unbind fails loudly here instead of nulling the fields of a page that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding drops its own reference to the page as well.
    this.target = null;

    target.knavBar = null;
    target.kpContentContainer = null;
    target.weekReportBlock = null;
    target.weekExpTrain = null;
    target.weekFixHeader = null;
    target.weekFixheaderLayout = null;
    target.baseNavBar = null;
    target.weekIndexFilter = null;
    target.weekReportBlockDivider = null;
  }
}
