/*
 * Binds the title text and the switch of an EditStatusHolder from one layout and clears both on
 * unbind.
 */
package com.taobao.kepler.editor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class EditorHolders$EditStatusHolder_ViewBinding<T extends EditorHolders.EditStatusHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditStatusHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.switch_title, "field 'mTitle'", TextView.class);
    // EditBudgetHolder's binding also looks up switch_compat. Here the cast requires a
    // SwitchCompat, not a platform Switch.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mSwitch'", SwitchCompat.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    T target = this.target;
    // A second unbind throws IllegalStateException, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mSwitch = null;

    this.target = null;
  }
}
