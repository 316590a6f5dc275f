/*
 * Binds an AccountOptimizeBubble's fields to views found by id in a source view and wires their
 * click listeners, then undoes all of it in unbind. The constructor must run before the target's
 * fields are used. unbind may run only once, because it clears the target reference.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class AccountOptimizeBubble_ViewBinding<T extends AccountOptimizeBubble>
    implements Unbinder {
  protected T target;

  private View actionView;

  private View dismissBlockView;

  @UiThread
  public AccountOptimizeBubble_ViewBinding(final T target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", TextView.class);
    actionView = view;
    // The debouncing listener may drop a second click that arrives right after the first, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dismiss_block, "field 'dismissBlock', method 'onClick', and method 'onClick'");
    target.dismissBlock = Utils.castView(view, R.id.dismiss_block, "field 'dismissBlock'", RelativeLayout.class);
    dismissBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click handlers on the target run for this view: first the one taking the view, then
        // the one with no arguments.
        target.onClick(p0);
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.number = null;
    target.content = null;
    target.action = null;
    target.dismiss = null;
    target.dismissBlock = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to the target.
    actionView.setOnClickListener(null);
    actionView = null;
    dismissBlockView.setOnClickListener(null);
    dismissBlockView = null;

    this.target = null;
  }
}
