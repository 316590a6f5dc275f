/*
 * Binds a BatchStarFooter's description text and confirm view from a source view, and nulls both
 * fields on unbind.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MgrAdgActivity$BatchStarFooter_ViewBinding implements Unbinder {
  private MgrAdgActivity.BatchStarFooter target;

  @UiThread
  public MgrAdgActivity$BatchStarFooter_ViewBinding(MgrAdgActivity.BatchStarFooter target,
      View source) {
    this.target = target;

    // The lookup fails with an exception naming 'desc' if the id is missing or is not a TextView.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.confirm = Utils.findRequiredView(source, R.id.confirm, "field 'confirm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MgrAdgActivity.BatchStarFooter target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;
    target.confirm = null;
  }
}
