/*
 * Binds an H5Toolbar's five view fields to children looked up by id in a source view, and nulls
 * them again on unbind, which may run only once per binding.
 */
package com.taobao.kepler.ui.view.toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class H5Toolbar_ViewBinding<T extends H5Toolbar> implements Unbinder {
  protected T target;

  @UiThread
  public H5Toolbar_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.imgGoBack = Utils.findRequiredViewAsType(source, R.id.toolbar_go_back, "field 'imgGoBack'", ImageView.class);
    target.closeContainer = Utils.findRequiredView(source, R.id.toolbar_close_container, "field 'closeContainer'");
    target.close = Utils.findRequiredViewAsType(source, R.id.toolbar_close, "field 'close'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.toolbar_action, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgGoBack = null;
    target.closeContainer = null;
    target.close = null;
    target.tvAction = null;

    // Clearing target last is what the check above relies on.
    this.target = null;
  }
}
