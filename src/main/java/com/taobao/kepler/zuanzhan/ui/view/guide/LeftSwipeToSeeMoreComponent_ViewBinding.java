/*
 * Sets LeftSwipeToSeeMoreComponent's iKnow from the guide_btn view of a source view and clears it
 * on unbind. After one unbind the binding holds nothing, and a second call fails.
 */
package com.taobao.kepler.zuanzhan.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class LeftSwipeToSeeMoreComponent_ViewBinding implements Unbinder {
  private LeftSwipeToSeeMoreComponent target;

  @UiThread
  public LeftSwipeToSeeMoreComponent_ViewBinding(LeftSwipeToSeeMoreComponent target, View source) {
    this.target = target;

    // Throws unless source contains a guide_btn view that is an ImageView.
    target.iKnow = Utils.findRequiredViewAsType(source, ZzResources.IdResources.guide_btn, "field 'iKnow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftSwipeToSeeMoreComponent target = this.target;
    // Guards against unbinding twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iKnow = null;
  }
}
