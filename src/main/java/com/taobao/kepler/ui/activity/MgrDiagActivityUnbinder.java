/*
 * The constructor looks up eighteen views from the source through the finder and stores them on
 * the activity. unbind sets the same eighteen fields to null and then drops the target. The views
 * cover the toolbar, two budget progress views, an indicator panel, a list panel with its list
 * view and load-more container, the background and score views, a confirm button and a tip area.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.taobao.kepler.ui.view.BudgetProcessView;
import com.taobao.kepler.ui.view.BudgetScoreView;
import com.taobao.kepler.ui.view.toolbar.TransparentToolbar;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of MgrDiagActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class MgrDiagActivityUnbinder<T extends MgrDiagActivity> implements Unbinder {
  protected T target;

  public MgrDiagActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view of the wrong class, makes
    // construction throw with a message naming the field.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TransparentToolbar.class);
    // progress and budgetUpdating are both BudgetProcessView but come from different ids,
    // budget_progress and budget_updating, so the layout must contain both.
    target.progress = finder.findRequiredViewAsType(source, R.id.budget_progress, "field 'progress'", BudgetProcessView.class);
    // Fields bound with View.class, such as indiPanel, listPanel, vTip and vTipContainer, accept
    // any view class at their ids; for them only a missing id throws.
    target.indiPanel = finder.findRequiredViewAsType(source, R.id.budget_indi_panel, "field 'indiPanel'", View.class);
    target.tvIndiTitle = finder.findRequiredViewAsType(source, R.id.budget_indi_title, "field 'tvIndiTitle'", TextView.class);
    target.tvIndiContent = finder.findRequiredViewAsType(source, R.id.budget_indi_content, "field 'tvIndiContent'", TextView.class);
    target.listPanel = finder.findRequiredViewAsType(source, R.id.budget_container, "field 'listPanel'", View.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.budget_listview, "field 'listView'", ListView.class);
    // loadmore must be a LoadMoreListViewContainer from the cube views library; a plain container
    // at that id fails the type check.
    target.loadmore = finder.findRequiredViewAsType(source, R.id.loadmore, "field 'loadmore'", LoadMoreListViewContainer.class);
    target.indi = finder.findRequiredViewAsType(source, R.id.budget_indi, "field 'indi'", ImageView.class);
    target.bg = finder.findRequiredViewAsType(source, R.id.budget_bg, "field 'bg'", LinearLayout.class);
    target.budgetScoreView = finder.findRequiredViewAsType(source, R.id.budget_score, "field 'budgetScoreView'", BudgetScoreView.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.budget_confirm, "field 'btnConfirm'", Button.class);
    target.vTip = finder.findRequiredViewAsType(source, R.id.budget_tip, "field 'vTip'", View.class);
    target.tvTipTitle = finder.findRequiredViewAsType(source, R.id.budget_tip_title, "field 'tvTipTitle'", TextView.class);
    target.tvTipContent = finder.findRequiredViewAsType(source, R.id.budget_tip_content, "field 'tvTipContent'", TextView.class);
    target.btnTipAction = finder.findRequiredViewAsType(source, R.id.budget_tip_action, "field 'btnTipAction'", Button.class);
    target.budgetUpdating = finder.findRequiredViewAsType(source, R.id.budget_updating, "field 'budgetUpdating'", BudgetProcessView.class);
    target.vTipContainer = finder.findRequiredViewAsType(source, R.id.budget_tip_container, "field 'vTipContainer'", View.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end, so this check makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field the constructor sets is cleared here. A field added above needs a matching null
    // here, or the activity keeps that view after unbind.
    target.toolbar = null;
    target.progress = null;
    target.indiPanel = null;
    target.tvIndiTitle = null;
    target.tvIndiContent = null;
    target.listPanel = null;
    target.listView = null;
    target.loadmore = null;
    target.indi = null;
    target.bg = null;
    target.budgetScoreView = null;
    target.btnConfirm = null;
    target.vTip = null;
    target.tvTipTitle = null;
    target.tvTipContent = null;
    target.btnTipAction = null;
    target.budgetUpdating = null;
    target.vTipContainer = null;

    this.target = null;
  }
}
