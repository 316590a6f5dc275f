/*
 * Binds a survey score holder's question label, rating bar and description label by id from the
 * item view, and clears them again in unbind.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.whinc.widget.ratingbar.RatingBar;

public class SurveyAdapter$ScoreItemHolder_ViewBinding implements Unbinder {
  private SurveyAdapter.ScoreItemHolder target;

  @UiThread
  public SurveyAdapter$ScoreItemHolder_ViewBinding(SurveyAdapter.ScoreItemHolder target,
      View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    // The rating bar is looked up as the widget library's RatingBar, so a plain platform rating
    // bar under this id makes the lookup throw.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyAdapter.ScoreItemHolder target = this.target;
    // Nulling target first makes unbind single-use, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.ratingBar = null;
    target.description = null;
  }
}
