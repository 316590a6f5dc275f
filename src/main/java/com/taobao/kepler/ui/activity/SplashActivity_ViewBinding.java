/*
 * Binds SplashActivity's splashMain and splashClose image views from the root view given to the
 * constructor and clears them in unbind, which may be called only once.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is absent or the view is not an ImageView.
    target.splashMain = Utils.findRequiredViewAsType(source, R.id.splash_main, "field 'splashMain'", ImageView.class);
    target.splashClose = Utils.findRequiredViewAsType(source, R.id.splash_close, "field 'splashClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashMain = null;
    target.splashClose = null;

    this.target = null;
  }
}
