/*
 * Implements ButterKnife's Unbinder for LeftUpToolbar. The constructor finds the close and title
 * views under a source view and writes them into the target's fields. unbind clears those fields
 * and drops the target.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LeftUpToolbar_ViewBinding implements Unbinder {
  public LeftUpToolbar target;

  @UiThread
  public LeftUpToolbar_ViewBinding(LeftUpToolbar target) {
    // Uses the toolbar itself as the root to search for its child views.
    this(target, target);
  }

  @UiThread
  public LeftUpToolbar_ViewBinding(LeftUpToolbar target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.ViewIds.close, "field 'close'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftUpToolbar target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.tvTitle = null;
  }
}
