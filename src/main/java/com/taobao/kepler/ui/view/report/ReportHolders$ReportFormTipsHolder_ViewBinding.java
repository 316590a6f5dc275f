/*
 * Binds the two views of a ReportFormTipsHolder from a root view: the goto TextView and the close
 * ImageView. On unbind it drops both references and the holder itself, and unbind may run only
 * once for each binding.
 */
package com.taobao.kepler.ui.view.report;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class ReportHolders$ReportFormTipsHolder_ViewBinding<T extends ReportHolders.ReportFormTipsHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public ReportHolders$ReportFormTipsHolder_ViewBinding(T paramT, View paramView)
  {
    this.target = paramT;
    // Each lookup throws if its id is missing or has the wrong view type, and the description
    // string names the field in that error.
    paramT.reportTipsGoto = Utils.findRequiredViewAsType(paramView, R.id.report_tips_goto, "field 'reportTipsGoto'", TextView.class);
    paramT.reportTipsClose = Utils.findRequiredViewAsType(paramView, R.id.report_tips_close, "field 'reportTipsClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    Exist.mark(Exist.check() ? 1 : 0);
    Object localObject = this.target;
    if (localObject == null)
      throw new IllegalStateException("Bindings already cleared.");
    ((ReportHolders.ReportFormTipsHolder)localObject).reportTipsGoto = null;
    ((ReportHolders.ReportFormTipsHolder)localObject).reportTipsClose = null;
    // Clearing target last makes any later unbind hit the already-cleared check above.
    this.target = null;
  }
}
