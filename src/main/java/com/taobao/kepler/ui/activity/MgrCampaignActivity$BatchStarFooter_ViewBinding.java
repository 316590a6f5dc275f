/*
 * Looks up the batch-star footer's description text and confirm view in an inflated view and
 * stores them in the footer's fields; unbind nulls both fields and then drops the target.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MgrCampaignActivity$BatchStarFooter_ViewBinding<T extends MgrCampaignActivity.BatchStarFooter> implements Unbinder {
  protected T target;

  @UiThread
  public MgrCampaignActivity$BatchStarFooter_ViewBinding(T target, View source) {

      this.target = target;

    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.confirm = Utils.findRequiredView(source, R.id.confirm, "field 'confirm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as already released, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.desc = null;
    target.confirm = null;

    this.target = null;
  }
}
