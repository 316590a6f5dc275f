/*
 * ButterKnife binder that sets SwitchProductComponent.guideBtn from a source view and nulls it on
 * unbind. The private target field doubles as the flag that shows whether the binding is still
 * active.
 */
package com.taobao.kepler.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SwitchProductComponent_ViewBinding implements Unbinder {
  private SwitchProductComponent target;

  @UiThread
  public SwitchProductComponent_ViewBinding(SwitchProductComponent target, View source) {
    this.target = target;

    // Throws if source lacks a view with id guide_btn or that view is not an ImageView.
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.guide_btn, "field 'guideBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchProductComponent target = this.target;
    // Calling unbind a second time throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBtn = null;
  }
}
