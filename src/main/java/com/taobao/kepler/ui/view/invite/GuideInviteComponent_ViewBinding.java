/*
 * Binds the two button fields of a GuideInviteComponent to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.taobao.kepler.ui.view.invite;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class GuideInviteComponent_ViewBinding<T extends GuideInviteComponent> implements Unbinder {
  /**
   * Non-null only between construction and unbind. Its null state is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public GuideInviteComponent_ViewBinding(T target, View source) {
    this.target = target;

    target.guideInviteLeftBtn = Utils.findRequiredViewAsType(source, R.id.guide_invite_left_btn, "field 'guideInviteLeftBtn'", TextView.class);
    target.guideInviteRightBtn = Utils.findRequiredViewAsType(source, R.id.guide_invite_right_btn, "field 'guideInviteRightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideInviteLeftBtn = null;
    target.guideInviteRightBtn = null;

    this.target = null;
  }
}
