/*
 * Looks up the six report_item views of a ReportTabFilterHolder by id under the given root and
 * stores them as plain Views, with no type check. Unbind nulls all six fields and the target, and
 * a repeated unbind throws.
 */
package com.taobao.kepler.ui.view.report;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class ReportHolders$ReportTabFilterHolder_ViewBinding<T extends ReportHolders.ReportTabFilterHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public ReportHolders$ReportTabFilterHolder_ViewBinding(T paramT, View paramView)
  {
    this.target = paramT;
    // findRequiredView throws when an id is absent, so the bound layout must contain all six
    // items. The holder's initViews also assigns these same fields from mTarget and builds its
    // item list from them.
    paramT.item1 = Utils.findRequiredView(paramView, R.id.report_item_1, "field 'item1'");
    paramT.item2 = Utils.findRequiredView(paramView, R.id.report_item_2, "field 'item2'");
    paramT.item3 = Utils.findRequiredView(paramView, R.id.report_item_3, "field 'item3'");
    paramT.item4 = Utils.findRequiredView(paramView, R.id.report_item_4, "field 'item4'");
    paramT.item5 = Utils.findRequiredView(paramView, R.id.report_item_5, "field 'item5'");
    paramT.item6 = Utils.findRequiredView(paramView, R.id.report_item_6, "field 'item6'");
  }

  @Override
  @CallSuper
  public void unbind()
  {
    Exist.mark(Exist.check() ? 1 : 0);
    Object localObject = this.target;
    // Checking target before nulling the fields keeps a double unbind from going unnoticed.
    if (localObject == null)
      throw new IllegalStateException("Bindings already cleared.");
    ((ReportHolders.ReportTabFilterHolder)localObject).item1 = null;
    ((ReportHolders.ReportTabFilterHolder)localObject).item2 = null;
    ((ReportHolders.ReportTabFilterHolder)localObject).item3 = null;
    ((ReportHolders.ReportTabFilterHolder)localObject).item4 = null;
    ((ReportHolders.ReportTabFilterHolder)localObject).item5 = null;
    ((ReportHolders.ReportTabFilterHolder)localObject).item6 = null;
    // Nulling target last is what makes the check above work on the next call.
    this.target = null;
  }
}
