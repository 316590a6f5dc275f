/*
 * Attaches a KpiViewVH to its four views by id and detaches them on unbind. Three lookups also
 * check the view's type. activeLine is only required to exist, since its field is a plain View.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KpiLinearLayout;

import pnf.this_.object.does.not.Exist;

public class KpiViewVH_ViewBinding<T extends KpiViewVH> implements Unbinder {
  protected T target;

  @UiThread
  public KpiViewVH_ViewBinding(T target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.cell_home_kpi_view_bg, "field 'bg'", KpiLinearLayout.class);
    target.val = Utils.findRequiredViewAsType(source, R.id.cell_home_kpi_view_val, "field 'val'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.cell_home_kpi_view_name, "field 'name'", TextView.class);
    // No type check is needed here because any View fits the field, but a missing id still throws.
    target.activeLine = Utils.findRequiredView(source, R.id.active_line, "field 'activeLine'");
  }

  @Override
  @CallSuper public void unbind() {
    Exist.record(Exist.check() ? 1 : 0);
    T target = this.target;
    // The second and any later unbind calls stop here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg = null;
    target.val = null;
    target.name = null;
    target.activeLine = null;

    this.target = null;
  }
}
