/*
 * Fills ProfitActivity2's five view fields from a source view by resource id and clears them in
 * unbind. Each lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type there, makes construction throw an exception that names the field.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.widget.loadmore.RecyclerLoadMore;
import com.taobao.kepler.widget.nav.KNavBar;
import com.taobao.kepler.widget.recyclerview.DRecyclerView;

public class ProfitActivity2_ViewBinding implements Unbinder {
  private ProfitActivity2 target;

  @UiThread
  public ProfitActivity2_ViewBinding(ProfitActivity2 target) {
    // The one-argument form searches the window decor view, so it must run after setContentView,
    // as ProfitActivity2.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitActivity2_ViewBinding(ProfitActivity2 target, View source) {
    this.target = target;

    target.drecyclerview = Utils.findRequiredViewAsType(source, R.id.drecyclerview, "field 'drecyclerview'", DRecyclerView.class);
    target.recyclerLoadmore = Utils.findRequiredViewAsType(source, R.id.recyclerLoadmore, "field 'recyclerLoadmore'", RecyclerLoadMore.class);
    target.kpContainer = Utils.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
    target.knavBar = Utils.findRequiredViewAsType(source, R.id.knavBar, "field 'knavBar'", KNavBar.class);
    target.profitDateArea = Utils.findRequiredViewAsType(source, R.id.profit_date_area, "field 'profitDateArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitActivity2 target = this.target;
    // A second unbind throws because the first one drops target; afterwards the activity's view
    // fields are null, so any request callbacks that are still running must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drecyclerview = null;
    target.recyclerLoadmore = null;
    target.kpContainer = null;
    target.knavBar = null;
    target.profitDateArea = null;
  }
}
