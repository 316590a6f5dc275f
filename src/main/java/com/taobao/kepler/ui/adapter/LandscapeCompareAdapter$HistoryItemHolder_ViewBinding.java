/*
 * Uses the same binding pattern for the history row holder. The constructor looks up the bar and
 * the question icon by id, and unbind nulls them and the stored target, throwing if called twice.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LandscapeCompareAdapter$HistoryItemHolder_ViewBinding implements Unbinder {
  private LandscapeCompareAdapter.HistoryItemHolder target;

  @UiThread
  public LandscapeCompareAdapter$HistoryItemHolder_ViewBinding(LandscapeCompareAdapter.HistoryItemHolder target,
      View source) {
    this.target = target;

    target.verticalBar = Utils.findRequiredView(source, R.id.vertical_bar, "field 'verticalBar'");
    // Throws if the view is missing or is not an ImageView.
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandscapeCompareAdapter.HistoryItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalBar = null;
    // Dropping both references stops the holder from keeping the row views after release.
    target.question = null;
  }
}
