/*
 * ButterKnife binding that fills the target's btnIKnow and btnLogout fields from the
 * guide_btn_i_know and guide_btn_to_logout ImageViews. The lookups run in field order, so a
 * missing first id fails before the second is tried.
 */
package com.taobao.kepler.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class GuideCannotSignProtocolComponent_ViewBinding<T extends GuideCannotSignProtocolComponent> implements Unbinder {
  protected T target;

  @UiThread
  public GuideCannotSignProtocolComponent_ViewBinding(T target, View source) {
    this.target = target;

    target.btnIKnow = Utils.findRequiredViewAsType(source, R.id.guide_btn_i_know, "field 'btnIKnow'", ImageView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.guide_btn_to_logout, "field 'btnLogout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against unbinding twice. Afterwards both button fields and target are null, so
    // the binding no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnIKnow = null;
    target.btnLogout = null;
    this.target = null;
  }
}
