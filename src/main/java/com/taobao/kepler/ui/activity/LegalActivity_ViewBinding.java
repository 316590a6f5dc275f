/*
 * Assigns LegalActivity's toolbar and progressbar fields from the inflated layout, and nulls them
 * on unbind. The constructor looks each view up by id and type. unbind may run only once.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class LegalActivity_ViewBinding<T extends LegalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LegalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    // Fails with an exception if the layout lacks this id or it is not a ProgressBar.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.progressbar = null;

    this.target = null;
  }
}
