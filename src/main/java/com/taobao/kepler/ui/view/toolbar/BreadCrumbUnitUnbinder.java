/*
 * Binds the RadioButton of a BreadCrumbToolbar.BreadCrumbUnit to its name field on construction,
 * and nulls it on unbind so the unit stops holding the view.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class BreadCrumbUnitUnbinder<T extends BreadCrumbToolbar.BreadCrumbUnit>
    implements Unbinder {
  protected T target;

  public BreadCrumbUnitUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.bread_crumb_name,
            "field 'name'", RadioButton.class);
  }

  @Override public void unbind() {
    // The local copy is checked once; after a first unbind this.target is null, so a second call
    // throws instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;

    this.target = null;
  }
}
