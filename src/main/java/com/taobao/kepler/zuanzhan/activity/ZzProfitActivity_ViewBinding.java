/*
 * Binds the five views that ZzProfitActivity uses by resource id and clears them again on unbind.
 * The one-argument constructor looks them up under the window's decor view, so it only finds them
 * after the activity has set its content view. unbind can be called once per binding.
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
import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzProfitActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ZzProfitActivity target;

  @UiThread
  public ZzProfitActivity_ViewBinding(ZzProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzProfitActivity_ViewBinding(ZzProfitActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has another
    // type, and uses the quoted field name in that error.
    target.drecyclerview = Utils.findRequiredViewAsType(source, ZzResources.IdResources.drecyclerview, "field 'drecyclerview'", DRecyclerView.class);
    target.recyclerLoadmore = Utils.findRequiredViewAsType(source, ZzResources.IdResources.recyclerLoadmore, "field 'recyclerLoadmore'", RecyclerLoadMore.class);
    target.kpContainer = Utils.findRequiredViewAsType(source, ZzResources.IdResources.kpContainer, "field 'kpContainer'", KPContentContainer.class);
    target.knavBar = Utils.findRequiredViewAsType(source, ZzResources.IdResources.knavBar, "field 'knavBar'", KNavBar.class);
    target.dateArea = Utils.findRequiredViewAsType(source, ZzResources.IdResources.profit_date_area, "field 'dateArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzProfitActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drecyclerview = null;
    target.recyclerLoadmore = null;
    target.kpContainer = null;
    target.knavBar = null;
    target.dateArea = null;
  }
}
