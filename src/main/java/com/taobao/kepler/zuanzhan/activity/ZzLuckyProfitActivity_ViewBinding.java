/*
 * Binds the activity's five view fields by resource id under a root view, and clears them again on
 * unbind. The single-argument constructor uses the window's decor view as that root. Each lookup
 * is a required one: a missing view or one of the wrong type fails binding, and the quoted field
 * name identifies it in the error.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.widget.loadmore.RecyclerLoadMore;
import com.taobao.kepler.widget.nav.KNavBar;
import com.taobao.kepler.widget.recyclerview.DRecyclerView;
import com.taobao.kepler.zuanzhan.ResourceIds;

public class ZzLuckyProfitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which marks the binding as cleared.
   */
  private ZzLuckyProfitActivity target;

  @UiThread
  public ZzLuckyProfitActivity_ViewBinding(ZzLuckyProfitActivity target) {
    // The window must already have its content view, so this runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzLuckyProfitActivity_ViewBinding(ZzLuckyProfitActivity target, View source) {
    this.target = target;

    target.drecyclerview = Utils.findRequiredViewAsType(source, ResourceIds.id.drecyclerview, "field 'drecyclerview'", DRecyclerView.class);
    target.recyclerLoadmore = Utils.findRequiredViewAsType(source, ResourceIds.id.recyclerLoadmore, "field 'recyclerLoadmore'", RecyclerLoadMore.class);
    target.kpContainer = Utils.findRequiredViewAsType(source, ResourceIds.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
    target.knavBar = Utils.findRequiredViewAsType(source, ResourceIds.id.knavBar, "field 'knavBar'", KNavBar.class);
    target.dateArea = Utils.findRequiredViewAsType(source, ResourceIds.id.profit_date_area, "field 'dateArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzLuckyProfitActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the view fields are, so any later call sees the cleared
    // state.
    this.target = null;

    target.drecyclerview = null;
    target.recyclerLoadmore = null;
    target.kpContainer = null;
    target.knavBar = null;
    target.dateArea = null;
  }
}
