/*
 * Binding for UniversalHeader. The constructor finds the logo image and the text view in the
 * source view and stores them on the target, and unbind clears both again.
 */
package com.taobao.kepler.ui.view.refresh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UniversalHeader_ViewBinding implements Unbinder {
  public UniversalHeader target;

  @UiThread
  public UniversalHeader_ViewBinding(UniversalHeader target) {
    // Uses the header itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public UniversalHeader_ViewBinding(UniversalHeader target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
    target.refreshLogo = Utils.findRequiredViewAsType(source, ViewIds.refresh_logo, "field 'refreshLogo'", ImageView.class);
    target.refreshText = Utils.findRequiredViewAsType(source, ViewIds.refresh_text, "field 'refreshText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UniversalHeader target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLogo = null;
    target.refreshText = null;
  }
}
