/*
 * Binds the single name TextView of a learning tab header cell and clears it on unbind. The lookup
 * is required, so a cell layout without that id fails at bind time, and a second unbind() throws
 * because the target is already null.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MainTabLearningActivity$LearningTabHeaderCell_ViewBinding implements Unbinder {
  private MainTabLearningActivity.LearningTabHeaderCell target;

  @UiThread
  public MainTabLearningActivity$LearningTabHeaderCell_ViewBinding(MainTabLearningActivity.LearningTabHeaderCell target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.learning_header_cell_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabLearningActivity.LearningTabHeaderCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
