/*
 * Binds the six views of a ProfitAdapter.ItemVH row and later releases them. The constructor fills
 * each holder field by view id, and unbind nulls them all and drops the holder reference.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class ProfitAdapter$ItemVH_ViewBinding<T extends ProfitAdapter.ItemVH> implements Unbinder {
  protected T target;

  @UiThread
  public ProfitAdapter$ItemVH_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing from the row or belongs to another class, so the
    // cell layout must provide all six.
    target.profitDate = Utils.findRequiredViewAsType(source, R.id.profit_date, "field 'profitDate'", TextView.class);
    target.profitTime = Utils.findRequiredViewAsType(source, R.id.profit_time, "field 'profitTime'", TextView.class);
    target.diffIcon = Utils.findRequiredViewAsType(source, R.id.diff_icon, "field 'diffIcon'", ImageView.class);
    target.profitDiff = Utils.findRequiredViewAsType(source, R.id.profit_diff, "field 'profitDiff'", TextView.class);
    target.profitTitle = Utils.findRequiredViewAsType(source, R.id.profit_title, "field 'profitTitle'", TextView.class);
    target.profitRemain = Utils.findRequiredViewAsType(source, R.id.profit_remain, "field 'profitRemain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
            Exist.b(Exist.a() ? 1 : 0);
T target = this.target;
    // A second unbind call reaches this check and throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profitDate = null;
    target.profitTime = null;
    target.diffIcon = null;
    target.profitDiff = null;
    target.profitTitle = null;
    target.profitRemain = null;

    this.target = null;
  }
}
