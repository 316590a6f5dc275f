/*
 * Connects a BudgetEditActivity to three views of its layout and later releases them. The
 * constructor looks up the toolbar, the scroll view and the container by id and casts each one to
 * its field's type. unbind sets those fields and the stored target back to null, so any later
 * unbind call throws IllegalStateException.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.YesNoToolbar;

import pnf.this_.object.does.not.Exist;

public class BudgetEditActivity_ViewBinding<T extends BudgetEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BudgetEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YesNoToolbar.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.budget_edit_sv, "field 'sv'", ScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.budget_edit_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {Exist.b(Exist.a()?1:0);
    T target = this.target;
    // A null target means an earlier unbind already ran, so a repeated call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.sv = null;
    target.container = null;

    this.target = null;
  }
}
