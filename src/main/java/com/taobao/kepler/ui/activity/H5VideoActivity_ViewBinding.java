/*
 * Generated ButterKnife binder that fills H5VideoActivity's toolbar and progressBar fields from
 * the inflated layout and clears them on unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;

public class H5VideoActivity_ViewBinding<T extends H5VideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public H5VideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout lacks the id or the view is not an H5Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", H5Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.progressBar = null;

    this.target = null;
  }
}
