/*
 * Sets SwitchListTypeComponent's iKnow to the guide_btn ImageView in a source view and clears it
 * on unbind. A binding can be unbound only once.
 */
package com.taobao.kepler.zuanzhan.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class SwitchListTypeComponent_ViewBinding implements Unbinder {
  private SwitchListTypeComponent target;

  @UiThread
  public SwitchListTypeComponent_ViewBinding(SwitchListTypeComponent target, View source) {
    this.target = target;

    // Throws when source has no guide_btn view or that view is not an ImageView.
    target.iKnow = Utils.findRequiredViewAsType(source, ZzResources.IdResources.guide_btn, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchListTypeComponent target = this.target;
    // Reached on a repeated unbind, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iKnow = null;
  }
}
