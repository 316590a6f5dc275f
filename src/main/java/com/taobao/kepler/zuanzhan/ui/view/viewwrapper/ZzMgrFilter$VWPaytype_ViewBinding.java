/*
 * Wires a VWPaytype block to its layout in the ButterKnife Unbinder style: the constructor finds
 * the platform TextView and the button GridLayout inside the given view and stores them on the
 * wrapper, and unbind() clears both fields again.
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

public class ZzMgrFilter$VWPaytype_ViewBinding implements Unbinder {
  private ZzMgrFilter.VWPaytype a;

  @UiThread
  public ZzMgrFilter$VWPaytype_ViewBinding(ZzMgrFilter.VWPaytype a, View view) {
    this.a = a;
    // findRequiredViewAsType throws when the id is absent or has another type; the quoted field
    // name appears in that error.
    a.platformText = Utils.findRequiredViewAsType(view, ZzResources.IdResources.platform, "field 'platformText'", TextView.class);
    a.buttonContainer = Utils.findRequiredViewAsType(view, ZzResources.IdResources.button_container, "field 'buttonContainer'",
        GridLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ZzMgrFilter.VWPaytype a = this.a;
    if (a == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The held reference is nulled before the fields are cleared, so a second unbind() reaches the
    // exception above.
    this.a = null;
    a.platformText = null;
    a.buttonContainer = null;
  }
}
