/*
 * Binds an AddAccountVH's tvAdd field to the add-account cell's TextView when constructed, and
 * clears it on unbind. The lookup throws if that view is missing or is not a TextView.
 */
package com.taobao.kepler.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;

public class SwitchAccountFilter$AddAccountVH_ViewBinding implements Unbinder {
  private SwitchAccountFilter.AddAccountVH target;

  @UiThread
  public SwitchAccountFilter$AddAccountVH_ViewBinding(SwitchAccountFilter.AddAccountVH target,
      View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, AppResources.IdRes.cell_switch_account_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccountFilter.AddAccountVH target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
  }
}
