/*
 * Binds a survey header holder's title and subtitle views by id from the item view, and nulls them
 * again in unbind.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SurveyAdapter$SurveyHeaderViewHolder_ViewBinding implements Unbinder {
  private SurveyAdapter.SurveyHeaderViewHolder target;

  @UiThread
  public SurveyAdapter$SurveyHeaderViewHolder_ViewBinding(SurveyAdapter.SurveyHeaderViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so the header layout must contain views with these ids and types.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyAdapter.SurveyHeaderViewHolder target = this.target;
    // Nulling target first makes unbind single-use, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
  }
}
