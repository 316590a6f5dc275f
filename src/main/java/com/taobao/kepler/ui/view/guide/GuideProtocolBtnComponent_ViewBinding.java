/*
 * Looks up the two image buttons of a GuideProtocolBtnComponent under a given root view and stores
 * them on it, then releases both on unbind. The constructor must run before unbind, and unbind
 * works only once per binding.
 */
package com.taobao.kepler.ui.view.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class GuideProtocolBtnComponent_ViewBinding implements Unbinder {
  public GuideProtocolBtnComponent target;

  @UiThread
  public GuideProtocolBtnComponent_ViewBinding(GuideProtocolBtnComponent target, View source) {
    this.target = target;

    // Lookup fails with an exception naming the field if the id is absent under source or the view
    // is not an ImageView.
    target.btnIKnow = Utils.findRequiredViewAsType(source, R.id.guide_btn_i_know, "field 'btnIKnow'", ImageView.class);
    target.btnSignProtocol = Utils.findRequiredViewAsType(source, R.id.guide_btn_to_sign, "field 'btnSignProtocol'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideProtocolBtnComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnIKnow = null;
    target.btnSignProtocol = null;
  }
}
