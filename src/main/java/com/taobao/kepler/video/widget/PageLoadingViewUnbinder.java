/*
 * Finds a PageLoadingView's load container, tip text, tip image, tip container and action button
 * in the source through the Finder, failing in the constructor if any of them is absent. No
 * listeners are attached, so unbind only clears the five fields and then the target.
 */
package com.taobao.kepler.video.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class PageLoadingViewUnbinder<T extends PageLoadingView> implements Unbinder {
  protected T target;

  public PageLoadingViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // loadContainer and tipView are looked up without a type check, since they are used as plain
    // views.
    target.loadContainer = finder.findRequiredView(source, R.id.loadContainer, "field 'loadContainer'");
    target.tipContent = finder.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
    target.tipImage = finder.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImage'", ImageView.class);
    target.tipView = finder.findRequiredView(source, R.id.tipContainer, "field 'tipView'");
    target.tipAction = finder.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
  }

  @Override
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // After a successful unbind this.target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadContainer = null;
    target.tipContent = null;
    target.tipImage = null;
    target.tipView = null;
    target.tipAction = null;

    this.target = null;
  }
}
