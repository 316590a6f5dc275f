/*
 * Binds the views of a MgrDiagActivity screen into the activity's fields and later clears them,
 * using Butter Knife. The constructor looks up each view by resource id under a source view and
 * assigns it to a field of the activity, and unbind() sets every one of those fields back to null.
 * A binding object can be unbound only once.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.BudgetProcessView;
import com.taobao.kepler.ui.view.BudgetScoreView;
import com.taobao.kepler.ui.view.toolbar.TransparentToolbar;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class MgrDiagActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null afterwards marks the binding as already
   * cleared.
   */
  private MgrDiagActivity target;

  @UiThread
  public MgrDiagActivity_ViewBinding(MgrDiagActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // content layout can be found under it, provided the content view has already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgrDiagActivity_ViewBinding(MgrDiagActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // field description names the field in the error raised when the view is missing.
    target.bg = Utils.findRequiredViewAsType(source, R.id.budget_bg, "field 'bg'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TransparentToolbar.class);
    // Plain findRequiredView returns an uncast View, so fields bound this way need no specific
    // type.
    target.listPanel = Utils.findRequiredView(source, R.id.budget_container, "field 'listPanel'");
    target.indiPanel = Utils.findRequiredView(source, R.id.budget_indi_panel, "field 'indiPanel'");
    target.budgetScoreView = Utils.findRequiredViewAsType(source, R.id.budget_score, "field 'budgetScoreView'", BudgetScoreView.class);
    target.budgetUpdating = Utils.findRequiredViewAsType(source, R.id.budget_updating, "field 'budgetUpdating'", BudgetProcessView.class);
    target.indi = Utils.findRequiredViewAsType(source, R.id.budget_indi, "field 'indi'", ImageView.class);
    target.tvIndiTitle = Utils.findRequiredViewAsType(source, R.id.budget_indi_title, "field 'tvIndiTitle'", TextView.class);
    target.tvIndiContent = Utils.findRequiredViewAsType(source, R.id.budget_indi_content, "field 'tvIndiContent'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.budget_listview, "field 'listView'", ListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.budget_confirm, "field 'btnConfirm'", Button.class);
    target.vTipContainer = Utils.findRequiredView(source, R.id.budget_tip_container, "field 'vTipContainer'");
    target.vTip = Utils.findRequiredView(source, R.id.budget_tip, "field 'vTip'");
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.budget_tip_title, "field 'tvTipTitle'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.budget_tip_content, "field 'tvTipContent'", TextView.class);
    target.btnTipAction = Utils.findRequiredViewAsType(source, R.id.budget_tip_action, "field 'btnTipAction'", Button.class);
    // Same view class as budgetUpdating but a different id, so these are two separate views.
    target.progress = Utils.findRequiredViewAsType(source, R.id.budget_progress, "field 'progress'", BudgetProcessView.class);
    target.loadmore = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loadmore'", LoadMoreListViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgrDiagActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference keeps the activity from holding its view tree; code reading
    // these fields after unbind gets null.
    target.bg = null;
    target.toolbar = null;
    target.listPanel = null;
    target.indiPanel = null;
    target.budgetScoreView = null;
    target.budgetUpdating = null;
    target.indi = null;
    target.tvIndiTitle = null;
    target.tvIndiContent = null;
    target.listView = null;
    target.btnConfirm = null;
    target.vTipContainer = null;
    target.vTip = null;
    target.tvTipTitle = null;
    target.tvTipContent = null;
    target.btnTipAction = null;
    target.progress = null;
    target.loadmore = null;
  }
}
