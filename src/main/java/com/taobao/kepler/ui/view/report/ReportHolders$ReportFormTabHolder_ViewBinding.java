/*
 * Wires a ReportFormTabHolder's title field to the TextView with id report_tab_title inside a
 * given root view, and clears that reference again on unbind.
 */
package com.taobao.kepler.ui.view.report;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class ReportHolders$ReportFormTabHolder_ViewBinding<T extends ReportHolders.ReportFormTabHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public ReportHolders$ReportFormTabHolder_ViewBinding(T paramT, View paramView)
  {
    this.target = paramT;
    // findRequiredViewAsType throws an exception naming field 'title' when the id is absent or is
    // not a TextView, so a bad layout fails here rather than as a later null.
    paramT.title = Utils.findRequiredViewAsType(paramView, R.id.report_tab_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    Exist.mark(Exist.check() ? 1 : 0);
    Object localObject = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (localObject == null)
      throw new IllegalStateException("Bindings already cleared.");
    ((ReportHolders.ReportFormTabHolder)localObject).title = null;
    this.target = null;
  }
}
