/*
 * Sets FilterComponent's iKnow to the guide_btn view found in a source view and clears it on
 * unbind. The binding keeps its target until unbind, which may run only once.
 */
package com.taobao.kepler.zuanzhan.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class FilterComponent_ViewBinding implements Unbinder {
  private FilterComponent target;

  @UiThread
  public FilterComponent_ViewBinding(FilterComponent target, View source) {
    this.target = target;

    // Throws if source has no guide_btn view or that view is not an ImageView.
    target.iKnow = Utils.findRequiredViewAsType(source, ZzResources.IdResources.guide_btn, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterComponent target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the field be cleared after this reference is dropped.
    this.target = null;

    target.iKnow = null;
  }
}
