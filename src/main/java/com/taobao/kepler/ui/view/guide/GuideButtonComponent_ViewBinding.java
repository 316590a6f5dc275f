/*
 * ButterKnife binding that copies the guide_btn ImageView from a source view into the target's btn
 * field and clears it again on unbind().
 */
package com.taobao.kepler.ui.view.guide;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class GuideButtonComponent_ViewBinding<T extends GuideButtonComponent> implements Unbinder {
  protected T target;

  @UiThread
  public GuideButtonComponent_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if guide_btn is absent or is not an ImageView. The quoted field name is used
    // only in that error message.
    target.btn = Utils.findRequiredViewAsType(source, R.id.guide_btn, "field 'btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btn = null;
    this.target = null;
  }
}
