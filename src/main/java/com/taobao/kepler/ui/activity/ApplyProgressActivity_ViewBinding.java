/*
 * Wires an apply-progress activity's views to its fields and its bottom bar's clicks to the
 * activity's onClick. The constructor binds the bar first and keeps its view in bottomBarView,
 * then looks up the remaining views by id under source. unbind reverses this by nulling the
 * fields, detaching the click listener and releasing the target, and it throws if run twice.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.ResizeObservableRelativeLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class ApplyProgressActivity_ViewBinding<T extends ApplyProgressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.bottomBar because unbind nulls that field before it has to remove the
   * click listener from the same view.
   */
  private View bottomBarView;

  @UiThread
  public ApplyProgressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found as a plain View so the same object can be cast into the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar' and method 'onClick'");
    target.bottomBar = Utils.castView(view, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    bottomBarView = view;
    // The debouncing listener drops repeated taps that arrive before the pending click is
    // released, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.stateModuleContainer = Utils.findRequiredViewAsType(source, R.id.state_module_container, "field 'stateModuleContainer'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", ResizeObservableRelativeLayout.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
    target.kpContainer = Utils.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomBar = null;
    target.toolbar = null;
    target.content = null;
    target.stateModuleContainer = null;
    target.rootLayout = null;
    target.bottomTv = null;
    target.kpContainer = null;

    bottomBarView.setOnClickListener(null);
    bottomBarView = null;

    this.target = null;
  }
}
