/*
 * Binds a VWDuration holder's durationText and buttonContainer to the views under source with ids
 * duration and button_container, and clears them in unbind(). Construction fails with an exception
 * if either view is absent or of the wrong type.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

/**
 * 由注解生成，请勿修改。
 */
@SuppressWarnings("unchecked")
public class MgrFilter$VWDuration_ViewBinding<T extends MgrFilter.VWDuration> implements Unbinder {
  protected T target;

  @UiThread
  public MgrFilter$VWDuration_ViewBinding(T target, View source) {
    this.target = target;

    target.durationText = Utils.findRequiredViewAsType(source, R.id.duration, "field 'durationText'", TextView.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.durationText = null;
    target.buttonContainer = null;

    // Clearing target is what makes any later unbind() call hit the already-cleared check and
    // throw IllegalStateException.
    this.target = null;
  }
}
