/*
 * Binds a LocusSettingActivity's toolbar, its on/off switch, a divider and a reset row from source
 * by id, and clears them in unbind. The constructor must run before unbind, and unbind can run
 * only once.
 */
package com.taobao.kepler.ui.activity;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

// Generated code from Butter Knife. Do not modify!
public class LocusSettingActivityBinding<T extends LocusSettingActivity> implements Unbinder {
  protected T target;

  public LocusSettingActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.swOpen = finder.findRequiredViewAsType(source, R.id.locus_switch, "field 'swOpen'", SwitchCompat.class);
    // divider and vReset use findRequiredView, which checks only that the view is present and
    // returns a plain View, so no type cast can fail for them.
    target.divider = finder.findRequiredView(source, R.id.locus_setting_divider, "field 'divider'");
    target.vReset = finder.findRequiredView(source, R.id.locus_rl_reset, "field 'vReset'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, because the previous unbind left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.swOpen = null;
    target.divider = null;
    target.vReset = null;

    this.target = null;
  }
}
