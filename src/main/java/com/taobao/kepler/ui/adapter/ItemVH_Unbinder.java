/*
 * Binds the budget list row's views onto its ItemVH holder. The left, original-value and right
 * panels are plain views. The title, the two counts, the original, new and set-up limits and the
 * error tip are text views, and there is one image view. The constructor looks them all up at
 * once, and unbind nulls each field and then the target, so a repeated unbind throws.
 */
package com.taobao.kepler.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class ItemVH_Unbinder<T extends BudgetListAdapter.ItemVH> implements Unbinder {
  protected T target;

  public ItemVH_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView returns a plain View without a type check and is used only for the three
    // panels, while the other lookups are checked against the given class.
    target.leftPanel = finder.findRequiredView(source, R.id.cell_budget_left, "field 'leftPanel'");
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.cell_budget_title, "field 'tvTitle'", TextView.class);
    target.tvAdgCount = finder.findRequiredViewAsType(source, R.id.cell_budget_count_adg, "field 'tvAdgCount'", TextView.class);
    target.tvKwCount = finder.findRequiredViewAsType(source, R.id.cell_budget_count_kw, "field 'tvKwCount'", TextView.class);
    target.origPanel = finder.findRequiredView(source, R.id.cell_budget_orig, "field 'origPanel'");
    target.tvOrigLimit = finder.findRequiredViewAsType(source, R.id.cell_budget_val_orig, "field 'tvOrigLimit'", TextView.class);
    target.tvNewLimit = finder.findRequiredViewAsType(source, R.id.cell_budget_val_new, "field 'tvNewLimit'", TextView.class);
    target.tvSetupLimit = finder.findRequiredViewAsType(source, R.id.cell_budget_setup_val, "field 'tvSetupLimit'", TextView.class);
    target.tvTipErr = finder.findRequiredViewAsType(source, R.id.cell_budget_tip_err, "field 'tvTipErr'", TextView.class);
    target.rightPanel = finder.findRequiredView(source, R.id.cell_budget_right, "field 'rightPanel'");
    target.indiRet = finder.findRequiredViewAsType(source, R.id.cell_budget_indi_ret, "field 'indiRet'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Nulling target after the fields makes the check above the guard against unbinding twice.
    this.target = null;
  }
}
