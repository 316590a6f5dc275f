/*
 * Looks up a PageLoadingView's child views by id, stores them in its fields, and nulls them again
 * on unbind. The one-argument constructor searches the target view itself; unbind works only once,
 * since it drops the target.
 */
package com.taobao.kepler.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PageLoadingView_ViewBinding implements Unbinder {
  public PageLoadingView target;

  @UiThread
  public PageLoadingView_ViewBinding(PageLoadingView target) {
    this(target, target);
  }

  @UiThread
  public PageLoadingView_ViewBinding(PageLoadingView target, View source) {
    this.target = target;

    // Plain findViewById leaves this field null when the id is absent, while the four lookups
    // below throw instead.
    target.loadContainer = source.findViewById(ViewIds.loadContainer);
    target.tipContent = Utils.findRequiredViewAsType(source, ViewIds.tip_content, "field 'tipContent'", TextView.class);
    target.tipImage = Utils.findRequiredViewAsType(source, ViewIds.tip_img, "field 'tipImage'", ImageView.class);
    target.tipView = Utils.findRequiredView(source, ViewIds.tipContainer, "field 'tipView'");
    target.tipAction = Utils.findRequiredViewAsType(source, ViewIds.tip_action, "field 'tipAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageLoadingView target = this.target;
    // A second call reaches here because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadContainer = null;
    target.tipContent = null;
    target.tipImage = null;
    target.tipView = null;
    target.tipAction = null;
  }
}
