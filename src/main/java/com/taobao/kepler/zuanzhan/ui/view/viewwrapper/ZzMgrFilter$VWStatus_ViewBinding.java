/*
 * Wires a VWStatus block to its layout in the ButterKnife Unbinder style: the constructor finds
 * the status TextView, the button GridLayout and the name TextView inside the given view and
 * stores them on the wrapper, and unbind() nulls all three.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzMgrFilter$VWStatus_ViewBinding implements Unbinder {
  private ZzMgrFilter.VWStatus a;

  @UiThread
  public ZzMgrFilter$VWStatus_ViewBinding(ZzMgrFilter.VWStatus a, View view) {
    this.a = a;
    // Each lookup throws if its id is missing, so a status block layout must contain all three
    // views.
    a.statusText = Utils.findRequiredViewAsType(view, ZzResources.IdResources.status, "field 'statusText'", TextView.class);
    a.buttonContainer = Utils.findRequiredViewAsType(view, ZzResources.IdResources.button_container, "field 'buttonContainer'",
        GridLayout.class);
    a.name = Utils.findRequiredViewAsType(view, ZzResources.IdResources.name, "field 'name'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ZzMgrFilter.VWStatus a = this.a;
    if (a == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the held wrapper first makes any later unbind() throw instead of clearing the fields
    // twice.
    this.a = null;
    a.statusText = null;
    a.buttonContainer = null;
    a.name = null;
  }
}
