/*
 * Binds LearningCarApplyActivity's toolbar field from the activity's view tree and clears it on
 * unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

import pnf.this_.object.does.not.Exist;

public class LearningCarApplyActivity_ViewBinding<T extends LearningCarApplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LearningCarApplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Only the toolbar is bound here; the activity builds its list and loading views in code.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);

    T target = this.target;
    // Calling unbind twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
