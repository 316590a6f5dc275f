/*
 * Sets SettingsFinanceRecordsComponent's iKnow from the source view's guide_btn and clears it on
 * unbind. Only the first unbind succeeds.
 */
package com.taobao.kepler.zuanzhan.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class SettingsFinanceRecordsComponent_ViewBinding implements Unbinder {
  private SettingsFinanceRecordsComponent target;

  @UiThread
  public SettingsFinanceRecordsComponent_ViewBinding(SettingsFinanceRecordsComponent target,
      View source) {
    this.target = target;

    // Throws if source lacks guide_btn or that view is not an ImageView.
    target.iKnow = Utils.findRequiredViewAsType(source, ZzResources.IdResources.guide_btn, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFinanceRecordsComponent target = this.target;
    // The target is nulled below, so any further unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iKnow = null;
  }
}
