/*
 * Butter Knife binding that assigns the activity's toolbar field from the view tree and clears it
 * on unbind. Unbinding is allowed once; a second call throws IllegalStateException.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class LearningParticipatedCoursesActivity_ViewBinding<T extends LearningParticipatedCoursesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LearningParticipatedCoursesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted field name if no view with this id exists or if it is not a
    // NavigationToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.toolbar = null;

    this.target = null;
  }
}
