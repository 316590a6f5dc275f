/*
 * Binds the two right-hand views of a car item holder to views found in a source view, and clears
 * them again on unbind. The constructor looks each view up by id and fails if one is absent. A
 * second unbind call throws, because the first one nulls the stored target.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningCarCell$CarItemHolder_ViewBinding<T extends LearningCarCell.CarItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LearningCarCell$CarItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rightTop = Utils.findRequiredView(source, R.id.item_right_top, "field 'rightTop'");
    target.rightBottom = Utils.findRequiredViewAsType(source, R.id.item_right_bottom, "field 'rightBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTop = null;
    target.rightBottom = null;

    this.target = null;
  }
}
