/*
 * Sets SwitchProductComponent's guideBtn from the guide_btn view of a source view and nulls it on
 * unbind. A second unbind throws.
 */
package com.taobao.kepler.zuanzhan.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class SwitchProductComponent_ViewBinding implements Unbinder {
  private SwitchProductComponent target;

  @UiThread
  public SwitchProductComponent_ViewBinding(SwitchProductComponent target, View source) {
    this.target = target;

    // Throws if guide_btn is absent from source or is not an ImageView.
    target.guideBtn = Utils.findRequiredViewAsType(source, ZzResources.IdResources.guide_btn, "field 'guideBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchProductComponent target = this.target;
    // Target is cleared on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;
  }
}
