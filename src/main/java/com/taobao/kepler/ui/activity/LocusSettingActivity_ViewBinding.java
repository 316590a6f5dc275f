/*
 * Connects LocusSettingActivity's toolbar, switch, divider and reset row to views found by id, and
 * sets them to null on unbind. Each lookup throws if the id is absent from the layout; the toolbar
 * and switch lookups also fail on a wrong view type.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class LocusSettingActivity_ViewBinding<T extends LocusSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocusSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.swOpen = Utils.findRequiredViewAsType(source, R.id.locus_switch, "field 'swOpen'", SwitchCompat.class);
    target.divider = Utils.findRequiredView(source, R.id.locus_setting_divider, "field 'divider'");
    target.vReset = Utils.findRequiredView(source, R.id.locus_rl_reset, "field 'vReset'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.swOpen = null;
    target.divider = null;
    target.vReset = null;

    this.target = null;
  }
}
