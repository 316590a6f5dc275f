/*
 * Fills the eleven view fields of a BudgetListAdapter.ItemVH from a cell view and releases them in
 * unbind. The constructor runs during ItemVH's ButterKnife.bind call, once for each inflated cell.
 * unbind may run once, and it leaves the binding empty afterwards.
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

public class BudgetListAdapter$ItemVH_ViewBinding<T extends BudgetListAdapter.ItemVH> implements Unbinder {
  protected T target;

  @UiThread
  public BudgetListAdapter$ItemVH_ViewBinding(T target, View source) {
    this.target = target;

    // Panel fields use untyped lookups and stay plain View, while the rest are cast to TextView or
    // ImageView. An absent id or a wrong view class throws, with the field name in the message.
    target.leftPanel = Utils.findRequiredView(source, R.id.cell_budget_left, "field 'leftPanel'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.cell_budget_title, "field 'tvTitle'", TextView.class);
    target.tvAdgCount = Utils.findRequiredViewAsType(source, R.id.cell_budget_count_adg, "field 'tvAdgCount'", TextView.class);
    target.tvKwCount = Utils.findRequiredViewAsType(source, R.id.cell_budget_count_kw, "field 'tvKwCount'", TextView.class);
    target.origPanel = Utils.findRequiredView(source, R.id.cell_budget_orig, "field 'origPanel'");
    target.tvOrigLimit = Utils.findRequiredViewAsType(source, R.id.cell_budget_val_orig, "field 'tvOrigLimit'", TextView.class);
    target.tvNewLimit = Utils.findRequiredViewAsType(source, R.id.cell_budget_val_new, "field 'tvNewLimit'", TextView.class);
    target.tvSetupLimit = Utils.findRequiredViewAsType(source, R.id.cell_budget_setup_val, "field 'tvSetupLimit'", TextView.class);
    target.tvTipErr = Utils.findRequiredViewAsType(source, R.id.cell_budget_tip_err, "field 'tvTipErr'", TextView.class);
    target.rightPanel = Utils.findRequiredView(source, R.id.cell_budget_right, "field 'rightPanel'");
    target.indiRet = Utils.findRequiredViewAsType(source, R.id.cell_budget_indi_ret, "field 'indiRet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared last, this null check rejects any repeated unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null means the holder no longer refers to the cell's views.
    target.leftPanel = null;
    target.tvTitle = null;
    target.tvAdgCount = null;
    target.tvKwCount = null;
    target.origPanel = null;
    target.tvOrigLimit = null;
    target.tvNewLimit = null;
    target.tvSetupLimit = null;
    target.tvTipErr = null;
    target.rightPanel = null;
    target.indiRet = null;

    this.target = null;
  }
}
