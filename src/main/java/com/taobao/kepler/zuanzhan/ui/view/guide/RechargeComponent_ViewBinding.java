/*
 * Sets RechargeComponent's iKnow to the source view's guide_btn ImageView and nulls it again on
 * unbind. Unbind can succeed only once per binding.
 */
package com.taobao.kepler.zuanzhan.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class RechargeComponent_ViewBinding implements Unbinder {
  private RechargeComponent target;

  @UiThread
  public RechargeComponent_ViewBinding(RechargeComponent target, View source) {
    this.target = target;

    // Fails with an exception if guide_btn is missing from source or is not an ImageView.
    target.iKnow = Utils.findRequiredViewAsType(source, ZzResources.IdResources.guide_btn, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeComponent target = this.target;
    // A second call sees the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iKnow = null;
  }
}
